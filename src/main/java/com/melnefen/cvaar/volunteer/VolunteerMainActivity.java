/*
 * Volunteer home screen, kept open only for a logged-in volunteer; otherwise it opens the login
 * screen and finishes. For a logged-in user it requests the volunteer's info with the stored token
 * and shows the name and accumulated service time, finishing on a 402 response. click routes the
 * menu buttons to the other volunteer screens or to a logout confirmation. It also handles a
 * check-in path that either shows the sign-success screen or checks runtime permissions and opens
 * the capture screen once they allow it. The login flag and the scan-success value both live in
 * SharedPreferencesUtil.
 */
package com.melnefen.cvaar.volunteer;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerInfoBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerMainActivity extends CivliBaseActivity<AppVolunteerInfoBean> {


    @Override
    public String getTitleText() {
        return "志愿者服务";
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.voluntter_dk_click_id:
                // A stored scan-success value of 1 skips scanning and goes straight to the
                // sign-success screen. Any other value goes through the permission check.
                if (SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccess() == 1) {
                    startMyActivity(AppVolunteerSignSuccessActivity.class);
                } else {
                    checkAndRequestPermission();
                }
                break;
            case R.id.voluntter_myxm_click_id:
                startMyActivity(VolunteerMyActivity.class);
                break;
            case R.id.voluntter_myzl_click_id:
                startMyActivity(VolunteerUserInfoActivity.class);
                break;
            case R.id.voluntter_yxzyz_click_id://优秀志愿者
                startMyActivity(VolunteerGoodListActivity.class);
                break;
            case  R.id.voluntter_cjwt_click_id://常见问题
                Intent intent = new Intent();
                intent.putExtra("url","http://faq.example/volunteer/");
                intent.putExtra("title","常见问题");
                startMyActivity(intent, CvWebMainActivity.class);
                break;
            case R.id.login_click_id:
                showLogout();
                break;
        }

        // The base class still receives every click, including ids not handled in the switch.
        super.click(v);
    }

    @Override
    public int getActivitylayout() {
        return R.layout.cv_volunteer_main_layout;
    }


    private void showLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出登录吗？");
        builder.setTitle("提示");

        // The negative button carries the confirm label. It clears the stored login flag and
        // finishes, so the next time this screen is created onActivityCreate redirects to login.
        builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtil.getInstance().setVolunteerIsLogin(false);
                dialog.dismiss();
                VolunteerMainActivity.this.finish();
            }
        });

        // The positive button carries the cancel label and only dismisses the dialog, leaving the
        // login state unchanged.
        builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {

        // The login flag is checked before any request is sent. Without it, no info request is
        // made: the login screen is started and this one finishes.
        if (SharedPreferencesUtil.getInstance().getVolunteerIsLogin()) {
            requestData();
            return;
        }

        startMyActivity(VolunteerUserLoginActivity.class);
        finish();

    }

    @Override
    public void onSuccess(Response<AppVolunteerInfoBean> response) {
        super.onSuccess(response);
        dissmisCustomProgressDialog();
        // Only an exact 200 fills the views; 201 or other 2xx codes do not. A 402 closes this
        // screen, and any other code leaves it as it is.
        if (response.code() == 200) {
            TextView title = findView(R.id.volunteer_main_title_id);
            TextView time = findView(R.id.volunteer_main_time_id);
            title.setText(AppConfig.base64Totring(response.body().getRealname()) + " 您已累计服务");
            time.setText(AppConfig.base64Totring(response.body().getServicetime()));
            return;
        }

        if (response.code() == 402) {
            finish();
        }
    }

    @Override
    public void requestData() {
        OkGo.<AppVolunteerInfoBean>get(HttpUtils.VOLUNTEER_uinfo + "?uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken()).tag(this).execute(new OkHttpResponeListener<AppVolunteerInfoBean>(new TypeToken<AppVolunteerInfoBean>() {
        }, this));
        super.requestData();
    }


    /**
     * 检查权限并且请求
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        // Collects each permission from getNeedCheckPermissions that is not yet granted. If none
        // is missing, the capture screen opens at once. Otherwise only the missing ones are
        // requested with code 1024, and the answer arrives in onRequestPermissionsResult.
        List<String> lackedPermission = new ArrayList<String>();
        for (String per : getNeedCheckPermissions()) {
            if (!(checkSelfPermission(per) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(per);
            }
        }
        if (lackedPermission.size() == 0) {
            startCaptureActivity();
        } else {
            // Request permissions
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * 需要请求的权限
     */
    public List<String> getNeedCheckPermissions() {
        // Five permissions are checked before scanning, but onRequestPermissionsResult blocks the
        // scanner only when the camera is denied.
        return Arrays.asList(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void startCaptureActivity() {

        startMyActivity(CvCaptureActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The scanner opens for request code 1024 unless the camera was denied.
        if (requestCode == 1024) {
            // For example, if the camera is granted and fine location is denied, no entry passes
            // the camera-denied test. The loop ends and the scanner opens anyway.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "没有相机权限，去设置里面授权吧！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            startCaptureActivity();
        }
    }
}
