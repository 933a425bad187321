/*
 * A LinearLayout subtype that adds no behaviour; its four constructors pass their arguments
 * straight to LinearLayout, so it can be named in layout files and used anywhere a LinearLayout
 * is.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabLayoutIconWidget extends LinearLayout {

    public TabLayoutIconWidget(Context context) {
        super(context);
    }

    public TabLayoutIconWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutIconWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabLayoutIconWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
