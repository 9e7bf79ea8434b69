package unnamed;

/**
 * The client bound to the TelemetryService.
 */
public abstract class TelemetryClient implements ServiceClient {
}
