/*
 * One row of the audience list: it shows a group's name and a radio mark. The mark is filled when
 * the group's name matches the selection given at construction. Tapping the row sends the group
 * last bound to it to the ChangedAudienceListener.
 */
package com.melneren.wallofinformation.controllers.select_audience;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.SingleSelectionInterface;

public class SelectAudienceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private SingleSelectionInterface mCurrentGroup;
    private ChangedAudienceListener mListener;
    private Context mContext;
    private SingleSelectionInterface mSelectedGroup;
    @BindView(R.id.cell_select_audience_image_view) ImageView mImageView;
    @BindView(R.id.cell_select_audience_text_view) TextView mTextView;

    public SelectAudienceViewHolder(View itemView, ChangedAudienceListener listener, SingleSelectionInterface selectedGroup, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The holder handles its own clicks, using mCurrentGroup as set in bind.
        itemView.setOnClickListener(this);
        this.mListener = listener;
        this.mSelectedGroup = selectedGroup;
        this.mContext = context;
    }

    public void bind(SingleSelectionInterface group) {
        this.mCurrentGroup = group;
        // Selection is matched by name, so two groups with the same name would both show as
        // selected.
        if (mCurrentGroup.getName().equals(mSelectedGroup.getName())) {
            mImageView.setImageDrawable(mContext.getDrawable(R.drawable.selected_radio_button));
        }
        else {
            mImageView.setImageDrawable(mContext.getDrawable(R.drawable.radio_button));
        }
        mTextView.setText(group.getName());
    }

    @Override
    public void onClick(View v) {
        // Reports the group bound most recently, since holders are reused across positions.
        mListener.didChangeAudience(mCurrentGroup);
    }
}
