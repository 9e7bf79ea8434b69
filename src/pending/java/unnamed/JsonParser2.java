package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public abstract class JsonParser2 {
    public static AnimatableValue parse(JsonReader parser, Composition composition) throws IOException {
        // True only when the value starts with a JSON object; any other token gives false.
        boolean isLottie = parser.peek() == JsonToken.BEGIN_OBJECT;
        KeyframeList result = KeyframesParser.parse(parser, composition, ScreenUtils.dpScale(), KeyframeValueParser.INSTANCE, isLottie);
        return new AnimatableValue(composition, result);
    }
}
