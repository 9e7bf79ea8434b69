// Stand-in for one of Play services ads' proto messages (shrunk name lj2), the element of CacheConfigMessage's repeated field: only the members this project's fragments call.
package unnamed;

public final class lj2 {
}
