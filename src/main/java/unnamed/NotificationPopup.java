/*
 * A focusable PopupWindow that can be touched from outside and lists notifications.
 * setNotifications binds a RecyclerView and toggles the empty text, showAtAnchor drops the popup
 * below the anchor, and addToWindow dims what lies behind it. The order matters: setContentView,
 * setNotifications, showAtAnchor, then addToWindow. Binding needs the content view, and dimming
 * needs the shown window. Each row shows a title and an amount as AppUtils formats them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.CustomNotification;

import java.util.ArrayList;

/**
 * The notification list that drops down from the toolbar bell, over a dimmed screen.
 */
public class NotificationPopup extends PopupWindow {
    public final Activity activity;
    public ArrayList<CustomNotification> notifications = new ArrayList<>();

    public NotificationPopup(Activity activity, int width) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        // Being focusable lets the popup take key input such as back, and with outside touch
        // enabled a tap outside dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Binds the list to the content view, so setContentView must come first.
     */
    public void setNotifications(ArrayList<CustomNotification> notifications) {
        // A null list is replaced by an empty one, so the adapter and the isEmpty check never see
        // null.
        this.notifications = notifications != null ? notifications : new ArrayList<>();
        View content = getContentView();
        RecyclerView list = content.findViewById(R.id.notificationsRecyclerView);
        TextView emptyView = content.findViewById(R.id.textViewNoNotifications);
        // Every call sets a new layout manager and adapter, so calling again rebinds from scratch
        // instead of updating the old adapter.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new NotificationsAdapter(this.notifications));
        emptyView.setVisibility(this.notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showAtAnchor(View anchor) {
        // Gravity.END lines up the popup's end edge with the anchor's end edge, just below the
        // anchor.
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    /**
     * Dims the screen behind the popup. The popup must be showing, since its window is what gets
     * the dim flag.
     */
    public void addToWindow(WindowManager windowManager) {
        // On a shown popup, the root of the content is the view attached to the window manager,
        // which is why its params cast to WindowManager.LayoutParams.
        View container = (View) getContentView().getRootView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // On the 0 to 1 scale, 0.4 darkens the window behind to 40 percent black.
        params.dimAmount = 0.4f;
        windowManager.updateViewLayout(container, params);
    }

    public static class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
        public final ArrayList<CustomNotification> items;

        public NotificationsAdapter(ArrayList<CustomNotification> items) {
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CustomNotification notification = items.get(position);
            holder.titleView.setText(AppUtils.getNotificationTitle(notification));
            holder.amountView.setText(AppUtils.getNotificationAmount(notification));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final TextView amountView;

            public ViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.textViewNotificationTitle);
                amountView = view.findViewById(R.id.textViewNotificationAmount);
            }
        }
    }
}
