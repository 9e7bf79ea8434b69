// Stand-in for Play services ads' repackaged protobuf MessageLiteOrBuilder (shrunk name zz3): only the members this project's fragments call.
package unnamed;

public interface zz3 extends LiteMessageOrBuilder {
}
