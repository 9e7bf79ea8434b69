/*
 * Subclasses AndroidX's LinearLayoutManager without changes; the three-argument constructor sets
 * orientation and reverse layout, and the one-argument constructor keeps the parent's defaults.
 */
package com.melrolor.rewardscore.customviews;

import android.content.Context;

/**
 * The app's vertical list layout manager; AndroidX's LinearLayoutManager under the name the
 * screens import.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
