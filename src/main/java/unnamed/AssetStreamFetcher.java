/*
 * Supplies asset data as InputStreams: loadData opens the path through AssetManager.open, close
 * closes the stream it gave, and getDataClass names InputStream as the data type.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens asset paths from an {@link AssetManager} as InputStreams.
 */
public class AssetStreamFetcher extends AssetFetcherBase<InputStream> {
  public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  public InputStream loadData(AssetManager assetManager, String path) throws IOException {
    // Throws IOException when the path does not name an asset.
    return assetManager.open(path);
  }

  @Override
  public void close(InputStream data) throws IOException {
    data.close();
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }
}
