/*
 * Feeds a list of PostInfo entries to LikesAndViewsHolder rows, showing only each entry's user.
 * The list is kept by reference, so a caller that appends to it and then notifies the adapter
 * changes what is shown without passing data in again.
 */
package com.melneren.wallofinformation.controllers.likes_and_views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.PostInfo;

import java.util.ArrayList;

public class LikesAndViewsRecyclerAdapter extends RecyclerView.Adapter<LikesAndViewsHolder> {

    private Context mContext;
    /**
     * The same list object the caller passed in; its current size is the row count.
     */
    private ArrayList<PostInfo> mPostInfos;
    private LikesAndViewsListener mLikesAndViewsListener;

    // Constructor
    public LikesAndViewsRecyclerAdapter(Context context, ArrayList<PostInfo> postInfos, LikesAndViewsListener likesAndViewsListener) {
        mContext = context;
        mPostInfos = postInfos;
        mLikesAndViewsListener = likesAndViewsListener;
    }

    // Inflates/inits the view
    @Override
    public LikesAndViewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_main_post_likes, parent, false);

        // The holder gets the context given to this adapter, not the parent's, for image loading,
        // and every row shares one listener.
        return new LikesAndViewsHolder(mContext, inflatedView, mLikesAndViewsListener);
    }

    // Sets the view with the user of each post info
    @Override
    public void onBindViewHolder(LikesAndViewsHolder holder, int position) {

        PostInfo postInfo = mPostInfos.get(position);
        holder.bind(postInfo.getUser());

    }

    // Returns the number of post infos
    @Override
    public int getItemCount() {
        return mPostInfos.size();
    }

}
