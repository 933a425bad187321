/*
 * Feeds a list of posts to a RecyclerView, one cell_settings_post row per post, and passes each
 * tapped post to the given listener through the view holders. A single flag chosen at construction
 * makes every row show either an approval status or the submitter's name.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.Post;

import java.util.ArrayList;

public class SettingsPostRecyclerAdapter extends RecyclerView.Adapter<SettingsPostViewHolder> {

    private Context mContext;
    private SettingsPostListener mSettingsPostListener;

    /**
     * The caller's list is kept by reference, so changes to it appear after the caller notifies
     * the adapter.
     */
    private ArrayList<Post> mPosts;
    private Boolean mIsPendingPosts;

    public SettingsPostRecyclerAdapter(Context context, ArrayList<Post> posts, SettingsPostListener settingsPostListener, Boolean isPendingPosts) {
        mContext = context;
        mPosts = posts;
        mSettingsPostListener = settingsPostListener;
        mIsPendingPosts = isPendingPosts;
    }

    @Override
    public SettingsPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflatedView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cell_settings_post, parent, false);

        // The holder gets the adapter's own context, used for images and resources, while the row
        // is inflated with the parent's context.
        return new SettingsPostViewHolder(mContext, inflatedView, mSettingsPostListener);
    }

    @Override
    public void onBindViewHolder(SettingsPostViewHolder holder, int position) {
        Post post = mPosts.get(position);
        // mIsPendingPosts is unboxed inside bind, so it must not be null.
        holder.bind(post, mIsPendingPosts);
    }

    @Override
    public int getItemCount() {
        return mPosts.size();
    }
}
