/*
 * Feeds the posts list to a RecyclerView and can put a header row before the posts. The header
 * appears only when the current user's role allows creating posts; that role is read once from
 * CachedDataStore when the adapter is built. getItemCount, getItemViewType and onBindViewHolder
 * all check that same flag, which keeps row positions and post indexes aligned. Post rows get the
 * PostContentListener so their holders can report option clicks.
 */
package com.melneren.wallofinformation.controllers.posts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.User;

import java.util.ArrayList;

public class MainPostsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Post> mPosts;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private PostContentListener mPostContentListener;
    /**
     * Read once at construction, so a later role change does not alter this adapter's header
     * decision.
     */
    private User mCurrentUser;

    public MainPostsRecyclerAdapter(Context context, ArrayList<Post> posts, PostContentListener postContentListener) {
        mContext = context;
        mPosts = posts;
        mPostContentListener = postContentListener;
        mCurrentUser = CachedDataStore.getInstance(mContext).getmCurrentUser();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_main_post_header, parent, false);
            holder = new MainPostsHeaderHolder(mContext, inflatedView);
        }
        else if (viewType == TYPE_ITEM) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_main_post, parent, false);
            holder = new MainPostsHolder(mContext, inflatedView, mPostContentListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header rows skip this block and receive no data; only post rows are bound.
        if (holder instanceof MainPostsHolder) {
            Post post;
            // With the header present, every post sits one row later: for 3 posts, row 2 shows
            // mPosts.get(1).
            if (mCurrentUser.getRole().getAllowCreatePost()) {
                post = mPosts.get(position - 1);
            }
            else {
                post = mPosts.get(position);
            }
            MainPostsHolder mainPostsHolder = (MainPostsHolder) holder;
            mainPostsHolder.bindPost(post);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be the header, and only when the role allows creating posts; otherwise
        // row 0 is the first post.
        if (position == 0 && mCurrentUser.getRole().getAllowCreatePost()) {
            return TYPE_HEADER;
        }
        else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        if (mCurrentUser.getRole().getAllowCreatePost()) {
            return mPosts.size() + 1; //One for the header
        }
        else {
            return mPosts.size();
        }
    }
}
