/*
 * RecyclerView that measures each press from ACTION_DOWN to ACTION_UP to detect a pull at the top,
 * and watches scrolls to detect reaching the bottom. Each callback sets a busy flag first.
 * refreshing blocks both triggers until completeRefresh. loadingMore blocks only load-more, until
 * completeLoadMore or setNoMore.
 */
package com.melnefen.cvaar.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 下拉刷新、上拉加载更多的列表：在顶部下拉超过 80dp 时 onRefresh，滚到最后一行时 onLoadMore；
 * 直到 completeRefresh()/completeLoadMore() 前不再重复触发，setNoMore(true) 后不再加载更多。
 */
public class SuperRecyclerView extends RecyclerView {
    private LoadingListener mLoadingListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * Raw screen Y of the last press, or -1 when no press is pending.
     */
    private float downY = -1;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private int arrowImageResId;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public SuperRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires only on a downward scroll that cannot go further, while no refresh or load
                // is running and more data is allowed.
                if (dy > 0 && !canScrollVertically(1) && loadMoreEnabled && !noMore && !loadingMore
                        && !refreshing && mLoadingListener != null) {
                    // Set before the callback so that scroll events during the load don't fire it
                    // again.
                    loadingMore = true;
                    mLoadingListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getRawY();
        if (e.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            // 80dp in pixels: on a density-2.0 screen the finger must travel more than 160px.
            boolean pulled = e.getRawY() - downY > 80 * getResources().getDisplayMetrics().density;
            // Reset so that a later release without its own press is not measured.
            downY = -1;
            // The list must already be at its top.
            if (pulled && !canScrollVertically(-1) && refreshEnabled && !refreshing && mLoadingListener != null) {
                refreshing = true;
                noMore = false;
                mLoadingListener.onRefresh();
            }
        }
        // The touch is always passed on, so normal scrolling still happens.
        return super.onTouchEvent(e);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        arrowImageResId = resId;
    }

    public void completeRefresh() {
        refreshing = false;
    }

    public void completeLoadMore() {
        loadingMore = false;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Also ends a load in progress, so the caller doesn't need completeLoadMore.
        loadingMore = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }
}
