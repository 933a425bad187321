/*
 * Shows who liked and who viewed one post as two swipeable pages of LikesFragment. onCreate takes
 * the post from the intent as a JSON string under POST_KEY or, if that decodes to null, fetches it
 * by the id under POST_ID_KEY; either path ends in setupLikesAndViewsFragmentAdapter. mTabWidgets
 * keeps the two tab widgets in tab order, so a tab's position picks its widget. The fragments
 * write their totals into those same widgets.
 */
package com.melneren.wallofinformation.controllers.likes_and_views;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.PostsService;
import com.melneren.wallofinformation.widgets.LikesAndViewsTabWidget;

import java.util.ArrayList;

public class LikesAndViewsActivity extends AppCompatActivity {

    @BindView(R.id.likes_and_views_tab_layout) TabLayout mTablayout;
    @BindView(R.id.likes_and_views_view_pager) ViewPager mViewPager;

    @BindView(R.id.likes_view_tab_text_view) LikesAndViewsTabWidget mLikesTabWidget;
    @BindView(R.id.views_view_tab_text_view) LikesAndViewsTabWidget mViewsTabWidget;

    /**
     * Index 0 is the likes widget and 1 the views widget, matching the adapter's page order.
     */
    private ArrayList<LikesAndViewsTabWidget> mTabWidgets = new ArrayList<>();
    private Context mContext;

    public static final String POST_KEY = "post";
    public static final String POST_ID_KEY = "postId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes_and_views);
        // Must follow setContentView, since binding searches the layout just set.
        ButterKnife.bind(this);

        mContext = this;

        mTabWidgets.add(mLikesTabWidget);
        mTabWidgets.add(mViewsTabWidget);

        mLikesTabWidget.setAsSelected();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Gson returns null for a null string, so a missing POST_KEY falls through to the id
        // lookup.
        Post post = new Gson().fromJson(getIntent().getExtras().getString(POST_KEY), Post.class);

        if (post != null) {
            setupLikesAndViewsFragmentAdapter(post);
        } else {
            String postId = getIntent().getStringExtra(POST_ID_KEY);
            // With neither extra, the pager gets no adapter and stays empty.
            if (postId != null) {
                getPostWithStringId(postId);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the up arrow included, acts as back and so gets the slide-out animation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }


    private void setupLikesAndViewsFragmentAdapter(Post post) {
        LikesAndViewsFragmentAdapter fragmentAdapter = new LikesAndViewsFragmentAdapter(getSupportFragmentManager(), post);

        // With two pages, a limit of 1 keeps both fragments alive, so neither reloads when
        // swiping.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(fragmentAdapter);
        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                // Positions index mTabWidgets directly, so more tabs than widgets would throw
                // IndexOutOfBoundsException.
                mTabWidgets.get(tab.getPosition()).setAsSelected();
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) {
                mTabWidgets.get(tab.getPosition()).setAsUnselected();
            }
            @Override public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    /**
     * Does nothing offline; only a successful response whose data is a JSON object builds the
     * pager.
     */
    private void getPostWithStringId(String postId) {
        if (NetworkHelper.isNetworkAvailable(this)) {
            PostsService.getPostById(postId, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {

                    if (!response.getStatus()) {
                        // On failure the server's message is shown and the pager stays empty.
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    } else {
                        Gson gson = new Gson();

                        JsonElement jsonElement = response.getData();
                        if (jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            Post post = gson.fromJson(jsonObject, Post.class);
                            if (post != null) {
                                setupLikesAndViewsFragmentAdapter(post);
                            }
                        }
                    }
                }
            });
        }
    }
}
