// Stand-in for the constructor marker of qi3's builder in Play services ads (shrunk name oi3): only the members this project's fragments call.
package unnamed;

public final class oi3 {
  private oi3() {
  }
}
