/*
 * Volunteer login screen. On creation it skips straight to the volunteer main screen when a login
 * flag is already stored. Otherwise the login button checks the user-name and password fields and
 * posts them as JSON. A success reply is handled in onSuccess, which shows a status message, saves
 * the user's fields to shared preferences and closes the screen.
 */
package com.melnefen.cvaar.volunteer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.UserInfoBean;
import com.melnefen.cvaar.bean.volunteer.UserLoginBeanRequest;
import com.melnefen.cvaar.http.Convert;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;
import com.melnefen.cvaar.utils.StringUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerUserLoginActivity extends CivliBaseActivity<UserInfoBean> {
    @Override
    public int getActivitylayout() {
        return R.layout.cv_user_login_main_layout;
    }

    @Override
    public String getTitleText() {
        return "志愿者登录";
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            // Only the login button is checked here; an empty field shows a toast and returns
            // early, so super.click is skipped in that case.
            case R.id.login_click_id:
                String name = ((EditText) findView(R.id.uname)).getText().toString();
                String pwd = ((EditText) findView(R.id.pwd)).getText().toString();
                if (StringUtil.isEmptyString(name)) {
                    Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmptyString(pwd)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestData(name, pwd);
                break;
        }
        super.click(v);
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        // Finishing after the jump keeps this login screen out of the back stack for users who are
        // already logged in.
        if (SharedPreferencesUtil.getInstance().getVolunteerIsLogin()) {
            startMyActivity(VolunteerMainActivity.class);
            finish();
        }
    }

    @Override
    public void onSuccess(Response<UserInfoBean> response) {
        dissmisCustomProgressDialog();
        if (response != null && response.body() != null) {
            String[] msg = new String[]{"登入成功", "无此用户", "密码错误"};
            // Status is shifted to a zero-based index: 1 gives index 0 (success), 2 gives "no such
            // user", 3 gives "wrong password". Any other value, such as 0 or 4, gives an index
            // outside 0..2, so no toast is shown.
            int index = response.body().getStatus() - 1;
            if (index >= 0 && index < msg.length) {
                Toast.makeText(this, msg[index], Toast.LENGTH_SHORT).show();
            }
            if (response.body().getStatus() == 1) {
                // The user id is stored as the token. The real name is decoded with base64Totring
                // and saved as both name and nick. The z_id is saved under two keys.
                SharedPreferencesUtil.getInstance().setVolunteerToken(response.body().getUser_id());
                SharedPreferencesUtil.getInstance().setVolunteerUserName(AppConfig.base64Totring(response.body().getRealname()));
                SharedPreferencesUtil.getInstance().setVolunteerUserNick(AppConfig.base64Totring(response.body().getRealname()));
                SharedPreferencesUtil.getInstance().setVolunteerUserAid(response.body().getA_id());
                SharedPreferencesUtil.getInstance().setVolunteerUserCid(response.body().getC_id());
                SharedPreferencesUtil.getInstance().setVolunteerUserZid(response.body().getZ_id());
                SharedPreferencesUtil.getInstance().setVolunteerUserZidId(response.body().getZ_id());
                // This flag is what onActivityCreate reads to skip the login screen next time.
                SharedPreferencesUtil.getInstance().setVolunteerIsLogin(true);
                finish();
            }
        }
        super.onSuccess(response);
    }

    public void requestData(String userName, String pwd) {
        UserLoginBeanRequest request = new UserLoginBeanRequest();
        request.setPassword(pwd);
        request.setUsername(userName);
        // The request is tagged with this activity, and the listener parses the reply into
        // UserInfoBean through the TypeToken.
        OkGo.<UserInfoBean>post("https://service.example/vol/index.php/Api/Areaapi/login").
                upJson(Convert.toJson(request)).
                tag(this).execute(new OkHttpResponeListener(new TypeToken<UserInfoBean>() {
        }, this));
        super.requestData();
    }
}
