/*
 * A singleton factory that builds a new DefaultComponent on each call.
 */
package unnamed

object DefaultInstanceFactory : () -> DefaultComponent {
    override fun invoke() = DefaultComponent()
}
