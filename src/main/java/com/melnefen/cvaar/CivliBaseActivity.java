/*
 * Base activity for the volunteer screens: onCreate inflates the subclass layout, fills the
 * optional title and state view, then hands over to onActivityCreate. A subclass calls requestData
 * when it starts a request. onSuccess and onError, reached through OkHttpResponeListener, dismiss
 * the loading dialog, and onDestroy cancels the OkGo requests tagged with this activity.
 */
package com.melnefen.cvaar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 志愿者模块所有界面的基类：加载 getActivitylayout() 的布局、标题栏 (标题和返回)、空/错误/加载状态页、
 * 加载框；T 是请求返回的数据类型，OkHttpResponeListener 把结果交给 onSuccess/onError。
 */
public abstract class CivliBaseActivity<T> extends AppCompatActivity {
    /** 布局里的状态页 (R.id.cv_empty_layout)，没有时为 null。 */
    protected TextView mEmptyLayout;
    /**
     * Created on the first requestData call and reused after that.
     */
    private ProgressDialog mProgressDialog;

    public abstract int getActivitylayout();

    public abstract void onActivityCreate(Bundle savedInstanceState);

    public String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivitylayout());
        TextView title = findViewById(R.id.cv_title_id);
        if (title != null) title.setText(getTitleText());
        mEmptyLayout = findViewById(R.id.cv_empty_layout);
        if (mEmptyLayout != null) mEmptyLayout.setOnClickListener(v -> emptyLayoutClick());
        // Called last, so subclasses find the title and mEmptyLayout already set.
        onActivityCreate(savedInstanceState);
    }

    /** 布局里 android:onClick="click" 的控件；标题栏的返回关闭界面。 */
    public void click(View v) {
        if (v.getId() == R.id.cv_back_id) finish();
    }

    /** 点击状态页。 */
    public void emptyLayoutClick() {
    }

    /** 子类发出请求后调用：显示加载框。 */
    public void requestData() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中…");
        }
        // Skipped while finishing, since the dialog would belong to a window that is going away.
        if (!isFinishing()) mProgressDialog.show();
    }

    public void dissmisCustomProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden, so onSuccess, onError and
        // onDestroy may all call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    public void onSuccess(Response<T> response) {
        dissmisCustomProgressDialog();
    }

    public void onError(Response<T> response) {
        dissmisCustomProgressDialog();
        Toast.makeText(this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // The cast is unchecked: a V that doesn't match the view's class fails with
        // ClassCastException where the result is assigned.
        return (V) findViewById(id);
    }

    /** 0 内容，1 暂无数据，2 加载失败 (点击重试)，3 加载中。 */
    public void isVisableView(int state) {
        if (mEmptyLayout == null) return;
        // State 0 only hides the view. Any state other than 1 or 2, such as 3 or 5, shows the
        // loading text.
        mEmptyLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        mEmptyLayout.setText(state == 1 ? "暂无数据" : state == 2 ? "加载失败，点击重试" : "加载中…");
    }

    public void startMyActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startMyActivity(Intent intent, Class<?> cls) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startMyActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Only requests tagged with this activity are cancelled here.
        OkGo.getInstance().cancelTag(this);
        dissmisCustomProgressDialog();
        super.onDestroy();
    }
}
