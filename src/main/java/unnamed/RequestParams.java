package unnamed;

/**
 * The parameters of an ad request.
 */
public interface RequestParams {
}
