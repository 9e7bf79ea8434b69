package unnamed;

/**
 * The animation that parsed values belong to (Lottie's LottieComposition).
 */
public final class LottieComposition {
}
