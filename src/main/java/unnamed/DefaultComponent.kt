package unnamed

/** The component DefaultInstanceFactory builds; callers use no member of it. */
class DefaultComponent
