/*
 * Combines both decoder interfaces with access to a ComponentGraph.
 */
package unnamed;

public interface ComponentProvider extends DataDecoder, CompositeDataDecoder {

    ComponentGraph getComponent();

}
