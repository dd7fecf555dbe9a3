// Stand-in for MultiStateView (com.kennyc.view, not served here): shows one of its children by
// state, 0 content, 1 error, 2 empty, 3 loading; the children are the layout's, in that order of
// the app:msv_* references, here given by their android:tag ("content", "error", "empty",
// "loading").
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    private static final String[] TAGS = {"content", "error", "empty", "loading"};
    private int viewState = 0;

    public MultiStateView(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getViewState() { return viewState; }

    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(TAGS[state].equals(child.getTag()) ? VISIBLE : GONE);
        }
    }

    public View getView(int state) { return findViewWithTag(TAGS[state]); }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        setViewState(viewState);
    }
}
