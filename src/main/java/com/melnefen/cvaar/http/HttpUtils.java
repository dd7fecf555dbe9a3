/*
 * Endpoint strings for the volunteer server, plus the host remapping applied to every OkGo
 * request.
 */
package com.melnefen.cvaar.http;

import com.melnefen.cvaar.CivliLibarayApplication;

/**
 * 志愿者服务的接口地址，来自应用的设置 base_url (assets/config/config.json)。
 */
public class HttpUtils {
    /**
     * Evaluated once, when the class loads, so every endpoint carries whatever getBaseUrl returned
     * at that moment.
     */
    private static final String API = CivliLibarayApplication.getBaseUrl() + "vol/index.php/Api/Areaapi/";
    /** 志愿者信息，?uid= */
    public static final String VOLUNTEER_uinfo = API + "uinfo";
    /** 我的项目，?uid=&pagesize=&page= */
    public static final String myVOLUNTEER = API + "myproject";
    /** 项目详情，?pid=&uid= */
    public static final String VOLUNTEERDETAIL = API + "pdetail";
    /** 签到/签退 */
    public static final String VOLUNTEER = API + "sign";
    /** 优秀志愿者，后接区域 aid */
    public static final String GOODUSER = API + "gooduser?aid=";

    /** 代码里写死的 http(s)://*.example/ 地址映射到设置的服务器上。 */
    public static String local(String url) {
        // Only the leading scheme and a host ending in .example are replaced; the path and query
        // are kept.
        return url.replaceFirst("^https?://[^/]+\\.example/", CivliLibarayApplication.getBaseUrl());
    }
}
