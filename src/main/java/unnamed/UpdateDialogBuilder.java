/*
 * Collects update settings through chained setters, then show compares the installed versionCode
 * with them and builds an AlertDialog on the spot. Empty title, message or package fall back to
 * defaults at show time, not when set. The Update button only calls the listener; the builder
 * itself starts nothing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;

/**
 * Builds the app-update prompt. An update is required when the running versionCode is below the
 * min version or is a key of the bad versions object; it is offered when it is below the new
 * version. Otherwise nothing is shown.
 */
public class UpdateDialogBuilder {
  private static final String DEFAULT_TITLE = "Update available";
  private static final String DEFAULT_MESSAGE = "A new version of the app is available.";

  /**
   * Both default to 0, so without setVersions no non-negative versionCode is below either, and
   * nothing is shown unless a bad version matches.
   */
  private int minVersion;
  private int newVersion;
  private String targetPackage;
  private String customTitle;
  private String customMessage;
  private JSONObject badVersions;
  private String changeLog;
  private boolean hasChangeLog;
  private UpdateListener listener;

  /**
   * Called when the user taps Update, with the package to update.
   */
  public interface UpdateListener {
    void onUpdate(Context context, String packageName);
  }

  public UpdateDialogBuilder setVersions(int minVersion, int newVersion) {
    this.minVersion = minVersion;
    this.newVersion = newVersion;
    return this;
  }

  /**
   * An empty package name means the running app's own package.
   */
  public UpdateDialogBuilder setTargetPackage(String targetPackage) {
    this.targetPackage = targetPackage;
    return this;
  }

  /**
   * An empty title keeps the default one.
   */
  public UpdateDialogBuilder setCustomTitle(String customTitle) {
    this.customTitle = customTitle;
    return this;
  }

  /**
   * An empty message keeps the default one.
   */
  public UpdateDialogBuilder setCustomMessage(String customMessage) {
    this.customMessage = customMessage;
    return this;
  }

  /**
   * Keys are versionCodes, for example {"42": "crashes on start"}. Values are not read.
   */
  public UpdateDialogBuilder setBadVersions(JSONObject badVersions) {
    this.badVersions = badVersions;
    return this;
  }

  /**
   * The change log is added under the message only when hasChangeLog is true.
   */
  public UpdateDialogBuilder setChangeLog(String changeLog, Boolean hasChangeLog) {
    this.changeLog = changeLog;
    // A null Boolean counts as false instead of failing to unbox.
    this.hasChangeLog = Boolean.TRUE.equals(hasChangeLog);
    return this;
  }

  public UpdateDialogBuilder setListener(UpdateListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * A required update cannot be cancelled and has no Later button. Nothing is shown once the
   * fragment manager has saved its state.
   */
  public void show(Context context, FragmentManager fragmentManager) {
    // A null manager skips this check; the manager is used only for it, as the AlertDialog is
    // shown directly.
    if (fragmentManager != null && fragmentManager.isStateSaved()) {
      return;
    }
    long versionCode = getVersionCode(context);
    // Keys are compared as decimal strings. With minVersion 40 and newVersion 45, version 42 is
    // offered as optional but becomes required if badVersions has key "42"; version 39 is required
    // either way.
    boolean required = versionCode < minVersion || (badVersions != null && badVersions.has(String.valueOf(versionCode)));
    // Version 45 or above with no bad-version match shows nothing.
    if (!required && versionCode >= newVersion) {
      return;
    }
    // Resolved here, so the Update tap passes this package even if setTargetPackage is called
    // again before the tap.
    String packageName = TextUtils.isEmpty(targetPackage) ? context.getPackageName() : targetPackage;
    String message = TextUtils.isEmpty(customMessage) ? DEFAULT_MESSAGE : customMessage;
    if (hasChangeLog && !TextUtils.isEmpty(changeLog)) {
      message = message + "\n\n" + changeLog;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(context)
        .setTitle(TextUtils.isEmpty(customTitle) ? DEFAULT_TITLE : customTitle)
        .setMessage(message)
        .setCancelable(!required)
        .setPositiveButton("Update", (dialog, which) -> {
          if (listener != null) {
            listener.onUpdate(context, packageName);
          }
        });
    if (!required) {
      builder.setNegativeButton("Later", null);
    }
    builder.show();
  }

  private static long getVersionCode(Context context) {
    try {
      return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
    } catch (PackageManager.NameNotFoundException e) {
      // The lookup is for the running app's own package; a miss is rethrown unchecked instead of
      // being turned into a version.
      throw new IllegalStateException(e);
    }
  }
}
