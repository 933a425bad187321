/*
 * Turns the audience group list into rows, one per group. Each row is built with the tap listener
 * and with the selection known when the adapter was made. The adapter keeps the list reference it
 * is given and does not track selection changes itself; the activity swaps in a new adapter
 * instead.
 */
package com.melneren.wallofinformation.controllers.select_audience;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.SingleSelectionInterface;

import java.util.ArrayList;

public class SelectAudienceRecyclerAdapter extends RecyclerView.Adapter<SelectAudienceViewHolder> {

    private ArrayList<SingleSelectionInterface> mGroups;
    private ChangedAudienceListener mListener;
    private Context mContext;
    private SingleSelectionInterface mSelectedGroup;

    public SelectAudienceRecyclerAdapter(ArrayList<SingleSelectionInterface> groups, ChangedAudienceListener listener, SingleSelectionInterface selectedAudience, Context context) {
        this.mGroups = groups;
        this.mListener = listener;
        this.mSelectedGroup = selectedAudience;
        this.mContext = context;
    }

    @Override
    public SelectAudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_select_audience, parent, false);
        // Each holder takes mSelectedGroup at this point, so the checked row cannot change without
        // new holders.
        return new SelectAudienceViewHolder(inflatedView, mListener, mSelectedGroup, mContext);
    }

    // Converts the data at the current position into a form the ViewHolder needs
    @Override
    public void onBindViewHolder(SelectAudienceViewHolder holder, int position) {
        SingleSelectionInterface group = mGroups.get(position);
        holder.bind(group);
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; the activity builds this adapter only after the groups have been
        // parsed.
        return mGroups.size();
    }
}
