/*
 * Carries a screen session, an optional route and a data source as a fetch outcome, compared field
 * by field.
 */
package unnamed

import coil.decode.DataSource

class ScreenEntry(
    val screen: Session,
    val route: String?,
    val dataSource: DataSource,
) : FetchOutcome() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // dataSource is compared by identity, which for Coil's enum constants matches equality and
        // agrees with hashCode.
        return other is ScreenEntry &&
                screen == other.screen &&
                route == other.route &&
                dataSource === other.dataSource
    }

    override fun hashCode(): Int {
        var result = screen.hashCode()
        result = 31 * result + (route?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
