/*
 * Shows a daily check-in dialog for an earn option and grants the check-in reward when the user
 * checks in. showOfferDialog picks the available or unavailable state from the option's
 * availability info and passes it through fragment arguments, along with the time the check-in
 * opens. The dialog reads those arguments in onCreateView to choose which content to show. When
 * unavailable, it drives a countdown that runs between onStart and onStop. Tapping check in plays
 * a rewarded ad if one is ready; each ad outcome, and the no-ad case, ends in claimCheckIn, which
 * grants the reward and dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.AvailabilityInfo;
import com.melrolor.rewardscore.models.BaseEarnOption;

public class EarnOptionDialogLauncher {

  public Activity activity;

  public EarnOptionDialogLauncher(Activity activity) {
    this.activity = activity;
  }

  public void showOfferDialog(BaseEarnOption option) {
    // Casts to MainActivity, so the launcher must be built with a MainActivity; any other activity
    // throws ClassCastException here.
    FragmentManager fm = ((MainActivity) activity).getSupportFragmentManager();
    AvailabilityInfo availabilityInfo = option.getAvailabilityInfo();
    BaseDialogFragment dialog;
    // The available state needs both canComplete and isAvailable; if either is false, the dialog
    // shows the countdown to getAvailableAt instead.
    if (availabilityInfo.canComplete() && availabilityInfo.isAvailable()) {
      Logger2.log(DailyCheckInDialog.TAG, "Offer Available");
      dialog = DailyCheckInDialog.newInstance(true, availabilityInfo.getAvailableAt());
    } else {
      dialog = DailyCheckInDialog.newInstance(false, availabilityInfo.getAvailableAt());
    }
    dialog.showDialog(fm, FragmentTags.Dialogs.DAILY_CHECK_IN);
  }

  public static class DailyCheckInDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Countdown bound to the available-in text; resumed in onStart and paused in onStop.
     */
    public final CountdownTextManager countdownTimer = new CountdownTextManager();
    public LinearLayout availableContent;
    public LinearLayout unavailableContent;
    public Button checkInButton;
    public Button closeButton;
    public static final String TAG = "Uy$a";

    @Override
    public void onClick(View v) {
      int viewId = v.getId();
      // Close only dismisses; no reward is granted on this path.
      if (viewId == R.id.buttonClose) {
        dismissAllowingStateLoss();
      } else if (viewId == R.id.buttonCheckIn) {
        Logger2.log(TAG, "CheckIn Clicked");
        FragmentActivity activity = getActivity();

        // The ad lookup needs a MainActivity, so any other host claims the check-in directly
        // without an ad.
        if (activity instanceof MainActivity) {
          MainActivity mainActivity = (MainActivity) activity;

          if (hasRewardedAd(mainActivity)) {
            Logger2.log(TAG, "Ads available - showing rewarded video for daily check-in");
            showRewardedAd(mainActivity);
          } else {
            Logger2.log(TAG, "No ads available - completing daily check-in directly");
            claimCheckIn();
          }
        } else {
          claimCheckIn();
        }
      }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      // Removes the title bar and clears the window background, so only the inflated layout is
      // visible.
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      return dialog;
    }

    public static DailyCheckInDialog newInstance(boolean isOfferAvailable, long availableAt) {
      DailyCheckInDialog dailyCheckInDialog = new DailyCheckInDialog();
      Bundle bundle = new Bundle();
      // These keys must match the ones read back in onCreateView.
      bundle.putBoolean("isCheckInAvailable", isOfferAvailable);
      bundle.putLong("available_at", availableAt);
      dailyCheckInDialog.setArguments(bundle);
      return dailyCheckInDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.dialog_daily_check_in, container);
      availableContent = root.findViewById(R.id.offer_available_content);
      unavailableContent = root.findViewById(R.id.offer_unavailable_content);
      checkInButton = root.findViewById(R.id.buttonCheckIn);
      closeButton = root.findViewById(R.id.buttonClose);
      TextView textViewAvailableInTime = root.findViewById(R.id.textViewAvailableInTime);
      // Sets the static label first; in the unavailable state the countdown then drives this same
      // view with the same string resource.
      textViewAvailableInTime.setText(getString(R.string.available_in));

      checkInButton.setOnClickListener(this);
      closeButton.setOnClickListener(this);

      boolean isCheckInAvailable = getArguments().getBoolean("isCheckInAvailable");

      long availableAt = getArguments().getLong("available_at");
      Logger2.log(TAG, "Daily check in available at : " + AppUtils.formatCountdown(availableAt));

      if (isCheckInAvailable) {
        showAvailableState();
      } else {
        showUnavailableState();
        // Only the unavailable state registers a countdown, so in the available state the timer
        // calls in onStart and onStop have no countdown of this dialog to run.
        countdownTimer.addDefaultCountdown(availableAt, textViewAvailableInTime, R.string.available_in);
      }

      return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows the state when checkin is NOT available
     */
    public void showUnavailableState() {
      availableContent.setVisibility(View.GONE);
      unavailableContent.setVisibility(View.VISIBLE);
      closeButton.setVisibility(View.VISIBLE);
      checkInButton.setVisibility(View.GONE);
    }

    /**
     * Shows the state when checkin is available
     */
    public void showAvailableState() {
      availableContent.setVisibility(View.VISIBLE);
      unavailableContent.setVisibility(View.GONE);
      closeButton.setVisibility(View.GONE);
      checkInButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
      super.onStart();
      // Runs each time the dialog becomes visible, so the countdown continues after returning from
      // the background.
      countdownTimer.startTimer();
    }

    @Override
    public void onStop() {
      super.onStop();
      // Pauses the countdown while the dialog is not visible.
      countdownTimer.pause();
    }

    public final boolean hasRewardedAd(MainActivity mainActivity) {
      // Each link in the chain is null-checked; a missing helper or ad manager counts as no ad,
      // and the caller then claims directly.
      if (mainActivity.getThirdPartyHelper() == null) return false;
      if (mainActivity.getThirdPartyHelper().getAppLovinAdManager() == null) return false;
      return mainActivity.getThirdPartyHelper().getAppLovinAdManager().isRewardedAdReady();
    }

    public final void showRewardedAd(MainActivity mainActivity) {
      AppLovinAdManager appLovinAdManager = mainActivity.getThirdPartyHelper().getAppLovinAdManager();
      // The callback is registered before the ad is shown, so every outcome routes back to this
      // dialog. A skip or failure still grants the reward, with a message shown only while the
      // dialog is attached to an activity.
      appLovinAdManager.setDailyCheckInCallback(new AppLovinAdManager.DailyCheckInCallback() {
        @Override
        public void onSkipped() {
          Logger2.log(TAG, "Daily check-in ad skipped - completing task anyway");
          FragmentActivity activity = getActivity();
          if (activity != null) {
            ToastPresenter.showDialog(activity, "Ad Skipped", "You skipped the ad, but still received your daily bonus!");
          }
          finishCheckIn(DailyCheckInDialog.this);
        }

        @Override
        public void onFailure() {
          Logger2.log(TAG, "Daily check-in ad failed - completing task anyway");
          FragmentActivity activity = getActivity();
          if (activity != null) {
            ToastPresenter.showDialog(activity, "Ad Unavailable", "No ad was available, but you still received your daily bonus!");
          }
          finishCheckIn(DailyCheckInDialog.this);
        }

        @Override
        public void onRewarded() {
          Logger2.log(TAG, "Daily check-in ad watched successfully - completing task");
          finishCheckIn(DailyCheckInDialog.this);

        }
      });
      appLovinAdManager.showDailyCheckInRewardedAd();
    }

    public final void claimCheckIn() {
      FragmentActivity activity = getActivity();
      // With no activity there is nothing to grant through, so the dialog just dismisses and no
      // reward is given.
      if (activity == null) {
        dismissAllowingStateLoss();
        return;
      }

      // Grants the reward with arguments 1 and 1, then dismisses. dismissAllowingStateLoss also
      // works after state has been saved, for example when an ad callback arrives while the
      // activity is stopped.
      RewardGranter.grantReward(activity, 1, 1);
      dismissAllowingStateLoss();
    }

    /**
     * Static entry used by the anonymous ad callbacks to reach claimCheckIn on the enclosing
     * dialog.
     */
    public static void finishCheckIn(DailyCheckInDialog dailyCheckInDialog) {
      dailyCheckInDialog.claimCheckIn();
    }
  }
}
