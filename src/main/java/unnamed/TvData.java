package unnamed;

/**
 * Data about the TV device a ReportingClient reports for.
 */
public interface TvData {
}
