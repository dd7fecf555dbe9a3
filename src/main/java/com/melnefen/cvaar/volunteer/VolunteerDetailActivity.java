/*
 * Shows one volunteer project. On creation it sends a GET for the project whose id came in the
 * launching intent, together with the stored volunteer token. The activity itself is passed to the
 * response listener, and onSuccess handles the typed response. When a successful response with a
 * body arrives, it fills nine text views from the bean, passing most text fields through
 * AppConfig.base64Totring first.
 */
package com.melnefen.cvaar.volunteer;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerDetailBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerDetailActivity extends CivliBaseActivity<AppVolunteerDetailBean> {


    @Override
    public String getTitleText() {
        return "项目详情";
    }

    @Override
    public int getActivitylayout() {
        return R.layout.cv_volunteer_detail_layout;
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    public void onSuccess(Response<AppVolunteerDetailBean> response) {
        super.onSuccess(response);
        // Both a non-null body and a status from 200 to 299 are required. Any other response
        // leaves the views untouched: a 2xx with no body does nothing, and so does a 500 with a
        // body.
        if (response.body() != null && response.code() >= 200 && response.code() < 300) {
                TextView title = findViewById(R.id.volunteer_detail_title_id);
                TextView xmId = findViewById(R.id.volunteer_detail_id_id);
                TextView lx = findViewById(R.id.volunteer_detail_lx_id);
                TextView start_time = findViewById(R.id.volunteer_detail_start_time_id);
                TextView end_time = findViewById(R.id.volunteer_detail_end_time_id);
                TextView lxr = findViewById(R.id.volunteer_detail_lxr_id);
                TextView fb = findViewById(R.id.volunteer_detail_fb_id);
                TextView jj = findViewById(R.id.volunteer_detail_jj_id);
                TextView nr = findViewById(R.id.volunteer_detail_fwnr_id);
                title.setText(AppConfig.base64Totring(response.body().getP_name()));
                xmId.setText("项目id：" + response.body().getP_id());
                lx.setText("项目类型：" + AppConfig.base64Totring(response.body().getP_type()));
                // The id and the start and end times are shown as received. Only the name, type,
                // contact, publisher, introduction and content go through base64Totring.
                start_time.setText("开始时间：" + response.body().getP_starttime());
                end_time.setText("结束时间：" + response.body().getP_endtime());
                lxr.setText("联系人：" + AppConfig.base64Totring(response.body().getP_linkman()));
                fb.setText("发布组织：" + AppConfig.base64Totring(response.body().getP_publish()));
                // The introduction is also parsed as HTML, so its markup is rendered as styled
                // text instead of appearing literally.
                jj.setText("项目简介：" + Html.fromHtml(AppConfig.base64Totring(response.body().getP_introduction())));
                nr.setText("服务内容：" + AppConfig.base64Totring(response.body().getP_content()));
        }
    }

    @Override
    public void requestData() {
        // If the intent carries no id extra, it defaults to 0, giving pid=0. The token is
        // concatenated directly into the query as uid.
        OkGo.<AppVolunteerDetailBean>get(HttpUtils.VOLUNTEERDETAIL + "?pid=" + getIntent().getIntExtra("id", 0) + "&uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken()).tag(this).execute(new OkHttpResponeListener<AppVolunteerDetailBean>(new TypeToken<AppVolunteerDetailBean>() {
        }, this));
    }
}
