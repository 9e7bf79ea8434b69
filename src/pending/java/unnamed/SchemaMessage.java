package unnamed;

/**
 * Adds a schema and a layout on top of State; Layout2 yields one object or an array.
 */
public interface SchemaMessage extends State {
    Schema getSchema();

    Layout2 getLayout();

    public static interface Layout2 {
        Object getObject();

        Object[] getObjects();
    }
}
