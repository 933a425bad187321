/*
 * A settings row that inflates its own layout, binds its two text views and sets its label from a
 * styled attribute. Every constructor funnels into init, so the views are bound before any caller
 * can reach showCount. showCount reveals and fills the count view only for a nonzero count.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;

public class SettingsOptionsWidget extends LinearLayout {

    @BindView(R.id.settings_cell_option_text_view)
    TextView mCellOptionsTextView;

    @BindView(R.id.settings_cell_option_count_text_view)
    TextView mCellOptionsCountTextView;

    public SettingsOptionsWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SettingsOptionsWidget(Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingsOptionsWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SettingsOptionsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // bind can find them under it.
        View view = inflater.inflate(R.layout.widget_settings_option, this, true);
        ButterKnife.bind(this, view);

        // retrieve attributes
        TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingsOptionsWidgetAttrs,0,0);

        try {
            // A row without the attribute falls back to the favorites label.
            int stringReference = styles.getResourceId(R.styleable.SettingsOptionsWidgetAttrs_settingsOptionText, R.string.settings_option_favorites);
            mCellOptionsTextView.setText(getResources().getString(stringReference, context.getTheme()));
        }
        finally {
            // Recycling in finally returns the TypedArray to the framework's pool even if the
            // lookup or setText throws.
            styles.recycle();
        }
    }

    public void showCount(int count){
        // A count of 0 makes no change at all, so the count view keeps its current visibility and
        // text.
        if(count != 0){
            mCellOptionsCountTextView.setVisibility(View.VISIBLE);
            mCellOptionsCountTextView.setText(String.valueOf(count));
        }
    }
}
