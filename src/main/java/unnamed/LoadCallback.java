package unnamed;

import com.squareup.picasso.Callback;

/**
 * Told whether an ImageRequest loaded into its view (onSuccess) or failed (onError).
 */
public interface LoadCallback extends Callback {
}
