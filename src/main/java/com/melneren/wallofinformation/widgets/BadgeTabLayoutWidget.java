/*
 * Adds icons and badge counts to tabs through a small builder. with() picks a tab, the builder
 * records what to change, and build() applies it to the tab's custom view. That view gets the icon
 * as child 0 and a hidden badge on the error_red color as child 1, and build() finds both by those
 * positions. Fields left unset on a builder leave the view as it is, so the icon and badge of one
 * tab can be updated by separate calls.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melneren.wallofinformation.R;

/**
 * A TabLayout whose tabs show an icon and a badge count. Each tab's custom view is a
 * TabLayoutIconWidget holding the icon and the badge; it is made on the first build() for a tab,
 * and later builds change only what their builder was given, e.g. a new icon keeps the badge.
 */
public class BadgeTabLayoutWidget extends TabLayout {

    public BadgeTabLayoutWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * getTabAt returns null for a position with no tab, and build() on such a builder fails, so
     * position must name an existing tab.
     */
    public Builder with(int position) {
        return with(getTabAt(position));
    }

    public Builder with(Tab tab) {
        return new Builder(getContext(), tab);
    }

    public static class Builder {

        private Context mContext;
        private Tab mTab;
        // null means "leave as it is" when build() runs.
        private Drawable mIcon;
        private Boolean mShowBadge;
        private Integer mBadgeCount;

        private Builder(Context context, Tab tab) {
            mContext = context;
            mTab = tab;
        }

        public Builder icon(Drawable icon) {
            mIcon = icon;
            return this;
        }

        /**
         * Visibility and count are separate: badgeCount(3) alone sets the text but leaves a hidden
         * badge hidden.
         */
        public Builder badge(boolean showBadge) {
            mShowBadge = showBadge;
            return this;
        }

        public Builder badgeCount(int badgeCount) {
            mBadgeCount = badgeCount;
            return this;
        }

        /**
         * Same as badge(false); the count text stays, so a later badge(true) shows the old number
         * again.
         */
        public Builder noBadge() {
            mShowBadge = false;
            return this;
        }

        public void build() {
            // A tab whose custom view was set elsewhere must still be a TabLayoutIconWidget, or
            // this cast throws.
            TabLayoutIconWidget tabView = (TabLayoutIconWidget) mTab.getCustomView();
            if (tabView == null) {
                tabView = createTabView();
                mTab.setCustomView(tabView);
            }

            // Reads children by the order createTabView adds them; changing that order breaks
            // these casts.
            ImageView iconImageView = (ImageView) tabView.getChildAt(0);
            TextView badgeTextView = (TextView) tabView.getChildAt(1);

            if (mIcon != null) {
                iconImageView.setImageDrawable(mIcon);
            }
            if (mBadgeCount != null) {
                badgeTextView.setText(String.valueOf(mBadgeCount));
            }
            if (mShowBadge != null) {
                badgeTextView.setVisibility(mShowBadge ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * The icon is child 0 and the badge child 1; the badge starts hidden.
         */
        private TabLayoutIconWidget createTabView() {
            TabLayoutIconWidget tabView = new TabLayoutIconWidget(mContext);
            tabView.setOrientation(LinearLayout.HORIZONTAL);
            tabView.setGravity(Gravity.CENTER);

            int iconSize = dp(24);
            ImageView iconImageView = new ImageView(mContext);
            iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tabView.addView(iconImageView, new LinearLayout.LayoutParams(iconSize, iconSize));

            TextView badgeTextView = new TextView(mContext);
            badgeTextView.setTextColor(Color.WHITE);
            badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badgeTextView.setGravity(Gravity.CENTER);
            badgeTextView.setMinWidth(dp(16));
            badgeTextView.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable badgeBackground = new GradientDrawable();
            // A radius of half the 16 dp height rounds the ends fully, and the 16 dp minimum width
            // turns a one-digit badge into a circle.
            badgeBackground.setCornerRadius(dp(8));
            badgeBackground.setColor(mContext.getResources().getColor(R.color.error_red));
            badgeTextView.setBackground(badgeBackground);
            badgeTextView.setVisibility(View.GONE);
            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(16));
            badgeParams.leftMargin = dp(2);
            tabView.addView(badgeTextView, badgeParams);

            return tabView;
        }

        private int dp(int value) {
            // applyDimension multiplies by the display density, and the int cast truncates, so 3
            // dp at density 1.5 gives 4 px, not 4.5.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
        }
    }
}
