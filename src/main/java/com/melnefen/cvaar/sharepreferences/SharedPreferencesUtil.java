/*
 * Keeps app settings and session values in one shared SharedPreferences store behind a lazily
 * created singleton. Both the instance and the store are static, and getInstance is the only way
 * to obtain an instance, so every caller reads and writes the same store. Each setter writes one
 * fixed key through edit(), a put call and a synchronous commit(), and each getter reads the same
 * key with a hard-coded default that is returned while the key is unset. A few methods derive
 * values rather than just store them: getBbsCityName substitutes a label for an empty name,
 * getUserId parses the stored token, and loginOut resets a chosen group of keys.
 */
package com.melnefen.cvaar.sharepreferences;

import android.content.SharedPreferences;

import com.melnefen.cvaar.CivliLibarayApplication;
import com.melnefen.cvaar.utils.JavaBase64;
import com.melnefen.cvaar.utils.StringUtil;

import java.io.IOException;

/**
 * sp 操作类
 */
public class SharedPreferencesUtil {
    /**
     * The single shared instance, created on the first getInstance call; the private constructor
     * leaves getInstance as the only way to get one.
     */
    private static SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * The backing store used by every accessor; it stays null until getInstance runs, and all
     * getters and setters dereference it directly.
     */
    private static SharedPreferences mSharedPreferences;
    private SharedPreferencesUtil() {
    }
    
    /**
     * Checks the instance and the store separately, each only when still null, so repeated calls
     * return the same object and reuse the same store.
     */
    public static SharedPreferencesUtil getInstance(){
        if(mSharedPreferencesUtil == null){
            mSharedPreferencesUtil = new SharedPreferencesUtil();
        }
        if(mSharedPreferences == null){
            // The store wraps the context returned by the application class's static getter; how
            // values are actually kept is decided inside SecurePreferences.
            mSharedPreferences = new SecurePreferences(CivliLibarayApplication.getAppContext());
        }
        return mSharedPreferencesUtil;
    }

    
    /****************新闻******************/
    public void setPasswd(String pasW){
        // commit() writes synchronously and its boolean result is discarded, so the caller is not
        // told whether the write succeeded; every setter below follows this same pattern.
        mSharedPreferences.edit().putString("cv_passwd", pasW).commit();
    }
    public String getPasswd() {
        // Returns an empty string when no password has been stored, the same value loginOut writes
        // when it clears it.
        return mSharedPreferences.getString("cv_passwd", "");
    }
    
    
    public void setToken(String token){
        mSharedPreferences.edit().putString("cv_token", token).commit();
    }
    public String getToken() {
        // An empty value here, whether unset or cleared by loginOut, makes getUserId return 0.
        return mSharedPreferences.getString("cv_token", "");
    }
    
    public void setZidId(String zid){
        mSharedPreferences.edit().putString("cv_zid_id", zid).commit();
    }
    public String getZidId() {
        // Unlike most string getters this defaults to "0" rather than an empty string, so an empty
        // check cannot tell an unset value apart.
        return mSharedPreferences.getString("cv_zid_id", "0");
    }
    
    public void setUserName(String uname){
        mSharedPreferences.edit().putString("cv_uname", uname).commit();
    }
    public String getUserName() {
        return mSharedPreferences.getString("cv_uname", "");
    }
    
    public void setHxUserName(String hxName){
        mSharedPreferences.edit().putString("cv_hx_uname", hxName).commit();
    }
    public String getHxUserName() {
        return mSharedPreferences.getString("cv_hx_uname", "");
    }
    
    public void setHxPwd(String hxPD){
        mSharedPreferences.edit().putString("cv_hx_pwd", hxPD).commit();
    }
    public String getHxPwd() {
        return mSharedPreferences.getString("cv_hx_pwd", "");
    }
    
    public void setAreaName(String name){
        mSharedPreferences.edit().putString("cv_area_name", name).commit();
    }
    public String getAreaName() {
        return mSharedPreferences.getString("cv_area_name", "");
    }
    
    public void setUserNick(String nick){
        mSharedPreferences.edit().putString("cv_usernick", nick).commit();
    }
    public String getUserNick() {
        return mSharedPreferences.getString("cv_usernick", "");
    }
    
    public void setUserFace(String face){
        mSharedPreferences.edit().putString("cv_userface", face).commit();
    }
    public String getUserFace() {
        return mSharedPreferences.getString("cv_userface", "");
    }
    
    public void setUserType(int type){
        mSharedPreferences.edit().putInt("cv_uname_type", type).commit();
    }
    public int  getUserType(){
        // Reset to 0 by loginOut, which matches the unset default.
        return mSharedPreferences.getInt("cv_uname_type", 0);
    }
    
    public void setUserTel(String tel){
        mSharedPreferences.edit().putString("cv_utel", tel).commit();
    }
    public String getUserTel(){
        return  mSharedPreferences.getString("cv_utel", "");
    }
    
    
    public void setIsLogin(boolean islogin){
        mSharedPreferences.edit().putBoolean("cv_islogin", islogin).commit();
    }
    public boolean getIsLogin() {
        return mSharedPreferences.getBoolean("cv_islogin", false);
    }
    
    
    public void setFirstLocation(boolean isfirstlocation){
        // Key strings must stay exactly as written; renaming one makes previously stored values
        // unreachable, and the getter then silently falls back to its default.
        mSharedPreferences.edit().putBoolean("cv_fisrt_loc", isfirstlocation).commit();
    }
    public boolean getFirstLocation() {
        return mSharedPreferences.getBoolean("cv_fisrt_loc", false);
    }
    
    public void setFirstStartApp(boolean firststartapp){
        mSharedPreferences.edit().putBoolean("cv_fisrt_start", firststartapp).commit();
    }
    public boolean getFirstStartApp() {
        return mSharedPreferences.getBoolean("cv_fisrt_start", false);
    }
    
    
    public void setSavePasswd(boolean saveps){
        mSharedPreferences.edit().putBoolean("cv_savepwd", saveps).commit();
    }
    public boolean getSavePasswd() {
        // Read by loginOut to decide whether the stored password survives logout.
        return mSharedPreferences.getBoolean("cv_savepwd", false);
    }
    
    
    /**
     * 是否夜间模式
     */
    public void setIsNight(boolean savenight){
        mSharedPreferences.edit().putBoolean("cv_isnight", savenight).commit();
    }
    public boolean getIsNight() {
        return mSharedPreferences.getBoolean("cv_isnight", false);
    }
    
    /**
     * 消息推送是否打开
     */
    public void setPushOpen(boolean pushopen){
        mSharedPreferences.edit().putBoolean("cv_push_open", pushopen).commit();
    }
    public boolean getPushOpen() {
        // Defaults to true, so push counts as on until something explicitly stores false.
        return mSharedPreferences.getBoolean("cv_push_open", true);
    }
    
    public void  setTime(long time){
        mSharedPreferences.edit().putLong("cv_time", time).commit();
    }
    public long getTime(){
        // Returns 0L when no time has been stored.
        return mSharedPreferences.getLong("cv_time", 0L);
    }
    public void setServiceTime(int time){
        mSharedPreferences.edit().putInt("cv_service_time", time).commit();
    }
    public int getServiceTime(){
        return mSharedPreferences.getInt("cv_service_time",0);
    }
    public void setSportGoStatus(boolean boo){
        mSharedPreferences.edit().putBoolean("cv_sport_go_stu", boo).commit();
    }
    public boolean getSportGoStatus(){
        return mSharedPreferences.getBoolean("cv_sport_go_stu",false);
    }
    public void setUserOverdue(long overdue){
        mSharedPreferences.edit().putLong("cv_user_overdue", overdue).commit();
    }
    public long getUserOverdue(){
        // Stored as a long; returns 0 when unset.
        return mSharedPreferences.getLong("cv_user_overdue",0);
    }
    
    public void setUserHeadLine(String headLine){
        mSharedPreferences.edit().putString("cv_user_topic", headLine).commit();
    }
    public String getUserHeadLine(){
        return mSharedPreferences.getString("cv_user_topic","");
    }
    
    public void setUserFollowCount(int count){
        mSharedPreferences.edit().putInt("cv_user_follow_count", count).commit();
    }
    public int getUserFollowCount(){
        return mSharedPreferences.getInt("cv_user_follow_count",0);
    }
    
    
    public void setUserComment(String comment){
        mSharedPreferences.edit().putString("cv_user_comment", comment).commit();
    }
    public String getUserComment(){
        return mSharedPreferences.getString("cv_user_comment","");
    }
    
    public void setUserRecommend(String recommend){
        mSharedPreferences.edit().putString("cv_user_recommend", recommend).commit();
    }
    public String getUserRecommend(){
        return mSharedPreferences.getString("cv_user_recommend","");
    }
    
    
    
    
    
    public void setUserLiteVideo(int second){
        mSharedPreferences.edit().putInt("cv_user_lite_video", second).commit();
    }
    public int getUserLiteVideo(){
        // Defaults to 15 when nothing has been stored; the setter's parameter is named in seconds.
        return mSharedPreferences.getInt("cv_user_lite_video", 15);
    }
    
    public void setUserSportTime(int time){
        mSharedPreferences.edit().putInt("cv_sport_time", time).commit();
    }
    public int getUserSportTime(){
        // Defaults to 300 when unset.
        return mSharedPreferences.getInt("cv_sport_time", 300);
    }
    public void setUserSportDay(int time){
        mSharedPreferences.edit().putInt("cv_sport_day", time).commit();
    }
    public int getUserSportDay(){
        // Defaults to 1 when unset.
        return mSharedPreferences.getInt("cv_sport_day", 1);
    }
    
    public void setSportPlay(boolean boo){
        mSharedPreferences.edit().putBoolean("cv_sports_play", boo).commit();
    }
    public boolean getSportPlay(){
        // Defaults to true, unlike most boolean flags here, which default to false.
        return mSharedPreferences.getBoolean("cv_sports_play",true);
    }
    
    public void setWzCityId(int cityId){
        mSharedPreferences.edit().putInt("cv_wz_city_id", cityId).commit();
    }
    public int getWzCityId(){
        // Both this id and the matching name getter have non-empty defaults, so an unset selection
        // still yields a usable id and name pair.
        return mSharedPreferences.getInt("cv_wz_city_id",1);
    }
    public void setWzCityName(String cityName){
        mSharedPreferences.edit().putString("cv_wz_city_name", cityName).commit();
    }
    public String getWzCityName(){
        return mSharedPreferences.getString("cv_wz_city_name","南昌");
    }
    public void setBbsCityId(int cityId){
        mSharedPreferences.edit().putInt("cv_bbs_city_id", cityId).commit();
    }
    public int getBbsCityId(){
        // Defaults to -1, whereas the other city ids default to 1.
        return mSharedPreferences.getInt("cv_bbs_city_id",-1);
    }
    public void setBbsCityName(String cityName){
        mSharedPreferences.edit().putString("cv_bbs_city_name", cityName).commit();
    }
    public String getBbsCityName(){
        String cityName = mSharedPreferences.getString("cv_bbs_city_name","");
        // When StringUtil reports the stored name empty, including the unset default, a fixed
        // label is returned instead, so callers get a non-empty title.
        if(!StringUtil.isEmptyString(cityName)){
            return cityName;
        }else{
            return "论坛";
        }
    }
    
    public void setCityId(String cityId){
        mSharedPreferences.edit().putString("cv_city_id", cityId).commit();
    }
    public String getCityId(){
        // This city id is stored as a String with default "1", while the Wz and Bbs city ids are
        // ints.
        return mSharedPreferences.getString("cv_city_id", "1");
    }
    public void setCityName(String cityName){
        mSharedPreferences.edit().putString("cv_city_name", cityName).commit();
    }
    public String getCityName(){
        return mSharedPreferences.getString("cv_city_name", "南昌");
    }
    
    /**
     * Derives the user id from the stored token: it Base64-decodes the token and, if the decoded
     * text contains a hyphen, parses the part before the first hyphen as an integer. For example,
     * a token that decodes to "42-abc" splits into "42" and "abc" and yields 42.
     */
    public int getUserId(){
        String token  = getToken();
        if(!StringUtil.isEmptyString(token)){
            try {
                // new String(byte[]) decodes the bytes with the platform default charset.
                String byteToString = new String(JavaBase64.decode(token));
                // 解码后的 token 以 "用户id-" 开头
                if(byteToString.contains("-")){
                    String[] split = byteToString.split("-");
                    // split[0] is the text before the first hyphen; if it is not a plain integer
                    // (for example an empty part when the text starts with "-"), Integer.valueOf
                    // throws NumberFormatException, which is not an IOException and so reaches the
                    // caller.
                    return Integer.valueOf(split[0]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached for an empty token, a decoded value without a hyphen, or an IOException while
        // decoding.
        return 0;
    }
    /**
     * Resets the main-section session to logged-out values, each through its own commit rather
     * than one batch. It leaves the user name, the Hx values, city choices, display settings and
     * every volunteer-section key unchanged.
     */
    public void loginOut(){
     // 清空用户信息
        setToken("");
        setIsLogin(false);
        setUserFace("");
        setUserNick("");
        setUserHeadLine("");
        setUserFollowCount(0);
        setUserType(0);
        setUserTel("");
        // Writes false, the same value getFirstStartApp returns when the key is unset.
        setFirstStartApp(false);
        // The password is cleared only when the save-password flag is false; otherwise it stays
        // stored across logout.
        if(getSavePasswd() == false){
            setPasswd("");
        }
        
    }
    /****************新闻******************/
    
    
    
    /****************志愿者******************/
    public void setVolunteerUserName(String name){
        // Volunteer-section values use their own keys, separate from the main-section name, token
        // and login flag, and loginOut does not reset them.
        mSharedPreferences.edit().putString("cv_volunteer_UserName", name).commit();
    }
    public String getVolunteerUserName() {
        return mSharedPreferences.getString("cv_volunteer_UserName", "");
    }
    
    public void setVolunteerUserNick(String nick){
        mSharedPreferences.edit().putString("cv_volunteer_UserNick", nick).commit();
    }
    public String getVolunteerUserNick() {
        return mSharedPreferences.getString("cv_volunteer_UserNick", "");
    }
    
    public void setVolunteerToken(String token){
        mSharedPreferences.edit().putString("cv_volunteer_token", token).commit();
    }
    public String getVolunteerToken() {
        // Kept apart from the main token; getUserId reads only the main token, never this one.
        return mSharedPreferences.getString("cv_volunteer_token", "");
    }
    
    public void setUserAreaid(String Areaid){
        mSharedPreferences.edit().putString("cv_UserAreaid", Areaid).commit();
    }
    public String getUserAreaid() {
        return mSharedPreferences.getString("cv_UserAreaid", "");
    }
    public void setUserVolunteerUid(int uid){
        mSharedPreferences.edit().putInt("cv_user_volunteer_uid", uid).commit();
    }
    public int getUserVolunteerUid() {
        // Returns -1 when unset, as do the volunteer zid, cid, aid and detail id getters below.
        return mSharedPreferences.getInt("cv_user_volunteer_uid", -1);
    }
    public void setUserVolunteerUName(String uName){
        mSharedPreferences.edit().putString("cv_user_volunteer_uname", uName).commit();
    }
    public String getUserVolunteerUName() {
        return mSharedPreferences.getString("cv_user_volunteer_uname", "");
    }
    public void setUserVolunteerRealName(String realname){
        mSharedPreferences.edit().putString("cv_user_volunteer_realname", realname).commit();
    }
    public String getUserVolunteerRealName() {
        return mSharedPreferences.getString("cv_user_volunteer_realname", "");
    }
    public void setUserVolunteerZid(int zid){
        mSharedPreferences.edit().putInt("cv_user_volunteer_zid", zid).commit();
    }
    public int getUserVolunteerZid() {
        return mSharedPreferences.getInt("cv_user_volunteer_zid", -1);
    }
    public void setUserVolunteerCid(int cid){
        mSharedPreferences.edit().putInt("cv_user_volunteer_cid", cid).commit();
    }
    public int getUserVolunteerCid() {
        return mSharedPreferences.getInt("cv_user_volunteer_cid", -1);
    }
    public void setUserVolunteerAid(int aid){
        mSharedPreferences.edit().putInt("cv_user_volunteer_aid", aid).commit();
    }
    public int getUserVolunteerAid() {
        return mSharedPreferences.getInt("cv_user_volunteer_aid", -1);
    }
    public void setVolunteerDetailId(int did){
        mSharedPreferences.edit().putInt("cv_user_volunteer_did", did).commit();
    }
    public int getVolunteerDetailId() {
        return mSharedPreferences.getInt("cv_user_volunteer_did", -1);
    }
    /**
     * 记录是否是人脸机扫描成功
     * @param isFace
     */
    public void setIsFaceCard(boolean isFace){
        // The key name differs from the method name; the key string is what must stay unchanged
        // for stored values to remain readable.
        mSharedPreferences.edit().putBoolean("cv_user_volunteer_carem", isFace).commit();
    }
    public boolean getIsFaceCard(){
        return  mSharedPreferences.getBoolean("cv_user_volunteer_carem", false);
    }
    public  void setUserVolunteerScanSuccessTime(String scanSuccessTime){
        mSharedPreferences.edit().putString("cv_user_volunteer_scan_success_time", scanSuccessTime).commit();
    }
    public  String getUserVolunteerScanSuccessTime(){
        return mSharedPreferences.getString("cv_user_volunteer_scan_success_time", "");
    }
    public  void setUserVolunteerScanSuccessName(String scanSuccessName){
        mSharedPreferences.edit().putString("cv_user_volunteer_scan_success_name", scanSuccessName).commit();
    }
    public  String getUserVolunteerScanSuccessName(){
        return mSharedPreferences.getString("cv_user_volunteer_scan_success_name", "");
    }
    public  void setUserVolunteerScanSuccessMsg(String scanSuccessMsg){
        mSharedPreferences.edit().putString("cv_user_volunteer_scan_success_msg", scanSuccessMsg).commit();
    }
    public  String getUserVolunteerScanSuccessMsg(){
        return mSharedPreferences.getString("cv_user_volunteer_scan_success_msg", "");
    }
    public  void setUserVolunteerScanSuccess(int scanSuccessCount){
        mSharedPreferences.edit().putInt("cv_user_volunteer_scan_success", scanSuccessCount).commit();
    }
    public  int getUserVolunteerScanSuccess(){
        // Returns 0 when no count has been stored.
        return mSharedPreferences.getInt("cv_user_volunteer_scan_success", 0);
    }
    
    public void setVolunteerIsLogin(boolean islogin){
        mSharedPreferences.edit().putBoolean("cv_volunteer_islogin", islogin).commit();
    }
    public boolean getVolunteerIsLogin() {
        // Independent of getIsLogin; the two login flags are stored and cleared separately.
        return mSharedPreferences.getBoolean("cv_volunteer_islogin", false);
    }
    
    
    public void setVolunteerUserAid(String volUserAid){
        mSharedPreferences.edit().putString("cv_volunteer_UserAid", volUserAid).commit();
    }
    /**
     * These string aid, cid and zid values use different keys from the int versions above, so
     * writing one form never updates the other.
     */
    public String getVolunteerUserAid() {
        return mSharedPreferences.getString("cv_volunteer_UserAid", "");
    }
    
    
    public void setVolunteerUserCid(String useCid){
        mSharedPreferences.edit().putString("cv_volunteer_UserCid", useCid).commit();
    }
    public String getVolunteerUserCid() {
        return mSharedPreferences.getString("cv_volunteer_UserCid", "");
    }
    
    
    public void setVolunteerUserZid(String userZid){
        mSharedPreferences.edit().putString("cv_volunteer_UserZid", userZid).commit();
    }
    public String getVolunteerUserZid() {
        return mSharedPreferences.getString("cv_volunteer_UserZid", "");
    }
    
    
    public void setVolunteerUserZidId(String userZidId){
        mSharedPreferences.edit().putString("cv_volunteer_UserZidId", userZidId).commit();
    }
    public String getVolunteerUserZidId() {
        return mSharedPreferences.getString("cv_volunteer_UserZidId", "");
    }
    public void setHuaweiToken(String token){
        // Stored under its own key, and loginOut leaves it in place.
        mSharedPreferences.edit().putString("cv_huawei_token", token).commit();
    }
    public String getHuaweiToken(){
        return mSharedPreferences.getString("cv_huawei_token", "");
    }
    /****************志愿者******************/
}
