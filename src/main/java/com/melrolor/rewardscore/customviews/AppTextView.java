/*
 * A plain AppCompatTextView subclass that adds no behaviour; its three constructors pass straight
 * to the parent, so it can be created in code or inflated from XML with attributes and a default
 * style.
 */
package com.melrolor.rewardscore.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, used in layouts such as the main toolbar title.
 */
public class AppTextView extends AppCompatTextView {
    public AppTextView(Context context) {
        super(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
