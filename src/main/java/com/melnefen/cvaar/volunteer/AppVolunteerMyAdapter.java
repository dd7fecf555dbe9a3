/*
 * Fills each row of a volunteer project list from an AppVolunteerListItemBean. The title and
 * introduction pass through AppConfig.base64Totring before display, while the start time is shown
 * as received after a fixed label.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Context;

import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerListItemBean;
import com.melnefen.cvaar.superlibrary.adapter.BaseViewHolder;
import com.melnefen.cvaar.superlibrary.adapter.SuperBaseAdapter;
import com.melnefen.cvaar.utils.AppConfig;

public class AppVolunteerMyAdapter extends SuperBaseAdapter<AppVolunteerListItemBean> {

    public AppVolunteerMyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId(int position, AppVolunteerListItemBean item) {
        // Every row uses the same layout, whatever the position or item.
        return R.layout.cv_volunteer_my_item_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, AppVolunteerListItemBean item, int position) {

        holder.setText(R.id.volunteer_my_item_title_id, AppConfig.base64Totring(item.getP_name()));

        holder.setText(R.id.volunteer_my_item_time_id, "开始时间：" + item.getP_starttime());
        holder.setText(R.id.volunteer_my_item_remark_id, AppConfig.base64Totring(item.getP_introduction()));
    }
}
