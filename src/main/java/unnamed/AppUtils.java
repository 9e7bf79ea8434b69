/*
 * Static helpers shared by the app's screens, with no instance state; the class is abstract and
 * every member is static. They cover several jobs: formatting durations, countdowns, amounts and
 * dates; loading images into views with placeholder, error and tint handling; mapping offer
 * category ids and earn-option ids to title colours, icon tints and drawables; building URLs from
 * ConfigManager; and small Android checks. The binding methods all end in bindTitleAndIcon,
 * bindCategory or setIconWithTint, which hand off to ViewUtils and ImageLoader. The only shared
 * mutable state is assetListCache, filled by listAssets and read through getFlagUrl.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.activity.PrivacyPolicyActivity;
import com.melrolor.rewardscore.activity.TermsOfServiceActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.AvailabilityInfo;
import com.melrolor.rewardscore.models.BaseEarnOption;
import com.melrolor.rewardscore.models.CommissionUser;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.EarnData;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.PayoutData;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class AppUtils {
  /**
   * Maps an asset folder path to the list of file names found there. An entry is written on the
   * first lookup and never evicted, so later changes to the folder are not seen.
   */
  public static final HashMap assetListCache = new HashMap();
  public static Integer defaultLimit = 50;

  /**
   * Reads the system-wide display metrics rather than those of any activity window, so no Context
   * is needed.
   */
  public static int getScreenWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight() {
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }

  /**
   * Dots per inch of the display, such as 160, 320 or 480; dpToPx divides it by 160 to get the
   * scale factor.
   */
  public static float getDensityDpi(Context context) {
    return context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
  }

  /**
   * Category 1 is basic, 2 download-and-play, 3 video, 4 survey and 6 complete-offers; every other
   * id, including 5, gets the default title. bindOfferIcon, by contrast, treats 5 like 1.
   */
  public static int getSectionTitleResId(int categoryId) {
    if (categoryId != 1) {
      if (categoryId != 2) {
        if (categoryId == 3) {
          return OfferResources.sectionHeaderTitleVideoCategory;
        }
        if (categoryId == 4) {
          return OfferResources.sectionHeaderTitleSurveyCategory;
        }
        return categoryId != 6 ? OfferResources.sectionHeaderTitleDefaultOfferCategory : OfferResources.sectionHeaderTitleCompleteOffersCategory;
      }
      return OfferResources.sectionHeaderTitleDownloadAndPlayCategory;
    }
    return OfferResources.sectionHeaderTitleBasicCategory;
  }

  /**
   * Uses the same id-to-category mapping as getSectionTitleResId, but returns header resources
   * instead of title resources; keep the two in step when adding a category.
   */
  public static int getSectionHeaderResId(int categoryId) {
    if (categoryId != 1) {
      if (categoryId != 2) {
        if (categoryId == 3) {
          return OfferResources.sectionHeaderVideoCategory;
        }
        if (categoryId == 4) {
          return OfferResources.sectionHeaderSurveyCategory;
        }
        return categoryId != 6 ? OfferResources.sectionHeaderDefaultOfferCategory : OfferResources.sectionHeaderCompleteOffersCategory;
      }
      return OfferResources.sectionHeaderDownloadAndPlayCategory;
    }
    return OfferResources.sectionHeaderBasicCategory;
  }

  /**
   * Joins the configured site URL and the path with no separator added, so the path must carry its
   * own leading slash when one is needed.
   */
  public static String withBaseUrl(String path) {
    return ConfigManager.getInstance().getSiteUrl() + path;
  }

  /**
   * Returns null for any activity that is not a FragmentActivity, so callers must check before
   * use.
   */
  public static FragmentManager getFragmentManager(Activity activity) {
    if (activity instanceof FragmentActivity) {
      return ((FragmentActivity) activity).getSupportFragmentManager();
    }
    return null;
  }

  /**
   * Folds days into hours. For example, 90,061,000 ms is 90,061 s, which splitDuration gives as
   * [1,1,1,1], and this prints "25h 1m 1s". Zero or negative input gives "".
   */
  public static String formatDuration(long millis) {
    if (millis <= 0) {
      return "";
    }
    int[] splitDuration = splitDuration(millis / 1000);
    return (splitDuration[0] * 24 + splitDuration[1]) + "h " + splitDuration[2] + "m " + splitDuration[3] + "s";
  }

  /**
   * The leading slash is stripped, so "/terms" becomes "terms"; an empty or missing path gives "".
   * Any host other than the site host, or none, goes to an external VIEW intent. Returns false when
   * the path is not handled or the target screen is already showing.
   */
  public static boolean handleDeepLink(Activity activity, Uri uri) {
    String host = uri.getHost();
    String path = TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath().substring(1);
    if (!ConfigManager.getInstance().getSiteHost().equals(host)) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
      return true;
    } else if (path.equals("terms") && !(activity instanceof TermsOfServiceActivity)) {
      activity.startActivity(new Intent(activity, TermsOfServiceActivity.class));
      return true;
    } else if (path.equals("privacy") && !(activity instanceof PrivacyPolicyActivity)) {
      activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
      return true;
    } else if (!path.equals("faq") || (activity instanceof FAQActivity)) {
      return false;
    } else {
      activity.startActivity(new Intent(activity, FAQActivity.class));
      return true;
    }
  }

  /**
   * True only when every bit of flag is set in flags. With flags 0b110, the flag 0b100 is true and
   * 0b101 is false; a flag of 0 is always true.
   */
  public static boolean hasFlag(int flags, int flag) {
    return (flags & flag) == flag;
  }

  public static void setAdjustResizeInput(Activity activity) {
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  public static void hideKeyboard(Activity activity, View view) {
    if (view != null) {
      ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Any Context that is not an Activity, such as the application context, counts as not alive.
   */
  public static boolean isActivityAlive(Context context) {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (!activity.isFinishing() && !activity.isDestroyed()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Strictly greater: passing 28 is true only on API 29 and above.
   */
  public static boolean isAndroidAbove(int sdkInt) {
    return Build.VERSION.SDK_INT > sdkInt;
  }

  /**
   * A missing availability info counts as unavailable. Both the available and the can-complete
   * checks must pass.
   */
  public static boolean isOptionAvailable(BaseEarnOption baseEarnOption) {
    AvailabilityInfo availabilityInfo = baseEarnOption.getAvailabilityInfo();
    return availabilityInfo != null && availabilityInfo.isAvailable() && availabilityInfo.canComplete();
  }

  /**
   * Null and empty strings are rejected before the platform email pattern is applied.
   */
  public static boolean isValidEmail(String email) {
    return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  /**
   * Asks for the active network and reports whether it is connected. A missing ConnectivityManager
   * or no active network gives false.
   */
  public static boolean isNetworkConnected() {
    ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  /**
   * Reads the connectivity service from AppContext, the same way as the no-argument overload.
   */
  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  /**
   * Loads the drawable once just to check its type. It counts the wrapper type and the platform
   * VectorDrawable, matched by class name, as vector; a null drawable is not vector.
   */
  public static boolean isVectorDrawable(int drawableRes) {
    Drawable drawable = DrawableHelper.getDrawable(MyApp.getInstance().getApplicationContext(), drawableRes);
    if (drawable instanceof VectorDrawableWrapper) {
      return true;
    }
    return drawable != null && drawable.getClass().getName().equals("android.graphics.drawable.VectorDrawable");
  }

  /**
   * An empty URL skips the network and loads the error drawable directly. Otherwise the spinner
   * shows while the URL loads and errorRes replaces it if loading fails.
   */
  public static void loadImage(String url, ImageView imageView, int errorRes) {
    (url.equals("") ? ImageLoader.get().loadResource(errorRes) : ImageLoader.get().loadUrl(url)).placeholder(R.drawable.image_loading_spinner).error(errorRes).into(imageView);
  }

  /**
   * The tint is applied only when the fallback drawable is shown: at once for an empty URL, or in
   * onError when the download fails. A successfully loaded remote image stays untinted.
   */
  public static void loadImageWithFallback(String url, ImageView imageView, int errorRes, final int tintRes) {
    ImageRequest request;
    if (url.equals("")) {
      request = ImageLoader.get().loadResource(errorRes);
      ViewUtils.setTint(imageView, tintRes);
    } else {
      request = ImageLoader.get().loadUrl(url);
    }
    // The callback is needed so that the tint can follow a failed load, which is only known later.
    request.placeholder(R.drawable.image_loading_spinner).error(errorRes).into(imageView, new LoadCallback() {
      @Override
      public void onSuccess() {
      }

      @Override
      public void onError(Exception exc) {
        ViewUtils.setTint(imageView, tintRes);
      }
    });
  }

  public static void loadDefaultImage(String url, ImageView imageView) {
    loadImage(url, imageView, R.drawable.ic_default_icon);
  }

  /**
   * For the "Google" login type, "?sz=250" is appended to a non-empty picture URL before loading.
   * A null or empty picture falls through to the placeholder path of loadImageWithPlaceholder.
   */
  public static void loadUserAvatar(Context context, User user, AppCompatImageView appCompatImageView) {
    String picture = user.getPicture();
    if (SharedPreferenceManager.getLoginType().equals("Google") && picture != null && !picture.isEmpty()) {
      picture = picture + "?sz=250";
    }
    loadProfileImage(context, picture, user.getId(), appCompatImageView);
  }

  public static void loadProfileImage(Context context, String url, int userId, AppCompatImageView appCompatImageView) {
    loadImageWithPlaceholder(context, url, userId, appCompatImageView, R.drawable.profile_placeholder);
  }

  /**
   * A non-empty URL is loaded with placeholderRes and rounded corners. A null or empty URL instead
   * shows one of the neutral icons, picked from userId, over a background tint also picked from
   * userId, so the same user always gets the same look.
   */
  public static void loadImageWithPlaceholder(Context context, String url, int userId, AppCompatImageView appCompatImageView, int placeholderRes) {
    if (url == null || url.isEmpty()) {
      // A null context is replaced by the application context, which is enough for resolving
      // colours and resources.
      if (context == null) {
        context = AppContext.get();
      }
      // Pressed and enabled states both map to the same colour, so the tint does not change when
      // the view is pressed.
      int[] pressedState = {android.R.attr.state_pressed};
      int[] enabledState = {android.R.attr.state_enabled};
      int[][] states = {pressedState, enabledState};
      int[] colors = new int[2];
      int randomColor = randomColor(userId);
      colors[0] = ColorHelper.resolveColor(context, randomColor);
      colors[1] = ColorHelper.resolveColor(context, randomColor);
      // getNeutralIconRes and randomColor both seed their own Random with userId, so icon and
      // colour are fixed per user.
      ImageLoader.get().loadResource(getNeutralIconRes(context, userId)).transform(new CornerTransform(TransformFactory.defaultRadius())).into(appCompatImageView);
      appCompatImageView.setSupportBackgroundTintList(new ColorStateList(states, colors));
      return;
    }
    ImageLoader.get().loadUrl(url).placeholder(placeholderRes).transform(new CornerTransform(TransformFactory.defaultRadius())).into(appCompatImageView);
  }

  /**
   * The clear-task and new-task flags drop the current back stack, so the app starts again from
   * its launcher screen.
   */
  public static void restartApp(Context context) {
    Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(launchIntentForPackage);
  }

  /**
   * new BigDecimal(double) takes the exact binary value, so HALF_UP acts on it. 3.14159 at scale 2
   * gives 3.14, but 1.005 is stored just below 1.005 and gives 1.0. A negative scale throws
   * IllegalArgumentException.
   */
  public static double roundTo(double value, int scale) {
    if (scale >= 0) {
      BigDecimal bigDecimal = new BigDecimal(value);
      bigDecimal = bigDecimal.setScale(scale, RoundingMode.HALF_UP);
      return bigDecimal.doubleValue();
    }
    throw new IllegalArgumentException();
  }

  /**
   * Builds the update dialog entirely from ConfigManager values and shows it. An
   * IllegalStateException raised while showing it is reported and swallowed, so the caller carries
   * on.
   */
  public static void showFeedbackDialog(Context context, FragmentManager fragmentManager) {
    try {
      new UpdateDialogBuilder().setVersions(ConfigManager.getInstance().getUpdateMinVersion(), ConfigManager.getInstance().getUpdateNewVersion()).setTargetPackage(ConfigManager.getInstance().getUpdateTargetPackageName()).setCustomTitle(ConfigManager.getInstance().getUpdateCustomTitle()).setCustomMessage(ConfigManager.getInstance().getUpdateCustomMessage()).setBadVersions(ConfigManager.getInstance().getUpdateBadVersions()).setChangeLog(ConfigManager.getInstance().getUpdateChangeLog(), ConfigManager.getInstance().getUpdateHasChangeLog()).setListener(new DefaultUpdateListener()).show(context, fragmentManager);
    } catch (IllegalStateException e) {
      ErrorReporter.report(e);
    }
  }

  /**
   * Wraps the intent in a chooser. When no app can handle it, the user gets a toast and the error
   * is logged and reported instead of crashing.
   */
  public static void startEmailChooser(Activity activity, Intent intent) {
    try {
      activity.startActivity(Intent.createChooser(intent, "Send email..."));
    } catch (ActivityNotFoundException e) {
      ToastPresenter.showToast(activity, "Email client not found on your device!");
      Logger2.log("AppUtils-", e.toString());
      ErrorReporter.report(e);
    }
  }

  /**
   * Compares by unboxed value, so this is a linear scan taking time in proportion to the list
   * length.
   */
  public static boolean containsInt(ArrayList<Integer> list, int value) {
    Iterator<Integer> it = list.iterator();
    while (it.hasNext()) {
      if (it.next().intValue() == value) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only shape, gradient and plain colour drawables are recoloured; any other drawable type is
   * left unchanged.
   */
  public static void setDrawableColor(Drawable drawable, int colorRes) {
    if (drawable instanceof ShapeDrawable) {
      ((ShapeDrawable) drawable).getPaint().setColor(StringResolver.getColor(colorRes));
    } else if (drawable instanceof GradientDrawable) {
      ((GradientDrawable) drawable).setColor(StringResolver.getColor(colorRes));
    } else if (drawable instanceof ColorDrawable) {
      ((ColorDrawable) drawable).setColor(StringResolver.getColor(colorRes));
    }
  }

  /**
   * The density is divided by 160, the baseline density. At 480 dpi, 10 dp becomes 30 px.
   */
  public static float dpToPx(float dp, Context context) {
    return dp * (getDensityDpi(context) / 160.0f);
  }

  /**
   * The empty position matches none of the named sides, so the icon goes on the left.
   */
  public static void setButtonIcon(Context context, int iconRes, Button button) {
    setButtonIconPosition(context, iconRes, "", button);
  }

  /**
   * Creates DCIM/Camera under external storage when it is missing; the result of mkdirs is not
   * checked.
   */
  public static void createCameraDirectory() {
    File externalStorageDirectory = Environment.getExternalStorageDirectory();
    if (externalStorageDirectory != null) {
      File file = new File(externalStorageDirectory, "DCIM/Camera");
      if (!file.exists()) {
        file.mkdirs();
      }
    }
  }

  /**
   * A null context returns before any view is touched.
   */
  public static void setButtonIconPosition(Context context, int iconRes, String position, Button button) {
    if (context == null) {
      return;
    }
    Drawable drawable = DrawableHelper.getDrawable(context, iconRes);
    // The icon is 38 dp square on screens whose smallest width is over 600 dp, otherwise 25 dp,
    // converted to pixels with the context's display metrics.
    int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getConfiguration().smallestScreenWidthDp > 600 ? 38.0f : 25.0f, context.getResources().getDisplayMetrics());
    SizedDrawable sizedDrawable = new SizedDrawable(drawable);
    sizedDrawable.setBounds(0, 0, iconSize, iconSize);
    // c starts at a value that none of the branches below tests for. "bottom" sets 0, "top" 1 and
    // "right" 2; any other position string leaves it unmatched, which places the icon on the left.
    char c = 65535;
    int hashCode = position.hashCode();
    if (hashCode != -1383228885) {
      if (hashCode != 115029) {
        if (hashCode == 108511772 && position.equals("right")) {
          c = 2;
        }
      } else if (position.equals("top")) {
        c = 1;
      }
    } else if (position.equals("bottom")) {
      c = 0;
    }
    if (c == 0) {
      button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, sizedDrawable);
    } else if (c == 1) {
      button.setCompoundDrawablesWithIntrinsicBounds(null, sizedDrawable, null, null);
    } else if (c != 2) {
      button.setCompoundDrawablesWithIntrinsicBounds(sizedDrawable, null, null, null);
    } else {
      button.setCompoundDrawablesWithIntrinsicBounds(null, null, sizedDrawable, null);
    }
  }

  /**
   * Whole values print without a decimal part, so 12.0 gives "12". Fractional values are rounded
   * to two places through roundTo, so 3.14159 gives "3.14" and 12.5 gives "12.5".
   */
  public static String formatAmount(double value) {
    return (value == Math.round(value) && !Double.isInfinite(value)) ? String.valueOf((int) value) : String.valueOf(roundTo(value, 2));
  }

  /**
   * Vector drawables are set directly on the view, while bitmaps go through ImageLoader.
   */
  public static void setIconOrImage(ImageView imageView, int drawableRes) {
    if (isVectorDrawable(drawableRes)) {
      imageView.setImageResource(drawableRes);
    } else {
      ImageLoader.get().loadResource(drawableRes).into(imageView);
    }
  }

  /**
   * Takes epoch seconds and formats them in UTC, using the default locale for month names. For
   * example, 0 gives "Jan 1, 1970" in an English locale.
   */
  public static String formatDate(long seconds) {
    Date date = new Date(seconds * 1000);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy");
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    return simpleDateFormat.format(date);
  }

  /**
   * The icon is set first and then tinted, so the tint applies to the new drawable.
   */
  public static void setIconWithTint(ImageView imageView, int tintRes, int iconRes) {
    setIconOrImage(imageView, iconRes);
    ViewUtils.setTint(imageView, tintRes);
  }

  // Splits a number of seconds into days, hours, minutes and seconds.
  public static int[] splitDuration(long seconds) {
    TimeUnit timeUnit = TimeUnit.SECONDS;
    int[] parts = new int[4];
    int days = (int) timeUnit.toDays(seconds);
    long hours = timeUnit.toHours(seconds);
    parts[0] = days;
    // days * 24 is subtracted so the hours part stays below 24. For 90,061 s: days 1, total hours
    // 25, hours part 1, minutes part 1501 - 1500 = 1, seconds part 90,061 - 90,060 = 1.
    parts[1] = (int) (hours - (days * 24));
    parts[2] = (int) (timeUnit.toMinutes(seconds) - (timeUnit.toHours(seconds) * 60));
    parts[3] = (int) (timeUnit.toSeconds(seconds) - (timeUnit.toMinutes(seconds) * 60));
    return parts;
  }

  /**
   * Only GradientDrawable receives a stroke. The width is given in dp and converted to pixels with
   * the application context's density.
   */
  public static void setStrokeColor(Drawable drawable, float widthDp, int colorRes) {
    if (drawable instanceof GradientDrawable) {
      ((GradientDrawable) drawable).setStroke((int) dpToPx(widthDp, AppContext.get()), StringResolver.getColor(colorRes));
    }
  }

  /**
   * Derived from the current second, so two calls within the same second return the same id.
   */
  public static int generateUniqueId() {
    return (int) ((new Date().getTime() / 1000) % Integer.MAX_VALUE);
  }

  /**
   * Zero means no timestamp and clears the text. Any other value is epoch seconds.
   */
  public static void setRelativeTime(TextView textView, long seconds) {
    if (seconds != 0) {
      textView.setText(getRelativeTime(seconds));
    } else {
      textView.setText("");
    }
  }

  /**
   * The debug flag chooses between the dev and production base URLs. A fixed API version segment
   * is then inserted before the path, so "/offers" becomes base + "/v2.10/offers".
   */
  public static String getApiUrl(String path) {
    return (ConfigManager.getInstance().isDebug().booleanValue() ? ConfigManager.getInstance().getApiDevUrl() : ConfigManager.getInstance().getApiUrl()) + "/v2.10" + path;
  }

  /**
   * Sets the title text colour and the icon for one offer row. Categories 1 and 5 are resolved by
   * earn-option id; the others by category, with remote icons loaded through bindCategory.
   */
  public static void bindOfferIcon(TextView textView, ImageView imageView, int categoryId, String earnOptionId, String iconUrl) {
    if (categoryId != 1 && categoryId != 5) {
      if (categoryId == 2) {
        // In download-and-play, earn option "36" gets its own title colour, icon tint and
        // play-time icon instead of a remote icon.
        if (earnOptionId.equals("36")) {
          bindTitleAndIcon(imageView, textView, OfferResources.offerTitlePlayTimeOfferCategory, OfferResources.offerIconPlayTimeOfferCategory, R.drawable.ic_playtime_offer);
          return;
        }
        bindCategory(textView, OfferResources.offerTitleDownloadAndPlayCategory, imageView, iconUrl, R.drawable.ic_offer_icon);
        return;
      } else if (categoryId == 3) {
        bindCategory(textView, OfferResources.offerTitleVideoCategory, imageView, iconUrl, R.drawable.ic_video_icon);
        return;
      } else if (categoryId == 4) {
        bindCategory(textView, OfferResources.offerTitleSurveyCategory, imageView, iconUrl, R.drawable.ic_survey_icon);
        return;
      } else if (categoryId != 6) {
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleDefaultOfferCategory, OfferResources.offerIconDefaultOfferCategory, R.drawable.ic_offer_icon);
        return;
      } else {
        bindCategory(textView, OfferResources.offerTitleCompleteOffersCategory, imageView, iconUrl, R.drawable.ic_offer_icon);
        return;
      }
    }
    // Each known id uses the basic colours with its own drawable; "2" and "31" share the
    // invite-friends icon.
    switch (earnOptionId) {
      case "1":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_daily_icon);
        return;
      case "2":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_invite_friends);
        return;
      case "3":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_referrel_icon);
        return;
      case "4":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_follow_twitter);
        return;
      case "5":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_like_facebook);
        return;
      case "6":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_rate_app);
        return;
      case "28":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_facebook);
        return;
      case "29":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_twitter);
        return;
      case "31":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_invite_friends);
        return;
      case "41":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_complete_tutorial);
        return;
      case "42":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_verify_phone);
        return;
      case "74":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_whatsapp);
        return;
      case "75":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_instagram);
        return;
      case "76":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_messenger);
        return;
      case "77":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_follow_tiktok);
        return;
      case "78":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_follow_instagram);
        return;
      case "98":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_video_icon);
        return;
      case "5445":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_tiktok);
        return;
      case "5446":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_youtube);
        return;
      default:
        // An unknown id only tints the generic icon and leaves the text colour as it was.
        setIconWithTint(imageView, OfferResources.offerIconBasicCategory, R.drawable.ic_offer_icon);
        return;
    }
  }

  /**
   * The first lookup for a path reads the asset folder and caches the result. Later lookups return
   * the same list object, so callers must not change it.
   */
  public static ArrayList listAssets(String path) {
    ArrayList cached = (ArrayList) assetListCache.get(path);
    if (cached != null) {
      return cached;
    }
    String[] names = new String[0];
    try {
      names = AppContext.get().getResources().getAssets().list(path);
    } catch (IOException e) {
      e.printStackTrace();
    }
    ArrayList<String> list = new ArrayList<>();
    if (names != null) {
      list = new ArrayList<>(Arrays.asList(names));
    }
    assetListCache.put(path, list);
    return list;
  }

  /**
   * The colour resource serves both as the title text colour and as the tint for the fallback
   * icon.
   */
  public static void bindCategory(TextView textView, int colorRes, ImageView imageView, String iconUrl, int iconRes) {
    ViewUtils.setTextColor(textView, colorRes);
    loadImageWithFallback(iconUrl, imageView, iconRes, colorRes);
  }

  /**
   * Takes a target time in epoch seconds and returns the time left in words, leaving out leading
   * zero units. Each unit ends with a space.
   */
  public static String formatCountdown(long seconds) {
    // The stored last-sync value is added to the difference between the target and the device
    // clock. With a stored value of 0 and a target 1000 s ahead, 1,000,000 ms remain, giving "16m
    // 40s ".
    long remainingMillis = ((seconds * 1000) - currentTimeMillis()) + SharedPreferenceManager.getLastSyncTime();
    String result = "";
    if (remainingMillis <= 0) {
      return result;
    }
    int[] parts = splitDuration(remainingMillis / 1000);
    if (parts[0] > 0) {
      result = result + parts[0] + "d ";
    }
    // Once a larger unit is printed, every smaller unit is printed too, so 3600 s gives "1h 0m 0s
    // ".
    if (parts[0] > 0 || parts[1] > 0) {
      result = result + parts[1] + "h ";
    }
    if (parts[0] > 0 || parts[1] > 0 || parts[2] > 0) {
      result = result + parts[2] + "m ";
    }
    // When less than a second remains, all parts are zero and the result is "".
    if (parts[0] <= 0 && parts[1] <= 0 && parts[2] <= 0 && parts[3] <= 0) {
      return result;
    }
    return result + parts[3] + "s ";
  }

  /**
   * Sets the text colour, the icon and then the icon tint, in that order, so the tint applies to
   * the new icon.
   */
  public static void bindTitleAndIcon(ImageView imageView, TextView textView, int titleColorRes, int iconTintRes, int iconRes) {
    ViewUtils.setTextColor(textView, titleColorRes);
    setIconOrImage(imageView, iconRes);
    ViewUtils.setTint(imageView, iconTintRes);
  }

  /**
   * Seeding Random with the value makes the pick deterministic: the same seed always gives the
   * same palette entry.
   */
  public static int randomColor(int seed) {
    int[] colors = ColorPalette.COLORS;
    return colors[new Random(seed).nextInt(colors.length)];
  }

  /**
   * Uses the same id-to-icon table as the basic-category branch of bindOfferIcon, except that "98"
   * has no case here and gets the default.
   */
  public static void bindOfferByCode(TextView textView, ImageView imageView, String earnOptionId) {
    switch (earnOptionId) {
      case "1":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_daily_icon);
        return;
      case "2":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_invite_friends);
        return;
      case "3":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_referrel_icon);
        return;
      case "4":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_follow_twitter);
        return;
      case "5":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_like_facebook);
        return;
      case "6":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_rate_app);
        return;
      case "28":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_facebook);
        return;
      case "29":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_twitter);
        return;
      case "31":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_invite_friends);
        return;
      case "41":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_complete_tutorial);
        return;
      case "42":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_verify_phone);
        return;
      case "74":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_whatsapp);
        return;
      case "75":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_instagram);
        return;
      case "76":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_messenger);
        return;
      case "77":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_follow_tiktok);
        return;
      case "78":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_follow_instagram);
        return;
      case "5445":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_tiktok);
        return;
      case "5446":
        bindTitleAndIcon(imageView, textView, OfferResources.offerTitleBasicCategory, OfferResources.offerIconBasicCategory, R.drawable.ic_share_youtube);
        return;
      default:
        setIconWithTint(imageView, OfferResources.offerIconBasicCategory, R.drawable.ic_offer_icon);
        return;
    }
  }

  /**
   * Null notification or earn data gives "". Otherwise the coin amount is formatted through
   * formatAmount.
   */
  public static String getNotificationAmount(CustomNotification customNotification) {
    if (customNotification == null || customNotification.getEarnData() == null) {
      return "";
    }
    return formatAmount(customNotification.getEarnData().getCoinsAmount());
  }

  /**
   * A resource id of 0 clears the image; bindEarnIcon and bindPayoutIcon use this with a
   * transparent tint to reset the view.
   */
  public static void setImageWithTint(ImageView imageView, int tintRes, int imageRes) {
    imageView.setImageResource(imageRes);
    ViewUtils.setTint(imageView, tintRes);
  }

  /**
   * Reads country_codes.json from assets, maps each array element to a Geo with Gson and sorts the
   * list by region name. On an I/O or JSON error, whatever was parsed before the failure is
   * returned unsorted.
   */
  public static ArrayList loadCountryCodes(Context context) {
    ArrayList<Geo> arrayList = new ArrayList<>();
    try {
      InputStream stream = context.getAssets().open("country_codes.json");
      // The buffer is sized from available() and filled with a single read call.
      byte[] bytes = new byte[stream.available()];
      stream.read(bytes);
      stream.close();
      String json = new String(bytes, StandardCharsets.UTF_8);
      Gson gson = new Gson();
      JSONArray array = new JSONArray(json);
      for (int i = 0; i < array.length(); i++) {
        arrayList.add(gson.fromJson(array.get(i).toString(), Geo.class));
      }
      // The sort compares region names as plain strings, so the order is case-sensitive.
      Collections.sort(arrayList, (geo, other) -> geo.getRegionName().compareTo(other.getRegionName()));
    } catch (IOException | JSONException e) {
      e.printStackTrace();
    }
    return arrayList;
  }

  /**
   * Shows the icon for one earning. A commission with a known user shows that user's profile
   * picture; every other earning shows a tinted drawable chosen by category and earn-option id.
   */
  public static void bindEarnIcon(Context context, EarnData earnData, AppCompatImageView appCompatImageView) {
    if (earnData.getType().equalsIgnoreCase("commission") && earnData.getCommission_user() != null) {
      // Clears the previous image and tint first, so a leftover icon does not show while the
      // profile picture loads.
      setImageWithTint(appCompatImageView, android.R.color.transparent, 0);
      CommissionUser commissionUser = earnData.getCommission_user();
      loadProfileImage(context, commissionUser.getPicture(), commissionUser.getId(), appCompatImageView);
      return;
    }
    // Removes any background tint the profile placeholder path may have left on this view.
    appCompatImageView.setSupportBackgroundTintList(null);
    if (earnData.getEarnOption() == null) {
      setIconWithTint(appCompatImageView, OfferResources.offerIconDefaultOfferCategory, R.drawable.ic_offer_icon);
      return;
    }
    int categoryId = earnData.getEarnOption().getCategoryId();
    // Categories 1 and 5 fall through to the id switch below. Every other category is decided
    // here.
    if (categoryId != 1 && categoryId != 5) {
      if (categoryId != 2) {
        if (categoryId == 3) {
          setIconWithTint(appCompatImageView, OfferResources.offerIconVideoCategory, R.drawable.ic_video_icon);
          return;
        } else if (categoryId == 4) {
          setIconWithTint(appCompatImageView, OfferResources.offerIconSurveyCategory, R.drawable.ic_survey_icon);
          return;
        } else if (categoryId != 6) {
          setIconWithTint(appCompatImageView, OfferResources.offerIconDefaultOfferCategory, R.drawable.ic_offer_icon);
          return;
        } else {
          setIconWithTint(appCompatImageView, OfferResources.offerIconCompleteOffersCategory, R.drawable.ic_offer_icon);
          return;
        }
      } else if (earnData.getEarnOptionId() != 42) {
        setIconWithTint(appCompatImageView, OfferResources.offerIconDefaultOfferCategory, R.drawable.ic_offer_icon);
        return;
      } else {
        setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_verify_phone);
        return;
      }
    }
    // The nested switches cover ids 1–6, 28–31, 41–42, 74–78 and 98, 5445 and 5446. Ids 6 and 30
    // use the extra-task tint, and any id outside these gets the default icon and tint.
    switch (earnData.getEarnOptionId()) {
      case 1:
        setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_daily_icon);
        return;
      case 2:
        setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_invite_friends);
        return;
      case 3:
        setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_invite_friends);
        return;
      case 4:
        setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_follow_twitter);
        return;
      case 5:
        setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_like_facebook);
        return;
      case 6:
        setIconWithTint(appCompatImageView, OfferResources.offerIconExtraTaskCategory, R.drawable.ic_rate_app);
        return;
      default:
        switch (earnData.getEarnOptionId()) {
          case 28:
            setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_share_facebook);
            return;
          case 29:
            setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_share_twitter);
            return;
          case 30:
            setIconWithTint(appCompatImageView, OfferResources.offerIconExtraTaskCategory, R.drawable.ic_offer_icon);
            return;
          case 31:
            setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_invite_friends);
            return;
          default:
            switch (earnData.getEarnOptionId()) {
              case 41:
                setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_complete_tutorial);
                return;
              case 42:
                setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_verify_phone);
                return;
              default:
                switch (earnData.getEarnOptionId()) {
                  case 74:
                    setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_share_whatsapp);
                    return;
                  case 75:
                    setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_share_instagram);
                    return;
                  case 76:
                    setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_share_messenger);
                    return;
                  case 77:
                    setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_follow_tiktok);
                    return;
                  case 78:
                    setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_follow_instagram);
                    return;
                  default:
                    switch (earnData.getEarnOptionId()) {
                      case 98:
                        setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_video_icon);
                        return;
                      case 5445:
                        setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_share_tiktok);
                        return;
                      case 5446:
                        setIconWithTint(appCompatImageView, OfferResources.offerIconBasicCategory, R.drawable.ic_share_youtube);
                        return;
                      default:
                        setIconWithTint(appCompatImageView, OfferResources.offerIconDefaultOfferCategory, R.drawable.ic_offer_icon);
                        return;
                    }
                }
            }
        }
    }
  }

  public static String getCountryFlagUrl(Geo geo) {
    return getFlagUrl(geo.getRegionCode());
  }

  /**
   * Clears the background tint and the current image before loading the payout icon URL, so
   * nothing from an earlier binding stays visible.
   */
  public static void bindPayoutIcon(PayoutData payoutData, AppCompatImageView appCompatImageView) {
    appCompatImageView.setSupportBackgroundTintList(null);
    setImageWithTint(appCompatImageView, android.R.color.transparent, 0);
    ImageLoader.get().loadUrl(payoutData.getPayoutOption().getIcon()).into(appCompatImageView);
  }

  // Uses the bundled flag asset when present, otherwise the remote region icon.
  public static String getFlagUrl(String regionCode) {
    // Lower-cases the code so it matches the asset file names; "US" is looked up as "us.png".
    String lowerCase = regionCode.toLowerCase();
    if (listAssets("flags").contains(lowerCase + ".png")) {
      return "file:///android_asset/flags/" + lowerCase + ".png";
    }
    // The placeholder in the CDN path template is replaced with the lower-case code.
    return ConfigManager.getInstance().getCdnUrl() + "/assets/images/region_icons_36px/[country_code].png".replace("[country_code]", lowerCase);
  }

  /**
   * Same as setRelativeTime, but with day resolution, and absolute dates once the time is more
   * than a week away.
   */
  public static void setRelativeDay(TextView textView, long seconds) {
    if (seconds != 0) {
      textView.setText(getRelativeDateTime(seconds));
    } else {
      textView.setText("");
    }
  }

  public static long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  /**
   * A user is logged in while an auth token is stored.
   */
  public static boolean isLoggedIn(Context context) {
    // The context is not used; only the stored token decides.
    return !TextUtils.isEmpty(SharedPreferenceManager.getAuthToken());
  }

  /**
   * The SIM's country, else the network's, else the locale's, as an upper-case ISO code such as
   * "US"; "" when none is known.
   */
  public static String getCountryCode(Context context) {
    android.telephony.TelephonyManager telephonyManager =
        (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String code = null;
    if (telephonyManager != null) {
      code = telephonyManager.getSimCountryIso();
      if (TextUtils.isEmpty(code)) {
        code = telephonyManager.getNetworkCountryIso();
      }
    }
    if (TextUtils.isEmpty(code)) {
      code = java.util.Locale.getDefault().getCountry();
    }
    return code == null ? "" : code.toUpperCase(java.util.Locale.US);
  }

  /**
   * Picks the dialog text from availability. Each later check overrides the earlier ones, so
   * starts-in wins over expired, expired over ends-in, and ends-in over the default task-complete
   * text.
   */
  public static void showTaskStatusDialog(Activity activity, BaseEarnOption baseEarnOption) {
    AvailabilityInfo availabilityInfo = baseEarnOption.getAvailabilityInfo();
    // The default message holds the countdown to when the task becomes available again.
    String availableIn = formatCountdown(availabilityInfo.getAvailableAt());
    String title = StringResolver.getString(R.string.task_complete_title);
    String message = String.format(StringResolver.getString(R.string.task_complete_message), availableIn);
    // The ends-in text is used only while not expired and only when the countdown is non-empty; an
    // empty countdown keeps the earlier text.
    if (!availabilityInfo.isExpired() && baseEarnOption.showExpireTime()) {
      String expiresIn = formatCountdown(availabilityInfo.getExpiresAt());
      if (!expiresIn.isEmpty()) {
        title = StringResolver.getString(R.string.task_ends_in_title);
        message = String.format(StringResolver.getString(R.string.task_ends_in_message), expiresIn);
      }
    }
    // An expired option shown in the list gets a title with an empty message.
    if (availabilityInfo.isExpired() && baseEarnOption.includeIfExpired()) {
      title = StringResolver.getString(R.string.task_expired_title);
      message = "";
    }
    // A not-yet-started option shows its start countdown when one remains, overriding every
    // earlier case.
    if (!availabilityInfo.isStarted() && baseEarnOption.showStartTime()) {
      String startsIn = formatCountdown(availabilityInfo.getStartsAt());
      if (!startsIn.isEmpty()) {
        title = StringResolver.getString(R.string.task_starts_in_title);
        message = String.format(StringResolver.getString(R.string.task_starts_in_message), startsIn);
      }
    }
    ToastPresenter.showDialog(activity, title, message);
  }

  /**
   * The formatter uses the device default time zone, not the Calendar's own zone, for the instant
   * it formats.
   */
  public static String formatCalendar(Calendar calendar) {
    return new SimpleDateFormat("d MMM yyyy, HH:mm:ss").format(calendar.getTime());
  }

  /**
   * Opens an email draft to the configured contact address, with the user id and app version in
   * the body.
   */
  public static void sendFeedbackEmail(Activity activity) {
    String contactUsEmail = ConfigManager.getInstance().getContactUsEmail();
    User user = AppData.getInstance().getUser();
    String versionName = "";
    try {
      // If the package lookup fails, the version stays "".
      versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append("User ID: ");
    // A missing user is written as "N/A", so the body reads like "User ID: N/A\nApp Version:
    // 1.0\n".
    sb.append(user == null ? "N/A" : Integer.valueOf(user.getId()));
    sb.append("\n");
    String body = sb.toString() + "App Version: " + versionName + "\n";
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    // A bare mailto: URI with ACTION_SENDTO limits the chooser to apps that handle email.
    intent.setData(Uri.parse("mailto:"));
    intent.putExtra(Intent.EXTRA_SUBJECT, "");
    intent.putExtra(Intent.EXTRA_TEXT, body);
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactUsEmail});
    startEmailChooser(activity, intent);
  }

  /**
   * Takes epoch seconds and shows them relative to now, with resolution down to seconds.
   */
  public static String getRelativeTime(long seconds) {
    return DateUtils.getRelativeDateTimeString(AppContext.get(), seconds * 1000, DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS, 0).toString();
  }

  /**
   * Groups digits in threes with the default locale's separator; 1234567 gives "1,234,567" in an
   * English locale.
   */
  public static String formatThousands(int value) {
    return new DecimalFormat("###,###,###").format(value);
  }

  /**
   * Returns "" whenever the notification, its earn data or its commission user is missing.
   */
  public static String getCommissionUserName(CustomNotification customNotification) {
    return (customNotification == null || customNotification.getEarnData() == null || customNotification.getEarnData().getCommission_user() == null) ? "" : customNotification.getEarnData().getCommission_user().getFirstName();
  }

  /**
   * Returns "Offer Name Unavailable" for missing data or for any type other than completion or
   * commission. Completion returns the offer name. Commission returns the commission user's first
   * name, or the offer name if there is no user. Reversals are prefixed with the reversal label.
   */
  public static String getOfferName(CustomNotification customNotification) {
    if (customNotification == null) {
      return "Offer Name Unavailable";
    }
    EarnData earnData = customNotification.getEarnData();
    if (earnData == null || earnData.getEarnOption() == null || earnData.getEarnOption().getName() == null) {
      return "Offer Name Unavailable";
    }
    // Lower-casing makes the type check case-insensitive.
    String type = earnData.getType().toLowerCase();
    if (!type.equals("completion")) {
      if (!type.equals("commission")) {
        return "Offer Name Unavailable";
      }
      // A commission without a commission user falls back to the offer name.
      if (earnData.getCommission_user() != null) {
        if (earnData.isReversal()) {
          return StringResolver.getResources().getString(R.string.label_reversal) + earnData.getCommission_user().getFirstName();
        }
        return earnData.getCommission_user() != null ? earnData.getCommission_user().getFirstName() : "";
      }
    }
    // Reached for completions and for commissions without a commission user.
    String name = earnData.getEarnOption().getName();
    if (!earnData.isReversal()) {
      return name;
    }
    return StringResolver.getResources().getString(R.string.label_reversal) + name;
  }

  /**
   * Reuses getOfferName's unavailable text as a sentinel. Any other result means the notification
   * and its earn data are non-null, so the dereference below is reached only then.
   */
  public static String getNotificationTitle(CustomNotification customNotification) {
    String suffix;
    String offerName = getOfferName(customNotification);
    if (offerName.equals("Offer Name Unavailable")) {
      return "Offer Name Unavailable";
    }
    // Only commissions get a suffix, the commission label; completions get none.
    String type = customNotification.getEarnData().getType().toLowerCase();
    if (type.equals("commission")) {
      suffix = AppContext.get().getResources().getString(R.string.label_commission);
    } else {
      suffix = "";
    }
    return offerName + suffix;
  }

  /**
   * The seed picks one of seven drawables, ic_neutral1 to ic_neutral7, looked up by name. If a
   * name is missing, getIdentifier returns 0.
   */
  public static int getNeutralIconRes(Context context, int seed) {
    int index = new Random(seed).nextInt(7);
    Resources resources = context.getResources();
    return resources.getIdentifier("ic_neutral" + (index + 1), "drawable", context.getPackageName());
  }

  /**
   * Takes epoch seconds and shows relative days within a week and an absolute date beyond that.
   */
  public static String getRelativeDateTime(long seconds) {
    return DateUtils.getRelativeDateTimeString(AppContext.get(), seconds * 1000, DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0).toString();
  }
}
