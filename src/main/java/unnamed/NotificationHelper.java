/*
 * Turns notification events into either an in-app banner or a system notification.
 * dispatchNotification waits one second on the main looper, maps the event name to banner and
 * notification text, and routes the result through showOrDeliver, showReversalNotification or a
 * direct notify; unrecognised names produce nothing. The config's shouldShowInApp flag selects the
 * banner path, which needs an Activity context and otherwise drops the message. System
 * notifications go through notify, which first ensures the default channel exists on Android O and
 * later. Fixed ids let the daily and share notifications replace themselves, while each reversal
 * takes a fresh id from a shared counter and is grouped under one summary.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationHelper {
  /**
   * Titles for reward events, keyed by the event names "1" to "6"; built once when the class
   * loads.
   */
  public static final Map<String, String> rewardTitles = buildRewardTitles();

  /**
   * With fixed ids, a new share or daily notification replaces the previous one instead of
   * stacking.
   */
  private static final int SHARE_DIALOG_NOTIFICATION_ID = 1001;
  private static final int DAILY_NOTIFICATION_ID = 1000;
  private static final String KEY_SHARE_ACTIVITY_NOTIFICATION = "share_activity_notification";
  private static final String DAILY_NOTIFICATION_DAY = "daily_notification_day";

  /**
   * Starts at a random value from 1002 to 11001, above the fixed daily and share ids, and
   * increments per reversal, so each reversal gets its own notification id.
   */
  public static final AtomicInteger notificationIds = new AtomicInteger(new Random().nextInt(10_000) + SHARE_DIALOG_NOTIFICATION_ID + 1);

  public static Map<String, String> buildRewardTitles() {
    Map<String, String> map = new HashMap<>();
    map.put("1", "Daily Bonus");
    map.put("2", "Invite Friend");
    map.put("3", "Friends Referrals");
    map.put("4", "Twitter");
    map.put("5", "Facebook");
    map.put("6", "Google Play Store");
    return map;
  }

  public static void dispatchNotification(Context context, CustomNotification customNotification) {
    // Checked at call time, not when the delayed task runs, so turning notifications off during
    // the delay does not cancel an already scheduled one.
    if (!SharedPreferenceManager.isNotificationEnabled()) return;

    long delay = 1000L;

    // Posting to the main looper runs the body on the main thread about one second later, whatever
    // thread the caller is on; the context is held until then.
    new Handler(context.getMainLooper()).postDelayed(() -> {
      NotificationBuilder builder = new NotificationBuilder(context);
      String offerName = AppUtils.getOfferName(customNotification);
      String amount = AppUtils.getNotificationAmount(customNotification);

      // A switch on a String throws NullPointerException when the name is null; any name without a
      // case falls through and nothing is shown.
      switch (customNotification.getName()) {

        case "1": // DAILY_BONUS
        case "2": // REWARD_FRIEND_INVITED
        case "3": // REWARD_FRIENDS_REFERRALS
        case "4": // REWARD_TWITTER
        case "5": // REWARD_FACEBOOK
        case "6": // REWARD_GOOGLE_PLAY
          // The case labels are exactly the map keys, so the lookup always finds a title here.
          String rewardTitle = rewardTitles.get(customNotification.getName());
          builder.setBannerTitle(rewardTitle)
              .setBannerSubtitle("Coins Earned")
              .setBannerText(amount)
              .setTitle(rewardTitle)
              .setMessage("You have earned " + amount + " Coins!");
          showOrDeliver(context, builder);
          break;

        // Offer promos always go straight to a system notification, even when in-app banners are
        // configured, and attach the offer to the tap intent.
        case "offer.promo": // OFFER_PROMO
          String formatted = AppUtils.formatAmount(customNotification.getOffer().getCoinsAmount());
          builder.setTitle("Earn " + formatted + " Coins - " + customNotification.getOffer().getName())
              .setMessage(context.getResources().getString(R.string.notification_offer_msg).replace("[coin_amount]", formatted))
              .setIcon(customNotification.getOffer().getIcon())
              .getIntent()
              .putExtra("notification_native_offer", customNotification.getOffer());
          notify(context, builder, builder.getId());
          break;

        case "coins_earned.completion":
          builder.setBannerTitle(offerName)
              .setBannerSubtitle("Coins Earned")
              .setBannerText("+" + amount)
              .setTitle("Coins Earned: " + offerName)
              .setMessage("You have earned " + amount + " Coins!");
          showOrDeliver(context, builder);
          break;

        case "coins_earned.commission":
          // When commission notifications are turned off, break leaves the switch and the event is
          // dropped.
          if (!SharedPreferenceManager.isCommissionNotificationEnabled()) break;
          String user = AppUtils.getCommissionUserName(customNotification);
          builder.setBannerTitle(user)
              .setBannerSubtitle("Commission")
              .setBannerText("+" + amount)
              .setTitle("Coins Earned: " + user + context.getResources().getString(R.string.label_commission))
              .setMessage("You have earned " + amount + " Coins!");
          showOrDeliver(context, builder);
          break;

        case "coins_deducted.completion":
          builder.setBannerTitle(offerName)
              .setBannerSubtitle("Coins Deducted")
              .setBannerText(amount)
              .setTitle(offerName)
              .setMessage(amount + " Coins");
          // Deductions take the reversal path, so each one gets its own grouped notification
          // rather than replacing the last.
          showReversalNotification(context, builder);
          break;

        case "coins_deducted.commission":
          if (!SharedPreferenceManager.isCommissionNotificationEnabled()) break;
          builder.setBannerTitle(offerName)
              .setBannerSubtitle("Coins Deducted")
              .setBannerText(amount)
              .setTitle(offerName + context.getResources().getString(R.string.label_commission))
              .setMessage(amount + " Coins");
          showReversalNotification(context, builder);
          break;

        case "payout_fulfilled": // REWARDS_FULFILLED
          String rewardName = NotificationText.getRewardName(customNotification);
          builder.setBannerTitle("Rewards")
              .setBannerSubtitle("Reward Successful")
              .setBannerText(rewardName)
              .setTitle("Rewards")
              .setMessage("Your " + rewardName + " reward is now ready! Enter to claim it.");
          showOrDeliver(context, builder);
          break;

        case "payout_failed.refunded": // REWARD_FAILED_REFUNDED
          String refundedReward = NotificationText.getRewardName(customNotification);
          builder.setBannerTitle("Rewards")
              .setBannerSubtitle("Reward Failed")
              .setBannerText(refundedReward)
              .setTitle("Rewards")
              .setMessage("Reward request has failed and your coin balance has been refunded.");
          showOrDeliver(context, builder);
          break;

        case "payout_failed.fraudulent": // REWARD_FRAUDULENT
          String fraudulentReward = NotificationText.getRewardName(customNotification);
          builder.setBannerTitle("Rewards")
              .setBannerSubtitle("Reward Rejected")
              .setBannerText(fraudulentReward)
              .setTitle("Rewards")
              .setMessage("Reward request has been rejected due to fraudulent activity!");
          showOrDeliver(context, builder);
          break;
      }
    }, delay);
  }

  public static void showShareNotification(CustomNotification customNotification) {
    Context context = AppContext.get();
    // Concatenating with an empty string turns the coin count into text for the message.
    String reward = SharedPreferenceManager.getShareRewardCoins() + "";
    NotificationBuilder builder = new NotificationBuilder(context).setId(SHARE_DIALOG_NOTIFICATION_ID).setTitle(context.getResources().getString(R.string.share_dialog_title_reward)).setMessage("Earn extra " + reward + " Coins. Share your activity to Facebook or Twitter");
    builder.getIntent().putExtra(KEY_SHARE_ACTIVITY_NOTIFICATION, customNotification);
    notify(context, builder, builder.getId());
  }

  public static NotificationManager getManagerWithChannel(Context context) {
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist only on Android O and later. Creating a channel with an existing id updates
    // it rather than adding a new one, so repeating this on every post does not add channels.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel("default", context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
      channel.setLightColor(Color.GREEN);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
      manager.createNotificationChannel(channel);
    }
    return manager;
  }

  public static void notify(Context context, NotificationBuilder builder, int id) {
    NotificationManager manager = getManagerWithChannel(context);
    // The manager posts from the build callback, so the notification is shown whenever the builder
    // hands over the finished Notification.
    builder.build((Notification notification) -> manager.notify(id, notification));
  }

  public static void notifySummary(Context context, NotificationBuilder builder, int id) {
    NotificationManager manager = getManagerWithChannel(context);
    builder.buildSummary((Notification notification) -> manager.notify(id, notification));
  }

  public static void showReversalNotification(Context context, NotificationBuilder builder) {
    if (ConfigManager.getInstance().shouldShowInApp()) {
      // The in-app banner needs an Activity context; with any other context the message is
      // dropped, not sent as a system notification instead.
      if (!(context instanceof Activity)) return;
      new ActivityNotifier(context).showBanner(builder.getBannerTitle(), builder.getBannerSubtitle(), builder.getBannerText());
    } else {
      // getAndIncrement gives each reversal a distinct id, for example 5000 and then 5001, so
      // earlier reversals stay visible. The summary is reposted under the same id 100111 each
      // time, so the group keeps a single summary.
      builder.setId(notificationIds.getAndIncrement()).setGroup("reversal_notification_group");
      notify(context, builder, builder.getId());
      notifySummary(context, builder, 100111);
    }
  }

  public static void showOrDeliver(Context context, NotificationBuilder builder) {
    if (ConfigManager.getInstance().shouldShowInApp()) {
      if (!(context instanceof Activity)) return;
      new ActivityNotifier(context).showBanner(builder.getBannerTitle(), builder.getBannerSubtitle(), builder.getBannerText());
    } else {
      // dispatchNotification sets no id on these builders, so the builder's own id is used.
      notify(context, builder, builder.getId());
    }
  }

  public static void showIntentNotification(Context context, Intent intent, String title, String message) {
    NotificationBuilder builder = new NotificationBuilder(context).setTitle(title).setMessage(message).setIntent(intent);
    notify(context, builder, builder.getId());
  }

  public static void showSimpleNotification(Context context, String title, String message) {
    NotificationBuilder builder = new NotificationBuilder(context).setTitle(title).setMessage(message);
    notify(context, builder, builder.getId());
  }

  public static void showDailyNotification(Context context, String title, String message, int day) {
    NotificationBuilder builder = new NotificationBuilder(context).setId(DAILY_NOTIFICATION_ID).setTitle(title).setMessage(message);
    // Stores the day in the tap intent under the daily-day key, so it travels with the
    // notification.
    builder.getIntent().putExtra(DAILY_NOTIFICATION_DAY, day);
    notify(context, builder, builder.getId());
  }
}
