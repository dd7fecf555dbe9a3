/*
 * Result screen shown after a volunteer scan, with two modes chosen by whether the intent carries
 * an AppVolunteerScanSuccessBean under "_data". With no bean, it shows the sign-in view, filled
 * from values CvCaptureActivity saved in SharedPreferencesUtil, plus buttons to scan again or to
 * sign out. With a bean, it shows a sign-out summary from that bean and hides the buttons. The
 * views are refilled on every onResume and onNewIntent, so a new intent delivered to a running
 * instance replaces what is shown.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerScanSuccessBean;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;

/**
 * Description :签到打卡成功
 */

public class AppVolunteerSignSuccessActivity extends CivliBaseActivity<String> {
    private int mType;

    @Override
    public int getActivitylayout() {
        return R.layout.cv_volunteer_sign_success_layout;
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 0);
    }

    private void initData() {
        // Does nothing when the button area is not found in the current layout.
        if (findViewById(R.id.logo_button_root_id) == null) return;
        AppVolunteerScanSuccessBean data = (AppVolunteerScanSuccessBean) getIntent().getSerializableExtra("_data");
        // No bean means the sign-in case. The name, start time and message are read from
        // preferences that CvCaptureActivity writes on its type-0 success path.
        if (data == null) {
            findViewById(R.id.logo_button_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_stutes_txt_time_id).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.logo_root_name_id)).setText(AppConfig.base64Totring(SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessName()));
            ((TextView) findView(R.id.logo_root_time_id)).setText("开始服务时间：" + SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessTime());
            ((TextView) findView(R.id.logo_root_msg_id)).setText(SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessMsg());
        } else {
            // Sign-out case: the sign-in views and both buttons are hidden, and the sign-out block
            // shows the bean's project name, start, end and duration along with a changed status
            // text.
            findViewById(R.id.logo_stutes_txt_time_id).setVisibility(View.GONE);
            findViewById(R.id.logout_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_root_id).setVisibility(View.GONE);
            findViewById(R.id.logo_button_root_id).setVisibility(View.GONE);
            ((TextView) findView(R.id.logout_root_name_id)).setText(AppConfig.base64Totring(data.getProject_name()));
            TextView logout_root_time1_id = findView(R.id.logout_root_time1_id);
            TextView logout_root_time2_id = findView(R.id.logout_root_time2_id);
            TextView logout_root_time3_id = findView(R.id.logout_root_time3_id);
            logout_root_time1_id.setText("开始服务时间：" + data.getTime_start());
            logout_root_time2_id.setText("结束服务时间：" + data.getTime_end());
            logout_root_time3_id.setText("本次服务时长：" + data.getServicetime());
            ((TextView) findView(R.id.logo_stutes_txt_id)).setText("签退成功");
        }
    }

    @Override
    public void click(final View v) {
        int id = v.getId();
        if (id == R.id.logo_button_root_click1_id) {
            //重新打卡
            startMyActivity(CvCaptureActivity.class);
            finish();
        } else if (id == R.id.logo_button_root_click2_id) {
            //签退
            Intent intent = new Intent();
            // Type 1 makes CvCaptureActivity send bj=2 and take its sign-out path on success.
            intent.putExtra("type", 1);
            startMyActivity(intent, CvCaptureActivity.class);
            finish();
        }
        super.click(v);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent must run before initData, because initData reads its extras from getIntent().
        setIntent(intent);
        initData();
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        initData();
        super.onResume();
    }

    @Override
    public String getTitleText() {
        return "签到打卡";
    }
}
