// Stand-in for Play services ads' repackaged protobuf ProtobufList (shrunk name Zy3): only the members this project's fragments call.
package unnamed;

import java.util.ArrayList;

/** The list a repeated message field keeps. */
public final class Zy3 extends ArrayList<Object> {
}
