/*
 * Fallback for the home view model local, built with a new session and repository on each call.
 */
package unnamed

class AptViewModelFactory : () -> HomeViewModel {
    override fun invoke(): HomeViewModel {
        return HomeViewModel(SessionViewModel(), HomeRepository())
    }
}
