package unnamed

/**
 * What ViewWrapper adapts a View to.
 */
interface ViewContainer
