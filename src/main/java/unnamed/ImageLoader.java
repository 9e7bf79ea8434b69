/*
 * Hands out one shared loader whose Picasso instance is created once, and wraps each load in an
 * ImageRequest, so callers configure images without using Picasso directly.
 */
package unnamed;

import com.squareup.picasso.Picasso;

/**
 * Starts image requests on one Picasso instance, built from the application context on first use
 * so that no PicassoProvider has to be declared in the manifest.
 */
public final class ImageLoader {
  private static ImageLoader instance;

  private final Picasso picasso;

  private ImageLoader(Picasso picasso) {
    this.picasso = picasso;
  }

  /**
   * synchronized keeps two threads that call get at the same time from each building its own
   * Picasso instance.
   */
  public static synchronized ImageLoader get() {
    if (instance == null) {
      instance = new ImageLoader(new Picasso.Builder(AppContext.get()).build());
    }
    return instance;
  }

  /**
   * Picasso rejects an empty URL with an IllegalArgumentException. A null URL shows only the
   * placeholder.
   */
  public ImageRequest loadUrl(String url) {
    return new ImageRequest(picasso.load(url));
  }

  /**
   * Picasso rejects resource id 0 with an IllegalArgumentException.
   */
  public ImageRequest loadResource(int drawableRes) {
    return new ImageRequest(picasso.load(drawableRes));
  }
}
