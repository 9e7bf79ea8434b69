/*
 * Tries the market: scheme first. If no app handles it, it opens the https store page, which any
 * browser can handle.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the package's page in the Play Store app, or in the browser when the store is missing.
 */
public class DefaultUpdateListener implements UpdateDialogBuilder.UpdateListener {
  @Override
  public void onUpdate(Context context, String packageName) {
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException e) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }
}
