// Stand-in for Compose ui's internal AlignmentLinesOwner (shrunk name y3): only the members this project's fragments call.
package unnamed;

/** A layout node's measure or lookahead pass, which owns a set of alignment lines. */
public interface y3 {}
