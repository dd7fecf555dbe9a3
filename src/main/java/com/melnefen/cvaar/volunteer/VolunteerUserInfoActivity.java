/*
 * Shows a volunteer profile. With type 0, or no type extra, it loads the signed-in volunteer
 * through the stored token. With any other type it loads the user whose id came in the intent, as
 * VolunteerGoodListActivity requests with type 1. When a response with a body arrives, it loads
 * the photo through Glide and fills seven text fields, each passed through
 * AppConfig.base64Totring.
 */
package com.melnefen.cvaar.volunteer;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerInfoBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerUserInfoActivity extends CivliBaseActivity<AppVolunteerInfoBean> {


    @Override
    public String getTitleText() {
        return "志愿者信息";
    }

    @Override
    public int getActivitylayout() {
        return R.layout.cv_volunteer_user_info_layout;
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {

        requestData();
    }

    @Override
    public void onSuccess(Response<AppVolunteerInfoBean> response) {
        super.onSuccess(response);
        dissmisCustomProgressDialog();

        // Only a null body is filtered here. The status code is not checked, so any response with
        // a body fills the views.
        if (response.body() != null) {
            ImageView face = findView(R.id.user_center_face_id);
            TextView name = findView(R.id.user_center_name_click_id);
            TextView xb = findView(R.id.user_center_xb_click_id);
            TextView qy = findView(R.id.user_center_qy_click_id);
            TextView sc = findView(R.id.user_center_time_id);
            TextView fwyq = findView(R.id.user_center_area_id);
            TextView zz = findView(R.id.user_center_zz_id);
            TextView lb = findView(R.id.user_center_lb_id);
            // The placeholder image is shown in the face view until the photo URL from the bean
            // has loaded.
            Glide.with(this).load(response.body().getPhoto()).placeholder(R.mipmap.cv_default_user_bg).into(face);
            name.setText(AppConfig.base64Totring(response.body().getRealname()));
            xb.setText("性别：" + AppConfig.base64Totring(response.body().getGender()));
            qy.setText("所属区域：" + AppConfig.base64Totring(response.body().getCity()));
            sc.setText("志愿时长：" + AppConfig.base64Totring(response.body().getServicetime()));
            fwyq.setText("服务区域：" + AppConfig.base64Totring(response.body().getServicedistrict()));
            zz.setText("所在组织：" + AppConfig.base64Totring(response.body().getZname()));
            lb.setText("服务类别：" + AppConfig.base64Totring(response.body().getServicetype()));
        }

    }

    @Override
    public void requestData() {

        // getIntExtra defaults to 0, so an intent without a type, such as the one
        // VolunteerMainActivity starts, shows the signed-in volunteer.
        int type = getIntent().getIntExtra("type", 0);
        String url = "";
        if (type == 0) {
            url = HttpUtils.VOLUNTEER_uinfo + "?uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken();
        } else {
            // For any non-zero type, the id is read as a String extra and appended as uid.
            url = HttpUtils.VOLUNTEER_uinfo + "?uid=" + getIntent().getStringExtra("id");
        }

        OkGo.<AppVolunteerInfoBean>get(url).tag(this).execute(new OkHttpResponeListener<AppVolunteerInfoBean>(new TypeToken<AppVolunteerInfoBean>() {
        }, this));
        super.requestData();
    }
}
