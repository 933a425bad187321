/*
 * Static routes to other screens. Each one packs its arguments into a Bundle, turning model
 * objects into JSON strings with Gson, and the target activity reads them back under the same key.
 * Most routes play a right-to-left slide. The image detail route keeps the default transition. The
 * context must be an Activity, and an AppCompatActivity for most routes, because transitions and
 * results are started by casting it.
 */
package com.melneren.wallofinformation.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.controllers.comment_likes.CommentLikesActivity;
import com.melneren.wallofinformation.controllers.comments.CommentsActivity;
import com.melneren.wallofinformation.controllers.image_detail.ImageDetailActivity;
import com.melneren.wallofinformation.controllers.likes_and_views.LikesAndViewsActivity;
import com.melneren.wallofinformation.controllers.profile.UserProfileActivity;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.PostComment;
import com.melneren.wallofinformation.models.User;

public class NavigationHelper {

    public static void navigateToUsersProfile(Context context, User user){

        // Relies on the current user having been cached earlier, as the splash does after fetching
        // it.
        User currentUser = CachedDataStore.getInstance(context).getmCurrentUser();
        // When the role does not allow viewing profiles, the call does nothing and shows no
        // message.
        if(currentUser.getRole().getAllowViewProfile()) {
            Intent intent = new Intent(context, UserProfileActivity.class);
            Bundle  bundle = new Bundle();
            // The key "USER_KEY" is a literal, so it must match what UserProfileActivity reads.
            bundle.putString("USER_KEY", new Gson().toJson(user));
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
        }
    }

    public static void navigateToPostImageDetail(Context context, String imageURL){

        Intent intent = new Intent(context, ImageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL_KEY", imageURL);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void navigateToComments(Context context, Post post, PostComment postComment, Boolean shouldOpenKeyboard){

        Intent intent = new Intent(context, CommentsActivity.class);
        Bundle bundle = new Bundle();
        // Keys come from CommentsActivity constants, so sender and receiver stay in step.
        bundle.putString(CommentsActivity.POST_KEY, new Gson().toJson(post));

        // A null comment leaves the key out of the bundle entirely rather than storing a null
        // value.
        if(postComment != null){
            bundle.putString(CommentsActivity.COMMENT_KEY, new Gson().toJson(postComment));
        }

        // The Boolean is unboxed here, so passing null throws NullPointerException.
        bundle.putBoolean(CommentsActivity.KEYBOARD_KEY, shouldOpenKeyboard);
        // Started for a result under COMMENTS_REQUEST, so the caller's onActivityResult runs when
        // the comments screen closes.
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, CommentsActivity.COMMENTS_REQUEST);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
    }

    public static void navigateToCommentLikes(Context context, PostComment postComment){

        Intent intent = new Intent(context, CommentLikesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("POST_COMMENT_KEY", new Gson().toJson(postComment));
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
    }

    public static void navigateToPostLikesAndViews(Context context, Post post){

        Intent intent = new Intent(context, LikesAndViewsActivity.class);
        Bundle bundle = new Bundle();
        // This route uses the lower-case key "post", unlike the upper-case keys of the other
        // routes.
        bundle.putString("post", new Gson().toJson(post));
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}
