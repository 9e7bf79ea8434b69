package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.graphics.vector.PathNode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class PathDataParserTest {
    /**
     * Commands are found past whitespace, control characters and separators; numbers may run
     * together ("-1-2", "1.5.5") and use exponents; a close command takes no numbers.
     */
    @Test
    public void parsesCommandsAndNumbers() {
        PathDataParser parser = new PathDataParser();
        List<Object> nodes = parser.parsePathData("\t\n M10,20 l-1-2 L1.5.5 h1e1 z ").getPathNodes();
        assertEquals(Arrays.asList(
                new PathNode.MoveTo(10f, 20f),
                new PathNode.RelativeLineTo(-1f, -2f),
                new PathNode.LineTo(1.5f, 0.5f),
                new PathNode.RelativeHorizontalTo(10f),
                PathNode.Close.INSTANCE), nodes);
    }

    /** A command with more numbers than the buffer holds still gets them all; a new parse starts afresh. */
    @Test
    public void growsBufferAndStartsAfresh() {
        PathDataParser parser = new PathDataParser();
        StringBuilder path = new StringBuilder("M0 0L");
        List<Object> expected = new ArrayList<>();
        expected.add(new PathNode.MoveTo(0f, 0f));
        for (int i = 1; i <= 50; i++) {
            path.append(' ').append(i).append(',').append(-i);
            expected.add(new PathNode.LineTo(i, -i));
        }
        assertEquals(expected, parser.parsePathData(path.toString()).getPathNodes());

        assertEquals(Arrays.asList(new PathNode.MoveTo(1f, 2f)), parser.parsePathData("M1 2").getPathNodes());
    }
}
