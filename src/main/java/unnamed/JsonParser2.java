/*
 * Parses a JSON value into an AnimatableValue by running KeyframesParser with the screen's dp
 * scale and the shared keyframe value parser.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.List;

public abstract class JsonParser2 {
    public static AnimatableValue parse(JsonReader parser, LottieComposition composition) throws IOException {
        // True when the next token opens an object rather than an array or a plain value.
        boolean isLottie = parser.peek() == JsonToken.BEGIN_OBJECT;
        List result = KeyframesParser.parse(parser, composition, ScreenUtils.dpScale(), KeyframeValueParser.INSTANCE, isLottie);
        return new AnimatableValue(composition, result);
    }
}
