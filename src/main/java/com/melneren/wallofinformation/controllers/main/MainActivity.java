/*
 * Hosts the signed-in screens: four fragments for posts, profile, notifications and settings in a
 * ViewPager joined to a tab layout that can show badges. A top bar holds the user's picture, a
 * search field and a title. onCreate loads the cached user's image, builds the pager and tabs, and
 * wires the search field to the posts fragment. The tab listener swaps each tab's icon between its
 * selected and unselected drawable, shows the search field only on the posts tab and a localized
 * title elsewhere, and clears notifications when that tab opens. The notification fragment reports
 * unread counts through countReadFlagFalse, and results from other screens arrive in
 * onActivityResult, keyed by result code.
 */
package com.melneren.wallofinformation.controllers.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.controllers.comments.CommentsActivity;
import com.melneren.wallofinformation.controllers.notifications.NotificationFragment;
import com.melneren.wallofinformation.controllers.notifications.NotificationFragmentListener;
import com.melneren.wallofinformation.controllers.posts.CreatePostActivity;
import com.melneren.wallofinformation.controllers.posts.MainPostsFragment;
import com.melneren.wallofinformation.controllers.profile.MainProfileFragment;
import com.melneren.wallofinformation.controllers.settings.SelectLanguageActivity;
import com.melneren.wallofinformation.controllers.settings.SettingsFragment;
import com.melneren.wallofinformation.helpers.KeyboardHelper;
import com.melneren.wallofinformation.helpers.NavigationHelper;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.UserService;
import com.melneren.wallofinformation.widgets.BadgeTabLayoutWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Main Activity that holds tablayout viewpager
 */
public class MainActivity extends AppCompatActivity implements NotificationFragmentListener
{

    private Context mContext;
    // Instantiates fragments
    private MainPostsFragment mMainPostsFragment = new MainPostsFragment();
    private MainProfileFragment mMainProfileFragment = new MainProfileFragment();
    private NotificationFragment mNotificationFragment = new NotificationFragment();
    private SettingsFragment mSettingsFragment = new SettingsFragment();
    // Unselected Icons
    private int[] unselectedIcons = {R.drawable.feed_icon,R.drawable.contacts_icon,R.drawable.notifications_icon,R.drawable.menu_icon};
    // Selected Icons
    private int[] selectedIcons = {R.drawable.selected_feed_icon,R.drawable.selected_contacts_icon,R.drawable.selected_notifications_icon,R.drawable.selected_menu_icon};
    // Titles on top of Tabs
    private String[] mTitles;
    /**
     * Position of the selected tab, written by the tab listener; countReadFlagFalse reads it to
     * skip badge updates while the notifications tab is open.
     */
    private int tabPosition;
    /**
     * Used by resetCounter's callback to store a notification count of zero.
     */
    private WOISharedPreferences sharedPreferences;
    @BindView(R.id.main_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.main_tab_layout)
    BadgeTabLayoutWidget mTablayout;
    @BindView(R.id.main_navigation_user_icon)
    SelectableRoundedImageView mUserIcon;
    @BindView(R.id.main_navigation_search_relative_layout)
    RelativeLayout mSearchRelativeLayout;
    @BindView(R.id.main_navigation_search_edit_text)
    EditText mSearchEditText;
    @BindView(R.id.main_navigation_title)
    TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        mContext = this;
        sharedPreferences = new WOISharedPreferences(this);

        // Filled by LoginActivity before it starts this activity; the image load below reads the
        // picture URL from it.
        User currentUser = CachedDataStore.getInstance(getApplicationContext()).getmCurrentUser();

        // Gets User profile picture if exists
        Glide.with(mContext).load(currentUser.getImageUrl())
                .error(mContext.getDrawable(R.drawable.loading_image))
                .centerCrop().into(mUserIcon);

        setupViewPagerAndTabLayout();
        setupEditText();
    }

    private void setupViewPagerAndTabLayout()
    {
        // Stored fragments
        List<Fragment> fragmentList = new ArrayList<>();
        // This order fixes each tab position (0 posts, 1 profile, 2 notifications, 3 settings) and
        // must match the icon arrays, the title array and the position checks in the tab listener.
        fragmentList.add(mMainPostsFragment);
        fragmentList.add(mMainProfileFragment);
        fragmentList.add(mNotificationFragment);
        fragmentList.add(mSettingsFragment);
        MainFragmentAdapter fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // With four pages, a limit of three keeps the other three pages retained while one is
        // shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(fragmentAdapter);

        // Links the tabs to the pages; the icons are set after this call, once the tabs exist.
        mTablayout.setupWithViewPager(mViewPager);

        // Resources localized to the selected language, used for the tab titles
        WOISharedPreferences sharedPreferences = new WOISharedPreferences(mContext);
        // Builds resources for the language saved in preferences, so the tab titles follow the
        // app's chosen language rather than the device locale.
        String selectedLanguage = sharedPreferences.getSelectedLanguage();
        Configuration conf = mContext.getResources().getConfiguration();
        Configuration localizedConf = new Configuration(conf);
        localizedConf.setLocale(new Locale(selectedLanguage));
        Context localizedContext = mContext.createConfigurationContext(localizedConf);
        Resources resources = localizedContext.getResources();

        // Sets initial tab icons
        mTablayout.with(0).icon(getDrawable(R.drawable.selected_feed_icon)).badgeCount(0).noBadge().build();
        // Tabs 1 to 3 start with plain icons and no badge, while the posts tab starts with its
        // selected icon because the pager opens on page 0.
        mTablayout.with(1).icon(getDrawable(R.drawable.contacts_icon)).badgeCount(0).noBadge().build();
        mTablayout.with(2).icon(getDrawable(R.drawable.notifications_icon)).badgeCount(0).noBadge().build();
        mTablayout.with(3).icon(getDrawable(R.drawable.menu_icon)).badgeCount(0).noBadge().build();

        mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bluish));

        mTitles = new String[]{
                resources.getString(R.string.main_navigation_posts),
                resources.getString(R.string.main_navigation_profile),
                resources.getString(R.string.main_navigation_notifications),
                resources.getString(R.string.main_navigation_settings)
        };

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            // Sets selected icon and title for tabs
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Stored first so that countReadFlagFalse sees the newly selected tab.
                tabPosition = tab.getPosition();
                mTablayout.with(tab).icon(getDrawable(selectedIcons[tab.getPosition()])).build();
                if(tab.getPosition() != 0)
                {
                    // Opening notifications clears its badge, reloads the list and asks the server
                    // to reset the unread counter.
                    if(tab.getPosition() == 2)
                    {
                        mTablayout.with(2).badgeCount(0).noBadge().build();
                        mNotificationFragment.pullToRefresh();
                        resetCounter();
                    }
                    mTitleTextView.setText(mTitles[tab.getPosition()]);
                    mTitleTextView.setVisibility(View.VISIBLE);
                    mSearchRelativeLayout.setVisibility(View.GONE);
                }
                else
                {
                    // The posts tab shows the search field instead of a title and resets the posts
                    // list.
                    mTitleTextView.setVisibility(View.GONE);
                    mSearchRelativeLayout.setVisibility(View.VISIBLE);
                    mMainPostsFragment.resetView();
                }
            }

            // Sets unselect icons for tabs
            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                // Restores the plain icon at the same index used for the selected icon.
                mTablayout.with(tab).icon(getDrawable(unselectedIcons[tab.getPosition()])).build();
            }

            // Refreshes the content of a reselected tab
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                if(tab.getPosition() == 0)
                {
                    mMainPostsFragment.resetView();
                }
                else if(tab.getPosition() == 2)
                {
                    mNotificationFragment.pullToRefresh();
                }

            }
        });
    }

    /**
     * The stored notification count is set to zero only after the server responds; offline,
     * nothing is sent or stored.
     */
    public void resetCounter()
    {
        if(NetworkHelper.isNetworkAvailable(mContext)) {
            UserService.resetCounterNotifications(mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    sharedPreferences.setNotificationCount(0);
                }
            });
        }
    }

    private void setupEditText()
    {
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;

                // Only the Done action triggers a search; other actions return false, which leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // User has pressed Done action button, call the method that interacts with web-service using search parameter
                    // pass the text that user has entered
                    mMainPostsFragment.searchPostsFromServer(v.getText().toString());
                    KeyboardHelper.closeKeyboard(mContext, v.getWindowToken());
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.main_navigation_user_icon)
    public void goToUserProfile(View v)
    {

        // Opens the profile of the cached current user, the same user whose picture appears in the
        // top bar.
        User user = CachedDataStore.getInstance(getApplicationContext()).getmCurrentUser();
        NavigationHelper.navigateToUsersProfile(mContext, user);
    }

    // Handles results of created posts, comment counts and log out
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code alone; the request code is not checked.
        switch (resultCode)
        {
            // If user created a new post will retreive data and add post to list
            case CreatePostActivity.CREATED_POST_RESULT:
                // The created post arrives as JSON under the post key, and is added to the list
                // only when parsing gives a non-null post.
                Post createdPost = new Gson().fromJson(data.getExtras().getString("post"), Post.class);
                if(createdPost != null)
                {
                    mMainPostsFragment.addNewlyCreatedPost(createdPost);
                }
                break;
            case CommentsActivity.COMMENTS_COUNT_RESULT:
                Post post = new Gson().fromJson(data.getExtras().getString("post"), Post.class);
                // A missing count reads as zero.
                int commentsCount = data.getExtras().getInt(CommentsActivity.COMMENT_COUNT_KEY,0);
                mMainPostsFragment.updateCommentsCount(post,commentsCount);
                break;
            // This result rebuilds the tabs and titles, for example after the language changes in
            // settings.
            case SelectLanguageActivity.CHANGED_LANGUAGE_RESULT:
                setupViewPagerAndTabLayout();
                setupEditText();
                break;
        }
    }

    @Override
    public void countReadFlagFalse(int countReadFlagFalse)
    {
        // While the notifications tab is shown the count is ignored, since opening that tab
        // already cleared the badge. For example, three unread notifications while on the posts
        // tab show a badge of 3, and a count of zero hides the badge.
        if(tabPosition != 2)
        {
            if(countReadFlagFalse == 0)
            {
                mTablayout.with(2).badgeCount(countReadFlagFalse).noBadge().build();
            }
            else
            {
                mTablayout.with(2).badge(true).badgeCount(countReadFlagFalse).build();
            }

        }
    }
}
