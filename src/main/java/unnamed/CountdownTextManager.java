package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shows countdown text in TextViews, keyed by countdown id,
 * refreshed once a second by a single shared timer.
 */

public class CountdownTextManager {
	public static final String _TAG = "";

	public CountDownTimer mTimer;
	public HashMap<Integer, Long> remainingTimes = new HashMap<>();
	public HashMap<Integer, TextView> textViews = new HashMap<>();
	public HashMap<Integer, Integer> textResIds = new HashMap<>();
	/**
	 * The listener each countdown was added with, told when that countdown expires.
	 */
	public HashMap<Integer, CountdownListener> listeners = new HashMap<>();

	public static final int DEFAULT_COUNTDOWN_ID = 1112;

	/**
	 * Listener to notify when an individual countdown expires
	 */
	public interface CountdownListener {
		/**
		 * Called when a countdown expires
		 * @param countdownId The ID of the countdown that expired
		 */
		void onExpired(int countdownId);
	}


	public void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	// Method to start timer
	public void startTimer() {
		if (mTimer != null && remainingTimes.size() > 0) {
			mTimer.start();
		}
	}

	public void pause() {
		cancelTimer();
	}

	/**
	 * Refreshes all countdown texts, removes the expired ones and cancels the timer once none is left.
	 * An expired countdown's own listener is told; listener is told of those added without one.
	 */
	public void updateViews(CountdownListener listener)
	{
		Boolean isTimerDone = true;

		Iterator<Map.Entry<Integer, Long>> iterator = remainingTimes.entrySet().iterator();
		while (iterator.hasNext())
		{
			HashMap.Entry<Integer, Long> entry = iterator.next();
			Integer countdownId = entry.getKey();
			String timeString = AppUtils.formatCountdown(entry.getValue());

			if (timeString.isEmpty()) {
				// Countdown has expired
				if (textViews.containsKey(countdownId)) {
					textViews.get(countdownId).setText("");
					textViews.get(countdownId).setVisibility(View.GONE);
					textViews.remove(countdownId);
				}

				if (textResIds.containsKey(countdownId)) {
					textResIds.remove(countdownId);
				}

				iterator.remove();

				CountdownListener ownListener = listeners.remove(countdownId);
				if (ownListener != null) {
					ownListener.onExpired(countdownId);
				} else if (listener != null) {
					listener.onExpired(countdownId);
				}
			} else {
				// Update text view
				if (textViews.containsKey(countdownId) && textResIds.containsKey(countdownId)) {
					textViews.get(countdownId).setText(String.format(AppContext.getContext().getResources().getString(textResIds.get(countdownId)),timeString));
				}
				isTimerDone = false;
			}

			AppLog.debug(_TAG,"Time: " + timeString);
		}

		if (isTimerDone)
		{
			cancelTimer();
		}
	}

	public void addCountdown(int countdownId, long countdownSeconds, TextView textView, int textResId)
	{
		addCountdownWithListener(countdownId, countdownSeconds, textView, textResId, null);
	}

	public void addCountdownWithListener(int countdownId, long timeSeconds, TextView textView, int textResId, CountdownListener listener)
	{
		if (AppUtils.formatCountdown(timeSeconds).isEmpty())
		{
			textView.setText("");
			textView.setVisibility(View.GONE);
			return;
		}
		if (!remainingTimes.containsKey(countdownId)) {
			remainingTimes.put(countdownId, timeSeconds);
			textViews.put(countdownId, textView);
			textResIds.put(countdownId, textResId);
		}
		else {
			textViews.put(countdownId, textView);
		}
		listeners.put(countdownId, listener);

		updateViews(listener);

		// One shared timer refreshes all countdowns every second
		if (mTimer == null) {
			mTimer = new CountDownTimer(1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					// Each countdown's own listener is told, not only the first call's.
					updateViews(null);
					start();
				}
			}.start();
		}
	}


	public void addDefaultCountdown(long countdownSeconds, TextView textView, int formatResId)
	{

		addCountdownWithListener(DEFAULT_COUNTDOWN_ID, countdownSeconds, textView, formatResId, null);
	}

	/**
	 * Add a default countdown with a listener
	 *
	 * @param countdownSeconds Countdown value
	 * @param textView TextView to update
	 * @param formatResId Format string resource ID
	 * @param listener Listener to notify when countdown expires
	 */
	public void addDefaultCountdownWithListener(long countdownSeconds, TextView textView, int formatResId, CountdownListener listener)
	{
		addCountdownWithListener(DEFAULT_COUNTDOWN_ID, countdownSeconds, textView, formatResId, listener);
	}

}
