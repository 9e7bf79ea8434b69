/*
 * A fluent builder for one notification. Setters fill public fields, newBuilder turns them into a
 * NotificationCompat.Builder with the tap PendingIntent, and build or buildSummary hand the result
 * to a Callback. With an icon URL, build is asynchronous: it starts a Picasso load and calls back
 * from the target, so the callback may run after build returns. Every newBuilder call shares the
 * same intent and id, and each call writes the id into the intent again.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Collects one notification: the system notification's title, message, icon and tap intent, and
 * the three lines of the in-app banner. The tap opens MainActivity with notification_intent=true
 * and the notification's id, which MainActivity.handleNotificationIntent reads.
 */
public class NotificationBuilder {
    /**
     * Every notification built here uses this one channel id, so that channel's settings apply to
     * all of them.
     */
    public static final String CHANNEL_ID = "default";

    public interface Callback {
        void onBuilt(Notification notification);
    }

    public final Context context;
    /**
     * Each builder gets a fresh id unless setId replaces it; the id is also the PendingIntent
     * request code.
     */
    public int id = AppUtils.generateUniqueId();
    public String title;
    public String message;
    public String iconUrl;
    public String group;
    public String bannerTitle;
    public String bannerSubtitle;
    public String bannerText;
    public Intent intent;
    /**
     * Keeps the icon download's target alive until Picasso delivers it.
     */
    public Target iconTarget;

    public NotificationBuilder(Context context) {
        this.context = context;
        // This is the default tap target; an intent passed to setIntent replaces it and lacks
        // notification_intent unless the caller adds it.
        this.intent = new Intent(context, MainActivity.class);
        this.intent.putExtra("notification_intent", true);
    }

    public NotificationBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public NotificationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * The large icon, loaded from this URL when the notification is built.
     */
    public NotificationBuilder setIcon(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public NotificationBuilder setGroup(String group) {
        this.group = group;
        return this;
    }

    public NotificationBuilder setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public Intent getIntent() {
        return intent;
    }

    public NotificationBuilder setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
        return this;
    }

    public NotificationBuilder setBannerSubtitle(String bannerSubtitle) {
        this.bannerSubtitle = bannerSubtitle;
        return this;
    }

    public NotificationBuilder setBannerText(String bannerText) {
        this.bannerText = bannerText;
        return this;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerSubtitle() {
        return bannerSubtitle;
    }

    public String getBannerText() {
        return bannerText;
    }

    public final NotificationCompat.Builder newBuilder() {
        // The id is written at build time, so a setId call made after setIntent still reaches the
        // intent.
        intent.putExtra("notification_id", id);
        // Using the id as the request code keeps each notification's PendingIntent separate.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same id is built again, and
        // FLAG_IMMUTABLE stops receivers from filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (group != null) {
            builder.setGroup(group);
        }
        return builder;
    }

    /**
     * Hands the finished notification to the callback; with an icon URL that happens once the icon
     * has loaded, or without the icon if it fails to.
     */
    public void build(final Callback callback) {
        final NotificationCompat.Builder builder = newBuilder();
        // With a null or empty URL, the callback runs synchronously, before build returns.
        if (iconUrl == null || iconUrl.isEmpty()) {
            callback.onBuilt(builder.build());
            return;
        }
        iconTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                builder.setLargeIcon(bitmap);
                callback.onBuilt(builder.build());
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                callback.onBuilt(builder.build());
            }

            // Nothing happens before the load; the notification is built only in the two result
            // callbacks.
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // into must be called on the main thread, and Picasso calls the target back on that thread
        // too.
        Picasso.get().load(iconUrl).into(iconTarget);
    }

    /**
     * The summary of this builder's group, which stacks the group's notifications.
     */
    public void buildSummary(Callback callback) {
        // The summary comes from newBuilder, so it shares this builder's id, title, message, group
        // and tap intent, but has no large icon.
        callback.onBuilt(newBuilder().setGroupSummary(true).build());
    }
}
