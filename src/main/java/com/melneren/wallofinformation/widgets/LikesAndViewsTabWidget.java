/*
 * Turns an inflated icon and text pair into a tab that switches between a selected and an
 * unselected look. Every constructor ends in init, which inflates the layout into this
 * LinearLayout, binds the two child views and reads two icon resource IDs from XML attributes,
 * falling back to built-in drawables. It leaves the tab unselected. Afterwards setAsSelected and
 * setAsUnselected swap the text colour and icon, and setCount writes the number shown.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;

public class LikesAndViewsTabWidget extends LinearLayout {

    @BindView(R.id.widget_likes_view_image_view)
    ImageView mImageView;

    @BindView(R.id.widget_likes_view_text_view)
    TextView mTextView;

    /**
     * Drawable resource IDs read once in init and then only used by the two state setters.
     */
    private int mSelectedId;
    private int mUnselectedId;


    public LikesAndViewsTabWidget(Context context) {
        super(context);
        init(context, null);
    }

    public LikesAndViewsTabWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LikesAndViewsTabWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LikesAndViewsTabWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        //Set up view
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with true attaches the inflated layout as a child of this widget, so the
        // bind below searches this view's tree.
        View view = layoutInflater.inflate(R.layout.widget_likes_views_tab, this, true);
        // Must run before anything touches mImageView or mTextView, which stay null until bound.
        ButterKnife.bind(this, view);

        //Set attributes (selected icon, unselected icon)
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LikesViewsTabWidgetAttrs , 0, 0);
        try {
            // With attrs null, as from the one-argument constructor, no attribute is found and
            // both IDs take their default drawables.
            mSelectedId = typedArray.getResourceId(R.styleable.LikesViewsTabWidgetAttrs_likesViewsSelectedIcon, R.drawable.selected_views_icon);
            mUnselectedId = typedArray.getResourceId(R.styleable.LikesViewsTabWidgetAttrs_likesViewsUnselectedIcon, R.drawable.views_icon);
        }finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            typedArray.recycle();
        }

        // Runs last because it needs both the bound views and mUnselectedId.
        setAsUnselected();
    }

    //public
    public void setAsSelected() {
        mTextView.setTextColor(getResources().getColor(R.color.bluish));
        mImageView.setImageDrawable(getResources().getDrawable(mSelectedId));
    }

    public void setAsUnselected() {
        mTextView.setTextColor(getResources().getColor(R.color.warm_grey));
        mImageView.setImageDrawable(getResources().getDrawable(mUnselectedId));
    }

    public void setCount(double count) {
        // No decimals, rounding half up, so 12.4 shows "12" and 12.5 shows "13".
        mTextView.setText(String.format("%.0f", count));
    }

}
