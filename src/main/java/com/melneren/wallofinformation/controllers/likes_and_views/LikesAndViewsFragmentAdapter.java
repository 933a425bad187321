/*
 * Supplies the two pages of the likes-and-views pager. Both pages are LikesFragment instances that
 * differ only in a boolean argument.
 */
package com.melneren.wallofinformation.controllers.likes_and_views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.melneren.wallofinformation.models.Post;

public class LikesAndViewsFragmentAdapter extends FragmentPagerAdapter {

    public LikesAndViewsFragmentAdapter(FragmentManager fm, Post post) {
        super(fm);
        mPost = post;
    }

    private Post mPost;

    @Override
    public Fragment getItem(int position) {
        LikesFragment likesFragment = new LikesFragment();
        Bundle bundle = new Bundle();
        // The post travels as a JSON string, which LikesFragment decodes with Gson in
        // onCreateView.
        bundle.putString(LikesFragment.POST_KEY, new Gson().toJson(mPost));

        // Position 0 sets STATE_KEY true for likes and position 1 sets it false for views. Any
        // other position leaves it unset, which getBoolean reads as false.
        if (position == 0) {
            bundle.putBoolean(LikesFragment.STATE_KEY, true);
        } else if (position == 1) {
            bundle.putBoolean(LikesFragment.STATE_KEY, false);
        }

        likesFragment.setArguments(bundle);
        return likesFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Empty titles, so the tabs carry no text of their own.
        return "";
    }
}
