package unnamed

/**
 * Wraps a three-argument content lambda and passes on only the item scope's own change bits.
 */
internal class CampaignItemContentLambda(val content: ContentSlot3) : ContentSlot3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val itemScope = p1 as LazyItemScope
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        // When the caller left these bits unset, they are filled in by comparing the item scope
        // with its last value.
        if ((changed and 0xe) == 0) {
            changed = changed or (if (composer.changed(itemScope)) 4 else 2)
        }
        // Skips only when the composer allows it and the masked flags show no change.
        if ((changed and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1190354145,
                    changed,
                    -1,
                    "com.appsamurai.appsprize.ui.components.CampaignLazyColumn.<anonymous>.<anonymous>.<anonymous> (CampaignLazyColumn.kt:55)"
                )
            }
            content.invoke(itemScope, composer, changed and 0xe)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
