/*
 * A row of an icon and a label, set from the BottomSheetRowAttrs XML attributes. Every constructor
 * calls init, which inflates widget_bottom_sheet_row into this LinearLayout, binds the two child
 * views with ButterKnife, then reads the attributes. Any attribute that is absent falls back to a
 * default icon or text.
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

public class BottomSheetRowWidget extends LinearLayout {

    @BindView(R.id.bottom_sheet_row_image_view)
    ImageView mImageView;

    @BindView(R.id.bottom_sheet_row_text_view)
    TextView mTextView;

    public BottomSheetRowWidget(Context context) {
        super(context);
        init(context, null);
    }

    public BottomSheetRowWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BottomSheetRowWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BottomSheetRowWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the row's views become children of this widget and view refers
        // to this widget.
        View view = inflater.inflate(R.layout.widget_bottom_sheet_row, this, true);
        // Binding must come before the try block, because mImageView and mTextView stay null until
        // it runs.
        ButterKnife.bind(this, view);

        // For a widget built in code, attrs is null, and both lookups then return their defaults:
        // post_info_icon and bottom_sheet_text_post_details.
        TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BottomSheetRowAttrs, 0, 0);
        try {
            int drawableId = styles.getResourceId(R.styleable.BottomSheetRowAttrs_bottomSheetRowIcon, R.drawable.post_info_icon);
            Drawable drawable = getResources().getDrawable(drawableId, context.getTheme());
            mImageView.setImageDrawable(drawable);
            int stringId = styles.getResourceId(R.styleable.BottomSheetRowAttrs_bottomSheetRowText, R.string.bottom_sheet_text_post_details);
            mTextView.setText(getResources().getString(stringId));
        } finally {
            // Recycling in finally returns the TypedArray even when a resource lookup throws.
            styles.recycle();
        }
    }
}
