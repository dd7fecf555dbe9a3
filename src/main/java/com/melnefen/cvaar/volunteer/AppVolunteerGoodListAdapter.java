/*
 * Binds each VolunteerGoodListBean to one list row. Glide loads the item's photo into the row
 * image and shows a default mipmap until it arrives. The name text is set from getRealname.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Context;
import android.widget.ImageView;

import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.VolunteerGoodListBean;
import com.melnefen.cvaar.superlibrary.adapter.BaseViewHolder;
import com.melnefen.cvaar.superlibrary.adapter.SuperBaseAdapter;

import com.bumptech.glide.Glide;

public class AppVolunteerGoodListAdapter extends SuperBaseAdapter<VolunteerGoodListBean> {
    public AppVolunteerGoodListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, VolunteerGoodListBean item, int position) {
        ImageView mImageView = holder.getView(R.id.good_item_img_id);
        Glide.with(mImageView.getContext())
                .load(item.getPhoto())
                .placeholder(R.mipmap.cv_default_user_bg)
                .into(mImageView);
        holder.setText(R.id.good_item_name_id, item.getRealname());
    }

    @Override
    public int getItemViewLayoutId(int position, VolunteerGoodListBean item) {
        // The position and item are ignored, so every row uses this one layout and the adapter has
        // a single view type.
        return R.layout.cv_volunteer_good_item_layout;
    }
}
