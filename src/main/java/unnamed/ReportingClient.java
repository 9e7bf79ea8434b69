/*
 * Bundles an executor, TV data, an untyped data object and a name into one immutable record; all
 * four fields are public, final and set only by the constructor.
 */
package unnamed;

/**
 * Reports for one TV device, on the given executor.
 */
public final class ReportingClient {
    public final ExecutorType executor;
    public final TvData tvData;
    public final Object data;
    public final String name;

    public ReportingClient(ExecutorType executor, TvData tvData, Object data, String name) {
        this.executor = executor;
        this.tvData = tvData;
        this.data = data;
        this.name = name;
    }
}
