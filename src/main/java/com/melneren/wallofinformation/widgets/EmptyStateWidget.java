/*
 * An empty-state placeholder showing an image, a main text and a secondary text, each set from the
 * EmptyStateAttrs XML attributes. Every constructor calls init, which inflates widget_empty_state
 * into this LinearLayout, binds the three child views and reads the attributes. showView and
 * removeView switch the whole widget between VISIBLE and GONE.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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

public class EmptyStateWidget extends LinearLayout{

    @BindView(R.id.empty_state_image)
    ImageView mImageView;

    @BindView(R.id.empty_state_main_text_view)
    TextView mMainTextView;

    @BindView(R.id.empty_state_secondary_text_view)
    TextView mSecondaryTextView;

    public EmptyStateWidget(Context context) {
        super(context);
        init(context, null);
    }

    public EmptyStateWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmptyStateWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EmptyStateWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this widget.
        View view = inflater.inflate(R.layout.widget_empty_state, this, true);
        ButterKnife.bind(this, view);

        // With null attrs, from the code-only constructor, all three lookups return their feed
        // defaults.
        TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyStateAttrs, 0, 0);
        try {
            int drawableId = styles.getResourceId(R.styleable.EmptyStateAttrs_emptyStateImage, R.drawable.large_feed_icon);
            Drawable drawable = getResources().getDrawable(drawableId, context.getTheme());
            mImageView.setImageDrawable(drawable);
            // Each attribute falls back on its own. Setting only emptyStateMainText keeps the
            // default image and the default secondary text.
            int mainStringId = styles.getResourceId(R.styleable.EmptyStateAttrs_emptyStateMainText, R.string.empty_state_main_feed_title);
            mMainTextView.setText(getResources().getString(mainStringId));
            int secondaryStringId = styles.getResourceId(R.styleable.EmptyStateAttrs_emptyStateSecondaryText, R.string.empty_state_main_feed_description);
            mSecondaryTextView.setText(getResources().getString(secondaryStringId));
        } finally {
            // finally returns the TypedArray even if a drawable or string lookup throws.
            styles.recycle();
        }
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public void removeView() {
        // This overload takes no argument and is separate from ViewGroup.removeView(View). It only
        // hides the widget with GONE, which also frees its layout space; the children stay
        // attached, and showView brings them back.
        setVisibility(GONE);
    }

}
