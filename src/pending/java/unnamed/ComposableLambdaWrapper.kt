package unnamed

class ComposableLambdaWrapper(val modifier: AppItemStyle,val state: FontValue, val changed:Int) : (
	Composer?,
	Int
) -> Unit {
	/**
	 * changedFlags is ignored. The stored changed is forwarded with bit 0 set.
	 */
	override fun invoke(composer: Composer?, changedFlags: Int) {
		appsNavView(modifier,state,composer, changed or 1)
	}
}
