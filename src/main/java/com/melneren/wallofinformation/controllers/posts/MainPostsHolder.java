/*
 * Holds one post row. bindPost fills the row's content and interactions widgets for a given post,
 * passing along the listener given at construction.
 */
package com.melneren.wallofinformation.controllers.posts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.widgets.PostContentWidget;
import com.melneren.wallofinformation.widgets.PostInteractionsWidget;

public class MainPostsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.main_post_content_widget)
    PostContentWidget mPostContentWidget;
    @BindView(R.id.main_post_interactions_widget)
    PostInteractionsWidget mPostInteractionsWidget;

    private Context mContext;
    private PostContentListener mPostContentListener;
    private Post mPost;

    public MainPostsHolder(Context context, View itemView, PostContentListener postContentListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mContext = context;
        itemView.setOnClickListener(this);

        mPostContentListener = postContentListener;

    }

    /**
     * Holders are reused across posts, so both widgets are set up again on every call rather than
     * once. The post is also remembered in mPost.
     */
    public void bindPost(Post post) {
        mPost = post;
        // The content widget receives the listener given at construction.
        mPostContentWidget.setupViewWithPost(post, mPostContentListener, true);
        mPostInteractionsWidget.setupViewWithPost(post);
    }

    @Override
    public void onClick(View v) {
        // Clicks on a post are currently ignored
    }
}
