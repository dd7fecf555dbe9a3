/*
 * Shows a two-column grid of outstanding volunteers, fetched for the stored volunteer user aid,
 * and opens a volunteer's profile on tap. onActivityCreate wires the adapter and
 * SuperRecyclerView, then triggers onRefresh through emptyLayoutClick. onRefresh and onLoadMore
 * set isRefresh and pageIndex before calling requestData. onSuccess hands the list to initData,
 * which reads isRefresh to decide whether to replace or append rows and to switch the empty view
 * and load-more state. Pull-to-refresh starts disabled, and load-more is switched off again after
 * every success.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.VolunteerGoodListBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.superlibrary.adapter.SuperBaseAdapter;
import com.melnefen.cvaar.superlibrary.recycleview.SuperRecyclerView;
import com.melnefen.cvaar.utils.CvMyItemDecoration;

import java.util.List;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerGoodListActivity extends CivliBaseActivity<List<VolunteerGoodListBean>> implements SuperBaseAdapter.SpanSizeLookup, SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {


    public int pageIndex = 1;
    /**
     * pageSize is the full-page threshold: a response with fewer than 20 items marks the list as
     * having no more data.
     */
    public int pageSize = 20;
    /**
     * When true, the next non-empty response replaces the adapter contents. initData sets it back
     * to true after adding a non-empty batch, so only the page right after onLoadMore is appended.
     */
    public boolean isRefresh = true;
    private AppVolunteerGoodListAdapter mSuperBaseAdapter;
    private SuperRecyclerView mRecyclerView;

    @Override
    public String getTitleText() {
        return "优秀志愿者";
    }

    @Override
    public void emptyLayoutClick() {
        onRefresh();
    }

    @Override
    public int getActivitylayout() {
        return R.layout.cv_volunteer_my_layout;
    }


    public void initData(List<VolunteerGoodListBean> data) {
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
        if (isRefresh) {
            // The empty/content state is switched only for a refresh: state 0 when data exists,
            // state 1 for null or empty. An empty load-more page leaves the current rows visible.
            if (data != null && data.size() > 0) {
                isVisableView(0);
            } else {
                isVisableView(1);
            }
        }
        if (data != null) {
            if (data.size() > 0) {
                if (isRefresh) {
                    mSuperBaseAdapter.clearAll();
                }
                isRefresh = true;
                // For example, if 12 items arrive, 12 < 20 marks no more pages. If the adapter
                // then holds fewer than 10 rows, load-more is disabled too. getItemCount is read
                // before addData, so it counts only rows already present, which is 0 right after a
                // refresh's clearAll.
                if (data.size() < pageSize) {
                    mRecyclerView.setNoMore(true);
                    if (mSuperBaseAdapter.getItemCount() < 10) {
                        mRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.setLoadMoreEnabled(true);
                }

                mSuperBaseAdapter.addData(data);
            } else {
                mRecyclerView.setNoMore(true);
                if (mSuperBaseAdapter.getItemCount() < 10) {

                    mRecyclerView.setLoadMoreEnabled(false);
                }
            }
        }
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        mSuperBaseAdapter = new AppVolunteerGoodListAdapter(this);
        mSuperBaseAdapter.setSpanSizeLookup(this);
        mRecyclerView = findViewById(R.id.view_holder);
        // The cast relies on the recycler's item animator being a DefaultItemAnimator. Change
        // animations are turned off so updated rows do not cross-fade.
        DefaultItemAnimator animator = (DefaultItemAnimator) mRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.addItemDecoration(new CvMyItemDecoration(this, true));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mSuperBaseAdapter);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mSuperBaseAdapter.setOnItemClickListener(this);
        emptyLayoutClick();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // Type 1 makes VolunteerUserInfoActivity load the profile for the passed id instead of the
        // stored token.
        intent.putExtra("type", 1);
        intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getUid());
        startMyActivity(intent, VolunteerUserInfoActivity.class);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        ++pageIndex;
        requestData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onSuccess(Response<List<VolunteerGoodListBean>> response) {
        initData(response.body());
        super.onSuccess(response);
        // This runs after initData, so load-more ends up disabled whatever initData chose.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void requestData() {
        OkGo.<List<VolunteerGoodListBean>>get(HttpUtils.GOODUSER + SharedPreferencesUtil.getInstance().getVolunteerUserAid()).tag(this).execute(new OkHttpResponeListener<List<VolunteerGoodListBean>>(new TypeToken<List<VolunteerGoodListBean>>() {
        }, this));
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Every item takes one of the two grid columns.
        return 1;
    }
}
