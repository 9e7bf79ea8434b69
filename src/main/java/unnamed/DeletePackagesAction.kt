/*
 * Deletes the AppList rows whose package_name is in the given collection, run as a zero-argument
 * function.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import io.adjoe.sdk.internal.C

internal class DeletePackagesAction(
    private val dbHelper: C,
    private val packageNames: Collection<String>
) : () -> Unit {
    override fun invoke() {
        val db: SQLiteDatabase = C.f(dbHelper).writableDatabase
        // one bound placeholder per package name
        val wherePackageName: String =
            packageNames.joinToString(",", prefix = "package_name IN (", postfix = ")") {
                "?"
            }
        // Two names, for example, give "package_name IN (?,?)" with both names bound in order.
        db.delete("AppList", wherePackageName, packageNames.toTypedArray())
    }
}
