package unnamed

/**
 * Fallback builds a separate view model and repository, not the provided instance.
 */
class PermissionViewModelFactory : () -> PermissionViewModel {
    override fun invoke(): PermissionViewModel {
        return PermissionViewModel(PermissionRepository())
    }
}
