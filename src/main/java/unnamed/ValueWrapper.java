/*
 * Holds one Payload, returned typed by getTarget and as a plain Object by the Supplier method get.
 */
package unnamed;

public final class ValueWrapper implements Supplier {
    
    public final Payload value;
    
    public ValueWrapper(Payload value) {
        this.value = value;
    }
    
    public final Payload getTarget() {
        return this.value;
    }
    
    @Override
    public final Object get() {
        return this.value;
    }
}
