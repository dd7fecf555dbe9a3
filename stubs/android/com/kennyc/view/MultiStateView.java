// Stands for Kennyc's MultiStateView 1.x (served only from JitPack): a FrameLayout that shows one
// of its states, 0 content, 1 error, 2 empty, 3 loading. Here the state views are its children
// tagged "error", "empty", "loading"; the child untagged or tagged "content" is the content.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    private static final String[] TAGS = {null, "error", "empty", "loading"};
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setViewState(viewState);
    }

    public View getView(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (state == VIEW_STATE_CONTENT ? tag == null || "content".equals(tag) : TAGS[state].equals(tag)) return child;
        }
        return null;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(View.GONE);
        View shown = getView(state);
        if (shown != null) shown.setVisibility(View.VISIBLE);
    }
}
