/*
 * One shared stateless instance does all the parsing; the reader must sit on a number or on an
 * array whose first element is a number.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 * Reads one float value of a keyframe (Lottie's FloatParser): a number, or the first number of an
 * array, times the scale.
 */
public final class KeyframeValueParser {
    public static final KeyframeValueParser INSTANCE = new KeyframeValueParser();

    public Float parse(JsonReader reader, float scale) throws IOException {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            return (float) reader.nextDouble() * scale;
        }
        // For [2, 7] with scale 3 the result is 6, and the rest is skipped so the reader ends just
        // after the array.
        reader.beginArray();
        float value = (float) reader.nextDouble() * scale;
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
