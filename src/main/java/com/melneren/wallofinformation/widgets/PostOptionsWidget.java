/*
 * A button made of an icon and a label. Its icon and text come from XML attributes, and its colour
 * shows whether the option is active. init inflates and binds the two views, then reads the
 * attributes; setOptionActive repaints both parts.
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

public class PostOptionsWidget extends LinearLayout {

    @BindView(R.id.post_options_widget_image_view) ImageView mImageView;
    @BindView(R.id.post_options_widget_text_view) TextView mTextView;

    private Context mContext;

    public PostOptionsWidget(Context context) {
        super(context);
        init(context, null);
    }

    public PostOptionsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PostOptionsWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PostOptionsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_post_options, this, true);
        ButterKnife.bind(this, view);

        /**
         * Handle custom attributes
         */
        TypedArray postOptionsWidgetAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PostOptionsWidgetAttrs, 0, 0);
        // With null attrs, as from the one-argument constructor, the array holds no values, so
        // both defaults apply. The finally block recycles the array even if a lookup throws.
        try {
            // The favourite icon and text are the defaults.
            int imageViewSrc = postOptionsWidgetAttrs.getResourceId(R.styleable.PostOptionsWidgetAttrs_postOptionsIcon, R.drawable.favorite_icon);
            // Passing the theme lets theme attributes inside the drawable resolve.
            mImageView.setImageDrawable(getResources().getDrawable(imageViewSrc, context.getTheme()));

            // Like the icon, the text is read as a resource id, so the attribute must reference a
            // string resource and not hold literal text.
            int textViewText = postOptionsWidgetAttrs.getResourceId(R.styleable.PostOptionsWidgetAttrs_postOptionsText, R.string.favorite);
            mTextView.setText(getResources().getString(textViewText));
        } finally {
            postOptionsWidgetAttrs.recycle();
        }
    }

    /**
     * The Boolean is unboxed by the test. true tints the icon and text bluish; false tints both
     * warm grey, which undoes an earlier active state.
     */
    public void setOptionActive(Boolean setActive) {
        if (setActive) {
            mImageView.setColorFilter(getResources().getColor(R.color.bluish));
            mTextView.setTextColor(getResources().getColor(R.color.bluish));
        } else {
            mImageView.setColorFilter(getResources().getColor(R.color.warm_grey));
            mTextView.setTextColor(getResources().getColor(R.color.warm_grey));
        }
    }
}
