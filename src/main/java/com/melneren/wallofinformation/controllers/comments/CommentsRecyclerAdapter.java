/*
 * Adapts the activity's comment list to a RecyclerView, one cell_post_comments row per
 * PostComment. It keeps the list it is given by reference instead of copying it, so the activity
 * edits that list and then calls the notify methods, while getItemCount and onBindViewHolder read
 * it live. Each row's holder receives the same CommentsListener, which routes row actions back to
 * the activity.
 */
package com.melneren.wallofinformation.controllers.comments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.PostComment;

import java.util.ArrayList;

public class CommentsRecyclerAdapter extends RecyclerView.Adapter<CommentsViewHolder> {

    private Context mContext;
    private CommentsListener mCommentsListener;
    private ArrayList<PostComment> mPostComments;

    /*
    Constructors
     */
    public CommentsRecyclerAdapter(Context context, ArrayList<PostComment> postComments, CommentsListener commentsListener) {
        mContext = context;
        mPostComments = postComments;
        mCommentsListener = commentsListener;
    }
    /*
    End Constructors
     */

    /*
    Public Pass-Through Methods
     */
    @Override
    public CommentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_post_comments, parent, false);
        return new CommentsViewHolder(mContext, inflatedView, mCommentsListener);
    }

    @Override
    public void onBindViewHolder(CommentsViewHolder holder, int position) {
        PostComment postComment = mPostComments.get(position);
        holder.bind(postComment);
    }

    @Override
    public int getItemCount() {
        return mPostComments.size();
    }
    /*
    End Public Pass-Through Methods
     */
}
