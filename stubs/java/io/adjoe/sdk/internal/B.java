// Stand-in for the adjoe SDK's internal B: only the members this project's fragments call.
package io.adjoe.sdk.internal;

import android.content.Context;

public class B {
    private final Context context;
    private final Settings settings;

    public B(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
    }

    public static Context a(B b) {
        return b.context;
    }

    public static Settings h(B b) {
        return b.settings;
    }

    /** Where B keeps its string settings by key. */
    public interface Settings {
        void f(String key, String value);
    }
}
