/*
 * Walks an android.util.JsonReader through one animated property and returns its keyframes in file
 * order. parse either reads the value directly or unwraps the property object to its "k" field.
 * readValue peeks to choose between a static value and a keyframe array, and parseKeyframe reads
 * each keyframe object. Values go through KeyframeValueParser with scale applied, while start
 * frames are never scaled.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the keyframes of an animated property (Lottie's KeyframesParser).
 */
public final class KeyframesParser {
    private KeyframesParser() {
    }

    /**
     * With isPropertyObject the property is an object whose "k" holds its value (other names are
     * skipped); otherwise the reader is at the value itself. The value is either one static value,
     * which becomes a single keyframe at frame 0, or an array of keyframe objects with their start
     * frame "t" and start value "s".
     */
    public static List parse(JsonReader reader, LottieComposition composition, float scale,
            KeyframeValueParser valueParser, boolean isPropertyObject) throws IOException {
        List keyframes = new ArrayList();
        // Without a wrapper object the reader already sits on the value, so no object is opened or
        // closed.
        if (!isPropertyObject) {
            readValue(reader, scale, valueParser, keyframes);
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            // If "k" appears twice, both values add keyframes to the same list.
            if (reader.nextName().equals("k")) {
                readValue(reader, scale, valueParser, keyframes);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return keyframes;
    }

    private static void readValue(JsonReader reader, float scale, KeyframeValueParser valueParser, List keyframes)
            throws IOException {
        // A bare number such as 4 with scale 2 becomes one keyframe at frame 0 holding 8.
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            keyframes.add(new Keyframe(0, valueParser.parse(reader, scale)));
            return;
        }
        reader.beginArray();
        // Only the first element is peeked, so an array that starts with an object is read as
        // keyframe objects all the way through.
        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            while (reader.hasNext()) {
                keyframes.add(parseKeyframe(reader, scale, valueParser));
            }
        } else {
            // A static value given as an array of numbers: the first one is kept.
            keyframes.add(new Keyframe(0, (float) reader.nextDouble() * scale));
            while (reader.hasNext()) {
                reader.skipValue();
            }
        }
        reader.endArray();
    }

    private static Keyframe parseKeyframe(JsonReader reader, float scale, KeyframeValueParser valueParser)
            throws IOException {
        // A keyframe with no "t" starts at frame 0, and one with no "s" keeps a null value.
        float startFrame = 0;
        Object value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("t")) {
                startFrame = (float) reader.nextDouble();
            } else if (name.equals("s")) {
                value = valueParser.parse(reader, scale);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new Keyframe(startFrame, value);
    }
}
