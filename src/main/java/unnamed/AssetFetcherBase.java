/*
 * Keeps an asset manager and one asset path. Subclasses decide how the data is opened and closed
 * and which class it has. getDataClass reports T at runtime, which generics otherwise erase.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Fetches the data at one asset path (Glide's AssetPathFetcher); subclasses open and close it.
 */
public abstract class AssetFetcherBase<T> {
  public final AssetManager assetManager;
  public final String assetPath;

  public AssetFetcherBase(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  public abstract T loadData(AssetManager assetManager, String path) throws IOException;

  public abstract void close(T data) throws IOException;

  public abstract Class<T> getDataClass();
}
