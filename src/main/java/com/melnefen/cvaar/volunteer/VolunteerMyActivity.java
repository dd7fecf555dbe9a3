/*
 * Lists the current volunteer's own projects using the base refresh activity's recycler and
 * paging, with rows from AppVolunteerMyAdapter. Tapping a row opens VolunteerDetailActivity with
 * that row's p_id as the id extra. The first load goes through emptyLayoutClick, which shows view
 * state 3 and then requests data.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerListItemBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;

import java.util.List;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerMyActivity extends RecyclerViewBaseRefreshActivity<AppVolunteerListItemBean> {


    @Override
    public String getTitleText() {
        return "我的项目";
    }

    @Override
    public void emptyLayoutClick() {
        isVisableView(3);
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    public int getActivitylayout() {
        return R.layout.cv_volunteer_my_layout;
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        // mSuperBaseAdapter is assigned before the base class's onActivityCreate runs, and
        // mRecyclerView is used only after that call.
        mSuperBaseAdapter = new AppVolunteerMyAdapter(this);
        super.onActivityCreate(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyLayoutClick();
    }

    @Override
    public void onError(Response<List<AppVolunteerListItemBean>> response) {
        super.onError(response);
        // View state 2 is shown after the base class has handled the error.
        isVisableView(2);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getP_id());
        startMyActivity(intent, VolunteerDetailActivity.class);
    }

    @Override
    public void requestData() {
        // getCurrentPageNews(1) supplies the paging part of the query and is appended directly
        // after the uid token.
        OkGo.<List<AppVolunteerListItemBean>>get(HttpUtils.myVOLUNTEER + "?uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken() + getCurrentPageNews(1)).tag(this).execute(new OkHttpResponeListener<List<AppVolunteerListItemBean>>(new TypeToken<List<AppVolunteerListItemBean>>() {
        }, this));
    }
}
