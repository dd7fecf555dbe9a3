/*
 * Represents one selectable option whose id and name come from whichever of several field pairs is
 * filled. getId and getName each walk their own fixed chain and return the first field that
 * StringUtil.isEmptyString does not reject; only id, name, typex and the selection flag have
 * setters here.
 */
package com.melnefen.cvaar.bean.volunteer;

import com.melnefen.cvaar.utils.StringUtil;

public class VolunteerRegisterParam {
    private String id;//服务站ID
    private String name;//服务站名称

    private String tid;//团队ID--团队id获取
    private String area_teamname;//区团队名称

    private String cid;//市志愿者--市志愿者id获取
    private String city_teamname;//市团队名称

    private String aid;//区志愿者--区志愿者id获取
    private String areaname;//区团队名称
    private String sid;//连锁超市
    private String  sname;
    private String cityname;//市志愿者
    private String teamname;//团队名称
    private String n_id;//全省服务站
    private String n_name;//全省服务站


    private String zid;//区县服务站ID//区县-服务站id获取
    private String typex;//区县服务站分类

    private boolean isSelect;//是否选中
    /**
     * The first non-empty of tid, cid, aid, zid, sid and n_id wins: with tid empty, cid "12" and
     * aid "7", the result is "12"; id comes back unchecked only after all six fail.
     */
    public String getId() {
        if(!StringUtil.isEmptyString(tid)){
            return tid;
        }
        if(!StringUtil.isEmptyString(cid)){
            return cid;
        }
        if(!StringUtil.isEmptyString(aid)){
            return aid;
        }
        if(!StringUtil.isEmptyString(zid)){
            return zid;
        }
        if(!StringUtil.isEmptyString(sid)){
            return sid;
        }
        if(!StringUtil.isEmptyString(n_id)){
            return n_id;
        }
        return id;
    }

    /**
     * Stores the int's decimal text, so setId(5) makes the fallback id "5".
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public String getName() {

        if(!StringUtil.isEmptyString(teamname)){ return teamname; }

        if (!StringUtil.isEmptyString(city_teamname)){ return city_teamname; }

        if (!StringUtil.isEmptyString(area_teamname)){ return area_teamname; }

        if (!StringUtil.isEmptyString(sname)){ return sname; }

        if (!StringUtil.isEmptyString(n_name)){ return n_name; }

        if(!StringUtil.isEmptyString(name)){ return name; }

        if(!StringUtil.isEmptyString(cityname)){ return cityname; }

        if(!StringUtil.isEmptyString(areaname)){ return areaname; }

        // Never null: when all eight checks fail the name is an empty string, unlike getId's
        // unchecked fallback.
        return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypex() {
        return typex;
    }

    public void setTypex(String typex) {
        this.typex = typex;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
