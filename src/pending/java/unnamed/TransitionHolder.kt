package unnamed

class TransitionHolder(
    var transition: kk1<*>
) : l7 {
    /**
     * The state starts at the default color value, boxed to fit the generic mutable state.
     */
    val state = SnapshotStateFactory.createMutableState(ColorValue.box(ColorValue.ColorValueFactory.defaultValue()))
}
