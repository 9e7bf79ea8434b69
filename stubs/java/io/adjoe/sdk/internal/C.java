// Stand-in for the adjoe SDK's internal C (its database holder): only the members this project's fragments call.
package io.adjoe.sdk.internal;

import android.database.sqlite.SQLiteOpenHelper;

public class C {
    private final SQLiteOpenHelper openHelper;

    public C(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public static SQLiteOpenHelper f(C c) {
        return c.openHelper;
    }
}
