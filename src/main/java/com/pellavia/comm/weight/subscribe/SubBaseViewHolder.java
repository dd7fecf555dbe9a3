/*
 * Caches child views of one RecyclerView item by id so repeated binding skips repeated
 * findViewById lookups. It also offers chained setters. Each setter fetches a view through that
 * cache, changes one property and returns the holder, so calls can be strung together.
 */
package com.pellavia.comm.weight.subscribe;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.comm.skin.SkinHelper;

public class SubBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the child found under itemView. A lookup that finds nothing is stored as
     * null, so get retries it on the next call.
     */
    private SparseArray<View> viewCache;

    public SubBaseViewHolder(View itemView) {
        super(itemView);
        viewCache = new SparseArray<>();
    }

    /**
     * Unchecked cast: the caller's target type must match the real view class, or a
     * ClassCastException is thrown where the result is assigned. The setters below require the id
     * to exist in the item's layout.
     */
    public <T extends View> T get(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public SubBaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = get(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public SubBaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = get(viewId);
        // The drawable is resolved through SkinHelper, not from the item view's own context
        // resources.
        view.setBackgroundDrawable(SkinHelper.getDrawable(backgroundRes));
        return this;
    }

    public SubBaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = get(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public SubBaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = get(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public SubBaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = get(viewId);
        view.setImageResource(resId);
        return this;
    }

    public SubBaseViewHolder setText(int viewId, String text) {
        TextView view = get(viewId);
        view.setText(text);
        return this;
    }

    public SubBaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = get(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public SubBaseViewHolder setTextSize(int viewId, int size) {
        TextView view = get(viewId);
        // The int is widened to float, and TextView reads it in scaled pixels (sp).
        view.setTextSize(size);
        return this;
    }

    public SubBaseViewHolder setVisible(int viewId, boolean visible) {
        View view = get(viewId);
        // False maps to GONE, not INVISIBLE, so the view also gives up its layout space; use the
        // int overload to get INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * This overload takes a string resource id, which TextView resolves through its own context.
     */
    public SubBaseViewHolder setText(int viewId, int textRes) {
        TextView view = get(viewId);
        view.setText(textRes);
        return this;
    }

    /**
     * Passes the raw visibility constant straight through, so VISIBLE, INVISIBLE or GONE can all
     * be chosen.
     */
    public SubBaseViewHolder setVisible(int viewId, int visible) {
        View view = get(viewId);
        view.setVisibility(visible);
        return this;
    }
}
