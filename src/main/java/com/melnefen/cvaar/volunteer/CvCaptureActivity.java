/*
 * Scan screen for volunteer sign-in and sign-out. A CaptureHelper drives the camera preview and
 * decoding, while granted location permission leads to a one-shot fix that fills mLat and mLon. A
 * decoded result pauses scanning and sends a GET carrying the scanned pid, stored user ids, a hash
 * and the coordinates. The response either ends with an error toast, or it saves state in
 * SharedPreferencesUtil and opens AppVolunteerSignSuccessActivity. The "type" extra selects
 * sign-in (0) or sign-out (other), which sets bj and chooses the success path.
 */
package com.melnefen.cvaar.volunteer;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.CivliLibarayApplication;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerScanSuccessBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;
import com.melnefen.cvaar.utils.StringUtil;
import com.king.zxing.ViewfinderView;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.king.zxing.camera.CameraManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.CaptureHelper;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.OkGo;

/**
 * Description :扫码打卡界面
 */

public final class CvCaptureActivity extends CivliBaseActivity<AppVolunteerScanSuccessBean> implements OnCaptureCallback {
    /**
     * Extra for the result from the CaptureActivity.
     */
    public static final String KEY_RESULT = "SCAN_RESULT";
    /**
     * Created in initUI from onActivityCreate. The lifecycle and touch overrides call it without a
     * null check, so they rely on that order.
     */
    private CaptureHelper mCaptureHelper;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    /**
     * 0 means sign-in and any other value means sign-out; it is read once from the intent.
     */
    private int mType;
    /**
     * Coordinates from the location callback. Both stay 0 until a fix arrives, and a 0 latitude
     * makes requestData ask for location again instead of sending.
     */
    private double mLat;
    private double mLon;

    public void initUI() {
        surfaceView = findViewById(getSurfaceViewId());
        viewfinderView = findViewById(getViewfinderViewId());
        int ivTorchId = getIvTorchId();
        // An id of 0 means there is no torch view, and ivTorch then stays null when it is passed
        // to the helper.
        if (ivTorchId != 0) {
            ivTorch = findViewById(ivTorchId);
            ivTorch.setVisibility(View.INVISIBLE);
        }

        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        mCaptureHelper.continuousScan(true); // 连扫
        mCaptureHelper.setOnCaptureCallback(this);
        // The helper's onCreate runs last, after its scan mode and result callback are set.
        mCaptureHelper.onCreate();
    }

    /**
     * Collects each listed permission not yet granted, using the API 23 Activity permission calls.
     * With none missing it asks for location at once; otherwise it requests the missing ones with
     * code 1024, which onRequestPermissionsResult handles.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        for (String item : getNeedCheckPermissions()) {
            if (checkSelfPermission(item) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(item);
            }
        }

        if (lackedPermission.size() == 0) {
            requestLocation();
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // camera error
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Registers a callback on the application and then starts location. The first fix stores both
     * coordinates and unregisters the callback, so later fixes do not change them.
     */
    private void requestLocation() {
        CivliLibarayApplication.getInstance().setcallAppLocation(new CivliLibarayApplication.callAppLocation() {
            @Override
            public void calLocal(BDLocation bdLocation) {
                mLat = bdLocation.getLatitude();
                mLon = bdLocation.getLongitude();
                CivliLibarayApplication.getInstance().setcallAppLocation(null);
            }
        });
        CivliLibarayApplication.getInstance().initLocation();
    }

    @Override
    public int getActivitylayout() {
        return R.layout.cv_activity_capture;
    }

    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    public int getIvTorchId() {
        return R.id.ivTorch;
    }

    public int getLayoutId() {
        return R.layout.cv_activity_capture;
    }

    public List<String> getNeedCheckPermissions() {
        return Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    @Deprecated
    public CameraManager getCameraManager() {
        return mCaptureHelper.getCameraManager();
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        // Reads the mode, builds the scanner and then checks permissions, so the scanner is set up
        // whether or not location is granted.
        mType = getIntent().getIntExtra("type", 0);
        initUI();
        checkAndRequestPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Location is requested only when every permission was granted; otherwise the toast
            // and finish below run.
            case 1024: {
                // An empty result array counts as denied.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
                if (!granted) break;
                requestLocation();
                return;
            }
            default:
                break;
        }
        Toast.makeText(this, "没有定位权限，去设置里面授权吧！", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
        // Clears the application callback so that a fix arriving after this screen closes is not
        // delivered here.
        CivliLibarayApplication.getInstance().setcallAppLocation(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onResultCallback(String result) {
        // Empty results return false. For any other result, scanning pauses until the request
        // answers or location is requested again.
        if (StringUtil.isEmptyString(result)) {
            return false;
        }
        mCaptureHelper.onPause();
        // The pid is the text after the first '='. For example, "a?pid=42" gives "42". With no
        // '=', indexOf returns -1 and the whole result is used.
        String pid = result.substring(result.indexOf("=") + 1);
        //cm格式：md5(md5(pid+'+'+token+'+'+bj))
        getIntent().putExtra("pid", pid);
        // The pid extra set just above lets onSuccess read the pid back on the sign-in path.
        requestData(pid);
        return true;
    }

    public boolean isContentView(@LayoutRes int layoutResID) {
        return true;
    }

    @Override
    public void onError(Response<AppVolunteerScanSuccessBean> response) {
        super.onError(response);
        // Scanning resumes after a failed request so that another code can be read.
        mCaptureHelper.onResume();
    }

    @Override
    public void onSuccess(Response<AppVolunteerScanSuccessBean> response) {
        // Scanning resumes before the result is checked, even on paths that then finish.
        mCaptureHelper.onResume();
        super.onSuccess(response);
        if (response.code() >= 200 && response.code() < 300 && response.body() != null) {
            // A status of 0 is handled as a rejection: the error text is shown as a toast and the
            // screen closes.
            if (response.body().getStatus() == 0) {
                Toast.makeText(this, response.body().getError(), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Sign-in stores the pid parsed as an integer, the project name, start time and
            // message that the next screen shows, and sets the scan-success flag to 1. A
            // non-numeric pid makes Integer.valueOf throw NumberFormatException.
            if (mType == 0) {
                SharedPreferencesUtil.getInstance().setVolunteerDetailId(Integer.valueOf(getIntent().getStringExtra("pid")));
                SharedPreferencesUtil.getInstance().setIsFaceCard(false);
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(1);
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessName(response.body().getProject_name());
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessTime(response.body().getTime_start());
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessMsg(response.body().getMsg());
                Intent intent = new Intent();
                intent.setClass(this, AppVolunteerSignSuccessActivity.class);
                startMyActivity(intent);
            } else {
                // Sign-out resets the stored id to -1 and the flag to 0, then passes the whole
                // bean as "_data", which selects the summary view in the next screen.
                SharedPreferencesUtil.getInstance().setVolunteerDetailId(-1);
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(0);
                Intent intent = new Intent();
                intent.putExtra("_data", response.body());
                intent.setClass(this, AppVolunteerSignSuccessActivity.class);
                startMyActivity(intent);
            }
            // This screen closes on every response that reaches onSuccess, whether or not it had a
            // 2xx body.
            finish();
        } else {
            finish();
        }
    }

    public void requestData(final String pid) {
        // With no latitude yet, the scan is dropped: location is requested again and scanning
        // resumes, so the user must scan once more.
        if (mLat == 0) {
            requestLocation();
            mCaptureHelper.onResume();
        } else {
            String zid = SharedPreferencesUtil.getInstance().getVolunteerUserZid();
            String aid = SharedPreferencesUtil.getInstance().getVolunteerUserAid();
            String cid = SharedPreferencesUtil.getInstance().getVolunteerUserCid();
            String uid = SharedPreferencesUtil.getInstance().getVolunteerToken();
            StringBuffer sBuffer = new StringBuffer();
            // bj is 1 for sign-in and 2 for sign-out, and the same value enters the cm hash
            // together with pid and uid.
            sBuffer.append(HttpUtils.VOLUNTEER).append("?")
                    .append("pid=").append(pid)
                    .append("&uid=").append(uid)
                    .append("&bj=").append(mType == 0 ? 1 : 2)
                    .append("&zid=").append(zid)
                    .append("&aid=").append(aid)
                    .append("&cm=").append(AppConfig.md5Decode32(AppConfig.md5Decode32(pid + "+" + uid + "+" + (mType == 0 ? 1 : 2))))
                    .append("&cid=").append(cid)
                    .append("&latitude=").append(mLat)
                    .append("&longitude=").append(mLon);
            // Tagged with this activity and never cached, so each scan reaches the server; the
            // body is parsed as AppVolunteerScanSuccessBean through the TypeToken.
            GetRequest request = OkGo
                    .get(sBuffer.toString())
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE);
            request.execute(new OkHttpResponeListener(
                    new TypeToken<AppVolunteerScanSuccessBean>() {
                    }, this));
            // The base requestData runs only after a request has been sent, not on the
            // missing-location path.
            super.requestData();
        }
    }

    @Override
    public String getTitleText() {
        return "打卡";
    }

}
