/*
 * Inflates a banner layout, fills its title, subtitle and text views, and shows it as a long toast
 * pinned to the top edge at full width. The work is posted to the UI thread, so showBanner can be
 * called from any thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.melrolor.rewardscore.R;

/**
 * Shows a notification inside the app as a banner at the top of the screen.
 */
public class ActivityNotifier {
    /**
     * Must be an Activity, because showBanner casts it to reach runOnUiThread; any other Context
     * throws ClassCastException.
     */
    public final Context context;

    public ActivityNotifier(Context context) {
        this.context = context;
    }

    public void showBanner(String title, String subtitle, String text) {
        ((Activity) context).runOnUiThread(() -> {
            View banner = LayoutInflater.from(context).inflate(R.layout.notification_banner, null);
            ((TextView) banner.findViewById(R.id.textViewBannerTitle)).setText(title);
            ((TextView) banner.findViewById(R.id.textViewBannerSubtitle)).setText(subtitle);
            ((TextView) banner.findViewById(R.id.textViewBannerText)).setText(text);
            Toast toast = new Toast(context);
            toast.setView(banner);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.show();
        });
    }
}
