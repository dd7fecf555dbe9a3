/*
 * Adds a SuperRecyclerView to the paged base. Pull-to-refresh resets to page 1 and replaces the
 * list, while loading more advances the page and appends. Both set isRefresh before requestData,
 * and onSuccess passes the body to initData. initData stops the loading indicators, picks the
 * shown view state on refresh, and decides from the page size whether more pages can load.
 */
package com.melnefen.cvaar.volunteer;

import android.os.Bundle;
import android.view.View;

import com.melnefen.cvaar.R;
import com.melnefen.cvaar.superlibrary.adapter.SuperBaseAdapter;
import com.melnefen.cvaar.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import com.lzy.okgo.model.Response;

public abstract class RecyclerViewBaseRefreshActivity<T> extends BaseRefreshActivity<T> implements SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {
    /**
     * A subclass must set this before onActivityCreate here runs, or the adapter is neither
     * attached nor given the click listener.
     */
    public SuperBaseAdapter<T> mSuperBaseAdapter;
    public SuperRecyclerView mRecyclerView;

    public void initData(List<T> bean) {
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
        if (isRefresh) {
            if (null != bean && bean.size() > 0) {
                isVisableView(0);
            } else
                isVisableView(1);
        }
        if (null != bean) {
            if (bean.size() > 0) {
                // Old rows are cleared only on refresh. isRefresh returns to true after each
                // non-empty page, so only the next onLoadMore sets it false again.
                if (isRefresh) mSuperBaseAdapter.clearAll();
                isRefresh = true;
                // A short page marks the end of the list. For example, 7 items with pageSize 20 on
                // a cleared list gives 0+7 < 10, so load-more is switched off as well. A full page
                // turns load-more back on.
                if (bean.size() < pageSize) {
                    mRecyclerView.setNoMore(true);
                    if (mSuperBaseAdapter.getItemCount() + bean.size() < 10) {
                        mRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.setLoadMoreEnabled(true);
                }
                mSuperBaseAdapter.addData(bean);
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
        mRecyclerView = findView(R.id.view_holder);
        if (mSuperBaseAdapter != null) mRecyclerView.setAdapter(mSuperBaseAdapter);

        if (mRecyclerView != null) {
            mRecyclerView.setRefreshEnabled(true);
            mRecyclerView.setLoadMoreEnabled(true);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(0);
            mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
            if (mSuperBaseAdapter != null) mSuperBaseAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        pageIndex += 1;
        requestData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onSuccess(Response<List<T>> response) {
        super.onSuccess(response);
        initData(response.body());
    }

    @Override
    public void onError(Response<List<T>> response) {
        super.onError(response);
        // On error, only the indicators stop; the list, page index and refresh flag stay as they
        // were.
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
