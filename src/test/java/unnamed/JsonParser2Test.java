/*
 * Checks JsonParser2.parse on three JSON shapes: an object whose k holds keyframe objects, an
 * object whose k holds a bare array of numbers, and a bare number. Values come back multiplied by
 * ScreenUtils.dpScale().
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParser2Test {

    private static List parse(String json) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(json));
        // Lenient mode lets the reader accept a bare top-level value such as 7.
        reader.setLenient(true);
        return JsonParser2.parse(reader, new LottieComposition()).keyframes;
    }

    @Test
    public void propertyObjectsAndBareValuesGiveKeyframesScaledToDp() throws IOException {
        float scale = ScreenUtils.dpScale();
        // t sets the start frame, and only the first entry of s becomes the value, so [10, 4]
        // gives 10 × scale.
        List keyframes = parse("{\"a\": 1, \"k\": [{\"t\": 0, \"s\": [10, 4]}, {\"t\": 30, \"s\": [20]}]}");
        assertEquals(2, keyframes.size());
        assertEquals(30f, ((Keyframe) keyframes.get(1)).startFrame, 0f);
        assertEquals(10f * scale, (Float) ((Keyframe) keyframes.get(0)).value, 0f);
        assertEquals(20f * scale, (Float) ((Keyframe) keyframes.get(1)).value, 0f);

        // An array of plain numbers is one static value, not one keyframe per number.
        keyframes = parse("{\"k\": [3, 4]}");
        assertEquals(1, keyframes.size());
        assertEquals(3f * scale, (Float) ((Keyframe) keyframes.get(0)).value, 0f);

        // A bare number gives a single keyframe at frame 0.
        keyframes = parse("7");
        assertEquals(1, keyframes.size());
        assertEquals(0f, ((Keyframe) keyframes.get(0)).startFrame, 0f);
        assertEquals(7f * scale, (Float) ((Keyframe) keyframes.get(0)).value, 0f);
    }
}
