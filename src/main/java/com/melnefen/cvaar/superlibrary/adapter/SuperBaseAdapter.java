/*
 * RecyclerView adapter over an internal list. Each item's layout resource id doubles as its view
 * type, so onCreateViewHolder inflates the type directly, and onBindViewHolder hands the holder,
 * item and position to convert. One click listener per holder reports the current adapter
 * position. An optional SpanSizeLookup is bridged to a GridLayoutManager when the adapter is
 * attached.
 */
package com.melnefen.cvaar.superlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的适配器：子类给出每行的布局 (getItemViewLayoutId) 并绑定数据 (convert)；行的点击交给
 * OnItemClickListener (position 是数据的下标)。
 */
public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context mContext;
    /**
     * Owned by the adapter: addData copies elements in and clearAll empties it.
     */
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public SuperBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);

    public abstract int getItemViewLayoutId(int position, T item);

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        mSpanSizeLookup = lookup;
    }

    public void clearAll() {
        mData.clear();
        // A full redraw, since every row is gone.
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        // Announces only the appended range: 10 rows plus 5 new ones gives
        // notifyItemRangeInserted(10, 5).
        notifyItemRangeInserted(start, data.size());
    }

    public T getAllData(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with the same layout id share a view type, so they can reuse each other's holders.
        return getItemViewLayoutId(position, mData.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row itself.
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, so the position follows moves. NO_POSITION, given for a row
            // being removed or not yet laid out, is ignored.
            int position = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Takes effect only if setSpanSizeLookup ran before attachment and the layout manager is
        // already a GridLayoutManager.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager && mSpanSizeLookup != null) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mSpanSizeLookup.getSpanSize(manager, position);
                }
            });
        }
    }
}
