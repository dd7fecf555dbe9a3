/*
 * Row holder that looks up each child view by id once and serves later calls from a SparseArray
 * cache.
 */
package com.melnefen.cvaar.superlibrary.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** 列表行：按 id 缓存查找到的控件。 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id caches null, which reads as absent, so that id is searched again on
            // every call.
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // Needs a TextView at viewId; returns this so that calls can be chained.
        view.setText(text);
        return this;
    }
}
