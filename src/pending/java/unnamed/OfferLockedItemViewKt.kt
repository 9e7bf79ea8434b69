package unnamed

import android.graphics.Typeface

fun OfferLockedItemView(
    style: AppItemStyle,
    item: FontValue,
    onClicked: () -> Unit,
    composer: Fs,
    changed: Int
) {
    var composer = composer
    composer = composer.h(-866928593)
    if (Ls.I()) {
        Ls.T(
            -866928593,
            changed,
            -1,
            "com.appsamurai.appsprize.ui.content.campaign.offer.OfferLockedItemView (OfferLockedItemView.kt:46)"
        )
    }
    composer.z(-492369756)
    var sizeValue: Any? = composer.A()
    val composerCompanion = Fs.a_4
    // The size holder is built only when the value read back equals the companion's sentinel.
    // Later passes reuse the cached instance, so a size measured earlier is not reset to the
    // initial value.
    if (sizeValue === composerCompanion.a()) {
        sizeValue = b81.j(Q80.b(Q80.b.a()), null, 2, null)
        composer.r(sizeValue)
    }
    composer.Q()
    // Holds the measured size of the card so the lock overlay can cover it
    val contentSize = sizeValue as cv0
    // Time items take their reward from timeRewards, and all other types take it from
    // otherRewards. Only the first entry is used, and an empty list yields null.
    val reward = (if (item.type == GroupType.Time) item.timeRewards else item.otherRewards)
        .firstOrNull() as RewardConfig?

    // Outer box
    composer.z(733328855)
    val modifierCompanion = androidx.compose.ui.e.a_4
    val alignmentCompanion = u3.a_4
    // Every box, row and column below repeats this order. The measure policy and the density,
    // layout direction and view configuration are read first. Then the node is emitted, and then
    // those three values are applied through Un1.b.
    val rootMeasurePolicy = NH1.a(alignmentCompanion, false, composer, 0, -1323940314)
    val rootDensity = composer.m(mt.c()) as PE
    val rootLayoutDirection = composer.m(mt.f()) as Id0
    val rootViewConfiguration = composer.m(mt.h()) as cr1
    val uiNodeCompanion = Es.W7
    val rootFactory = uiNodeCompanion.a()
    val rootContent = Td0.a(modifierCompanion)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(rootFactory) else composer.q()
    composer.G()
    val rootUpdater = Un1.a(composer)
    Un1.b(rootUpdater, rootMeasurePolicy, uiNodeCompanion.e())
    Un1.b(rootUpdater, rootDensity, uiNodeCompanion.c())
    Un1.b(rootUpdater, rootLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        rootContent,
        CG1.a(uiNodeCompanion, rootUpdater, rootViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    val fillWidth = androidx.compose.foundation.layout.e.g(modifierCompanion, 0.0f, 1, null)
    val largePadding = 16f
    val cardBackground = androidx.compose.foundation.c.d(
        no.a(fillWidth, vX0.e(QH.g(largePadding))),
        mp.k(rp.b(style.textColor), 0.1f, 0.0f, 0.0f, 0.0f, 14, null),
        null,
        2,
        null
    )
    composer.z(-492369756)
    var interactionValue: Any? = composer.A()
    // The interaction source follows the same create-once rule, so the click handling keeps one
    // source rather than a fresh one on each pass.
    if (interactionValue === composerCompanion.a()) {
        interactionValue = c90.a()
        composer.r(interactionValue)
    }
    composer.Q()
    val interactionSource = interactionValue as Pu0
    val clickableCard = androidx.compose.foundation.d.c(
        cardBackground,
        interactionSource,
        null,
        false,
        null,
        null,
        onClicked,
        28,
        null
    )
    composer.z(1157296644)
    val sizeStateChanged = composer.R(contentSize)
    var onPositioned: Any? = composer.A()
    // The callback is rebuilt when R reports that contentSize differs from last time, or when
    // nothing was cached yet. Otherwise it would keep writing into an older size holder that the
    // overlay no longer reads.
    if (sizeStateChanged || onPositioned === composerCompanion.a()) {
        onPositioned = { coordinates: Gd0 ->
            contentSize.setValue(Q80.b(coordinates.a()))
        }
        composer.r(onPositioned)
    }
    composer.Q()
    @Suppress("UNCHECKED_CAST")
    val positionedCard = androidx.compose.ui.layout.c.a(clickableCard, onPositioned as (Gd0) -> Unit)

    // Card box
    composer.z(733328855)
    val cardMeasurePolicy = NH1.a(alignmentCompanion, false, composer, 0, -1323940314)
    val cardDensity = composer.m(mt.c()) as PE
    val cardLayoutDirection = composer.m(mt.f()) as Id0
    val cardViewConfiguration = composer.m(mt.h()) as cr1
    val cardFactory = uiNodeCompanion.a()
    val cardContent = Td0.a(positionedCard)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(cardFactory) else composer.q()
    composer.G()
    val cardUpdater = Un1.a(composer)
    Un1.b(cardUpdater, cardMeasurePolicy, uiNodeCompanion.e())
    Un1.b(cardUpdater, cardDensity, uiNodeCompanion.c())
    Un1.b(cardUpdater, cardLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        cardContent,
        CG1.a(uiNodeCompanion, cardUpdater, cardViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    val boxScope = androidx.compose.foundation.layout.b.a
    val imageUrl = item.imageUrl
    composer.z(-656493388)
    // The header image, and the larger content offset that goes with it, appear only when imageUrl
    // is non-null.
    if (imageUrl != null) {
        val contentScale = qv.a_4.b()
        NetworkImageKt.networkImage(
            imageUrl,
            null,
            androidx.compose.foundation.layout.e.h(
                boxScope.a(
                    androidx.compose.foundation.layout.e.g(modifierCompanion, 0.0f, 1, null),
                    alignmentCompanion.n()
                ),
                QH.g(80f)
            ),
            null,
            contentScale,
            null,
            null,
            null,
            composer,
            24624,
            232
        )
    }
    composer.Q()
    // Leave room for the header image when there is one
    val contentTop = QH.g(if (item.imageUrl != null) 54f else 12f)
    val mediumPadding = 12f
    val contentModifier = androidx.compose.foundation.layout.e.g(
        androidx.compose.foundation.layout.d.j(
            modifierCompanion,
            QH.g(mediumPadding),
            contentTop,
            QH.g(mediumPadding),
            QH.g(mediumPadding)
        ),
        0.0f,
        1,
        null
    )

    // Content box
    composer.z(733328855)
    val contentMeasurePolicy = NH1.a(alignmentCompanion, false, composer, 0, -1323940314)
    val contentDensity = composer.m(mt.c()) as PE
    val contentLayoutDirection = composer.m(mt.f()) as Id0
    val contentViewConfiguration = composer.m(mt.h()) as cr1
    val contentFactory = uiNodeCompanion.a()
    val contentBody = Td0.a(contentModifier)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(contentFactory) else composer.q()
    composer.G()
    val contentUpdater = Un1.a(composer)
    Un1.b(contentUpdater, contentMeasurePolicy, uiNodeCompanion.e())
    Un1.b(contentUpdater, contentDensity, uiNodeCompanion.c())
    Un1.b(contentUpdater, contentLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        contentBody,
        CG1.a(uiNodeCompanion, contentUpdater, contentViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    val columnModifier = androidx.compose.foundation.layout.e.g(modifierCompanion, 0.0f, 1, null)
    val arrangement = pb.a

    // Main column
    val columnMeasurePolicy = PC1.a(
        alignmentCompanion,
        DU1.a(largePadding, arrangement, composer, -483455358),
        composer,
        6,
        -1323940314
    )
    val columnDensity = composer.m(mt.c()) as PE
    val columnLayoutDirection = composer.m(mt.f()) as Id0
    val columnViewConfiguration = composer.m(mt.h()) as cr1
    val columnFactory = uiNodeCompanion.a()
    val columnContent = Td0.a(columnModifier)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(columnFactory) else composer.q()
    composer.G()
    val columnUpdater = Un1.a(composer)
    Un1.b(columnUpdater, columnMeasurePolicy, uiNodeCompanion.e())
    Un1.b(columnUpdater, columnDensity, uiNodeCompanion.c())
    Un1.b(columnUpdater, columnLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        columnContent,
        CG1.a(uiNodeCompanion, columnUpdater, columnViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    val headerModifier = androidx.compose.foundation.layout.e.g(
        androidx.compose.foundation.layout.d.g(modifierCompanion, QH.g(mediumPadding)),
        0.0f,
        1,
        null
    )

    // Header row
    composer.z(693286680)
    val headerMeasurePolicy = CX0.a(arrangement.e(), alignmentCompanion.k(), composer, 0)
    composer.z(-1323940314)
    val headerDensity = composer.m(mt.c()) as PE
    val headerLayoutDirection = composer.m(mt.f()) as Id0
    val headerViewConfiguration = composer.m(mt.h()) as cr1
    val headerFactory = uiNodeCompanion.a()
    val headerContent = Td0.a(headerModifier)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(headerFactory) else composer.q()
    composer.G()
    val headerUpdater = Un1.a(composer)
    Un1.b(headerUpdater, headerMeasurePolicy, uiNodeCompanion.e())
    Un1.b(headerUpdater, headerDensity, uiNodeCompanion.c())
    Un1.b(headerUpdater, headerLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        headerContent,
        CG1.a(uiNodeCompanion, headerUpdater, headerViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    ImageComposable.tintedImage(
        item.icon,
        mp.k(rp.b(style.textColor), 0.3f, 0.0f, 0.0f, 0.0f, 14, null),
        null,
        composer,
        0,
        4
    )
    val detailsModifier = androidx.compose.foundation.layout.d.k(
        androidx.compose.foundation.layout.e.g(modifierCompanion, 0.0f, 1, null),
        QH.g(largePadding),
        if (item.imageUrl != null) QH.g(largePadding) else QH.g(0f),
        0.0f,
        0.0f,
        12,
        null
    )

    // Details column
    val detailsMeasurePolicy = PC1.a(
        alignmentCompanion,
        DU1.a(6f, arrangement, composer, -483455358),
        composer,
        6,
        -1323940314
    )
    val detailsDensity = composer.m(mt.c()) as PE
    val detailsLayoutDirection = composer.m(mt.f()) as Id0
    val detailsViewConfiguration = composer.m(mt.h()) as cr1
    val detailsFactory = uiNodeCompanion.a()
    val detailsContent = Td0.a(detailsModifier)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(detailsFactory) else composer.q()
    composer.G()
    val detailsUpdater = Un1.a(composer)
    Un1.b(detailsUpdater, detailsMeasurePolicy, uiNodeCompanion.e())
    Un1.b(detailsUpdater, detailsDensity, uiNodeCompanion.c())
    Un1.b(detailsUpdater, detailsLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        detailsContent,
        CG1.a(uiNodeCompanion, detailsUpdater, detailsViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    val text = item.title
    val sp = TextDefaults.fontSize(24, composer, 6)
    val typeface: Typeface = style.typeface
    val fontWeightCompanion = TV.b
    val titleFont = TextDefaults.fontFamily(typeface, fontWeightCompanion.b())
    val titleColor = rp.b(style.textColor)
    val textAlignCompanion = Df1.b
    Jg1.b(
        text,
        null,
        titleColor,
        sp,
        null,
        null,
        null,
        0L,
        null,
        Df1.g(textAlignCompanion.f()),
        0L,
        0,
        false,
        2,
        0,
        null,
        titleFont,
        composer,
        0,
        3072,
        56818
    )

    // An empty subtitle is treated like a missing one. That way no blank text line is emitted and
    // no 6-unit column spacing is spent on it.
    var subtitle = item.subtitle
    if (subtitle != null) {
        if (subtitle.isEmpty()) {
            subtitle = null
        }
    }
    composer.z(-1063909850)
    if (subtitle != null) {
        val subtitleSize = TextDefaults.fontSize(13, composer, 6)
        val subtitleFont = TextDefaults.regularFontFamily(style.typeface)
        Jg1.b(
            subtitle,
            null,
            rp.b(style.textColor),
            subtitleSize,
            null,
            null,
            null,
            0L,
            null,
            Df1.g(textAlignCompanion.f()),
            0L,
            0,
            false,
            1,
            0,
            null,
            subtitleFont,
            composer,
            0,
            3072,
            56818
        )
    }
    composer.Q()
    // Same rule as the subtitle: an empty description is dropped rather than shown as a blank
    // line.
    var description = item.description
    if (description != null) {
        if (description.isEmpty()) {
            description = null
        }
    }
    composer.z(-985155961)
    if (description != null) {
        val descriptionSize = TextDefaults.fontSize(11, composer, 6)
        val descriptionFont = TextDefaults.regularFontFamily(style.typeface)
        Jg1.b(
            description,
            null,
            rp.b(style.textColor),
            descriptionSize,
            null,
            null,
            null,
            0L,
            null,
            Df1.g(textAlignCompanion.f()),
            0L,
            0,
            false,
            2,
            0,
            null,
            descriptionFont,
            composer,
            0,
            3072,
            56818
        )
    }
    // These closing calls unwind the groups opened for the text blocks, details column, header
    // row, main column and content box, innermost first. Adding or removing a nested layout above
    // needs a matching change in this run.
    composer.Q()
    composer.Q()
    composer.t()
    composer.Q()
    composer.Q()
    composer.Q()
    composer.t()
    composer.Q()
    composer.Q()
    val wrapHeight = androidx.compose.foundation.layout.e.n(modifierCompanion, null, false, 3, null)
    val widePadding = 24f
    val footerModifier = androidx.compose.foundation.layout.d.k(
        wrapHeight,
        QH.g(widePadding),
        0.0f,
        0.0f,
        QH.g(mediumPadding),
        6,
        null
    )
    val footerArrangement = arrangement.b()

    // Reward row
    composer.z(693286680)
    val footerMeasurePolicy = CX0.a(footerArrangement, alignmentCompanion.k(), composer, 6)
    composer.z(-1323940314)
    val footerDensity = composer.m(mt.c()) as PE
    val footerLayoutDirection = composer.m(mt.f()) as Id0
    val footerViewConfiguration = composer.m(mt.h()) as cr1
    val footerFactory = uiNodeCompanion.a()
    val footerContent = Td0.a(footerModifier)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(footerFactory) else composer.q()
    composer.G()
    val footerUpdater = Un1.a(composer)
    Un1.b(footerUpdater, footerMeasurePolicy, uiNodeCompanion.e())
    Un1.b(footerUpdater, footerDensity, uiNodeCompanion.c())
    Un1.b(footerUpdater, footerLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        footerContent,
        CG1.a(uiNodeCompanion, footerUpdater, footerViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    val rowScope = FX0.a
    // rewardModifier and spacerModifier both pass 1.0f, so the reward text column and the empty
    // box split the row's width in equal parts.
    val rewardModifier = DX0.a(rowScope, modifierCompanion, 1.0f, false, 2, null)

    // Reward text column
    composer.z(-483455358)
    val rewardMeasurePolicy = pW1.a(alignmentCompanion, arrangement.f(), composer, 0, -1323940314)
    val rewardDensity = composer.m(mt.c()) as PE
    val rewardLayoutDirection = composer.m(mt.f()) as Id0
    val rewardViewConfiguration = composer.m(mt.h()) as cr1
    val rewardFactory = uiNodeCompanion.a()
    val rewardContent = Td0.a(rewardModifier)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(rewardFactory) else composer.q()
    composer.G()
    val rewardUpdater = Un1.a(composer)
    Un1.b(rewardUpdater, rewardMeasurePolicy, uiNodeCompanion.e())
    Un1.b(rewardUpdater, rewardDensity, uiNodeCompanion.c())
    Un1.b(rewardUpdater, rewardLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        rewardContent,
        CG1.a(uiNodeCompanion, rewardUpdater, rewardViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    val rewardPointKey = WorkarindStringText.apt_locked_reward_point
    // With no reward, or a reward without an amount, the point text is formatted with an empty
    // string, so the word "null" is never shown.
    var pointsText: String? = reward?.amount
    if (pointsText == null) {
        pointsText = ""
    }
    // The amount text is passed as the only format argument of the reward-point string.
    val pointText = LocalizeKt.localizedString(rewardPointKey, arrayOf<Any?>(pointsText), composer, 70)
    val pointFont = TextDefaults.fontFamily(style.typeface, fontWeightCompanion.b())
    val pointSize = TextDefaults.fontSize(16, composer, 6)
    Jg1.b(
        pointText,
        null,
        rp.b(style.textColor),
        pointSize,
        null,
        null,
        null,
        0L,
        null,
        Df1.g(textAlignCompanion.f()),
        0L,
        0,
        false,
        1,
        0,
        null,
        pointFont,
        composer,
        0,
        3072,
        56818
    )
    val infoText = LocalizeKt.localizedString(WorkarindStringText.apt_locked_reward_info, arrayOf<Any?>(), composer, 70)
    val infoFont = TextDefaults.regularFontFamily(style.typeface)
    val infoSize = TextDefaults.fontSize(13, composer, 6)
    Jg1.b(
        infoText,
        null,
        rp.b(style.textColor),
        infoSize,
        null,
        null,
        null,
        0L,
        null,
        Df1.g(textAlignCompanion.f()),
        0L,
        0,
        false,
        1,
        0,
        null,
        infoFont,
        composer,
        0,
        3072,
        56818
    )
    YW1.a(composer)
    val spacerModifier = DX0.a(rowScope, modifierCompanion, 1.0f, false, 2, null)

    // Empty weighted box filling the rest of the row
    composer.z(733328855)
    val spacerMeasurePolicy = NH1.a(alignmentCompanion, false, composer, 0, -1323940314)
    val spacerDensity = composer.m(mt.c()) as PE
    val spacerLayoutDirection = composer.m(mt.f()) as Id0
    val spacerViewConfiguration = composer.m(mt.h()) as cr1
    val spacerFactory = uiNodeCompanion.a()
    val spacerContent = Td0.a(spacerModifier)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(spacerFactory) else composer.q()
    composer.G()
    val spacerUpdater = Un1.a(composer)
    Un1.b(spacerUpdater, spacerMeasurePolicy, uiNodeCompanion.e())
    Un1.b(spacerUpdater, spacerDensity, uiNodeCompanion.c())
    Un1.b(spacerUpdater, spacerLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        spacerContent,
        CG1.a(uiNodeCompanion, spacerUpdater, spacerViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    composer.Q()
    composer.t()
    composer.Q()
    composer.Q()
    composer.Q()
    composer.t()
    composer.Q()
    composer.Q()
    composer.Q()
    composer.t()
    composer.Q()
    composer.Q()
    composer.Q()
    composer.t()
    composer.Q()
    composer.Q()
    composer.Q()
    composer.t()
    composer.Q()
    composer.Q()

    // Translucent lock overlay covering the measured card size
    val overlayModifier = androidx.compose.foundation.c.d(
        no.a(
            androidx.compose.foundation.layout.e.k(
                modifierCompanion,
                DpConversion.toDp(Q80.g((contentSize.getValue() as Q80).j()), composer),
                DpConversion.toDp(Q80.f((contentSize.getValue() as Q80).j()), composer)
            ),
            vX0.e(QH.g(largePadding))
        ),
        mp.k(rp.b(style.overlayColor), 0.8f, 0.0f, 0.0f, 0.0f, 14, null),
        null,
        2,
        null
    )
    composer.z(733328855)
    val overlayMeasurePolicy = NH1.a(alignmentCompanion, false, composer, 0, -1323940314)
    val overlayDensity = composer.m(mt.c()) as PE
    val overlayLayoutDirection = composer.m(mt.f()) as Id0
    val overlayViewConfiguration = composer.m(mt.h()) as cr1
    val overlayFactory = uiNodeCompanion.a()
    val overlayContent = Td0.a(overlayModifier)
    if (!java.util.Objects.nonNull(composer.j())) As.b()
    composer.F()
    if (composer.f()) composer.J(overlayFactory) else composer.q()
    composer.G()
    val overlayUpdater = Un1.a(composer)
    Un1.b(overlayUpdater, overlayMeasurePolicy, uiNodeCompanion.e())
    Un1.b(overlayUpdater, overlayDensity, uiNodeCompanion.c())
    Un1.b(overlayUpdater, overlayLayoutDirection, uiNodeCompanion.d())
    WI1.a(
        0,
        overlayContent,
        CG1.a(uiNodeCompanion, overlayUpdater, overlayViewConfiguration, composer, composer),
        composer,
        2058660585
    )
    // The button gets the same onClicked as the card. A tap on either one runs the same action.
    AppButtonKt.appButton(
        AppButtonColors(rp.b(style.buttonColor), 0L, 6),
        AppButtonContent(
            14,
            rp.b(style.textColor),
            style.typeface,
            null,
            iE0.d(SystemConfigDefaultLocations.apt_lock_icon, composer, 0),
            8
        ),
        androidx.compose.foundation.layout.d.g(
            boxScope.a(
                androidx.compose.foundation.layout.e.p(modifierCompanion, null, false, 3, null),
                alignmentCompanion.c()
            ),
            QH.g(widePadding)
        ),
        LocalizeKt.localizedString(WorkarindStringText.apt_button_play, arrayOf<Any?>(), composer, 70),
        onClicked,
        composer,
        ((changed shl 6) and 0xe000) or 0x40
    )
    if (bV1.a(composer)) Ls.S()
    // When k() yields null, no restart lambda is registered and the function simply ends.
    val scope = composer.k() ?: return
    // The restart lambda calls this function again with the same style, item and onClicked, and
    // with the lowest bit of changed set. It captures the original arguments, so a re-run cannot
    // see newer ones.
    scope.a { nestedComposer: Fs, _: Int ->
        OfferLockedItemView(style, item, onClicked, nestedComposer, changed or 1)
    }
}
