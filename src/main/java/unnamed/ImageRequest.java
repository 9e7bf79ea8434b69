/*
 * Wraps one Picasso RequestCreator: placeholder, error, transform and fit each change that same
 * request and return this, so calls chain, and either into starts the load into the view, the
 * second form also handing callback to Picasso. Configure the request first, because into is the
 * step that starts the load.
 */
package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * One image load, configured by chained calls and started by into.
 */
public class ImageRequest {
  private final RequestCreator request;

  ImageRequest(RequestCreator request) {
    this.request = request;
  }

  public ImageRequest placeholder(int drawableRes) {
    request.placeholder(drawableRes);
    return this;
  }

  public ImageRequest error(int drawableRes) {
    request.error(drawableRes);
    return this;
  }

  public ImageRequest transform(Transformation transformation) {
    request.transform(transformation);
    return this;
  }

  /**
   * Scales the image to the target view's size, once the view has been measured.
   */
  public ImageRequest fit() {
    request.fit();
    return this;
  }

  public void into(ImageView imageView) {
    request.into(imageView);
  }

  public void into(ImageView imageView, LoadCallback callback) {
    request.into(imageView, callback);
  }
}
