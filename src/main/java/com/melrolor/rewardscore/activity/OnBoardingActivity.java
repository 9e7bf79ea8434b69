/*
 * Hosts the onboarding flow by placing an OnboardingFragment in the container. The back button
 * first goes to the nested back stack of a visible fragment, and only then falls back to the
 * default behaviour.
 */
package com.melrolor.rewardscore.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melrolor.rewardscore.R;

import java.util.List;

import unnamed.ErrorReporter;
import unnamed.Logger2;
import unnamed.OnboardingFragment;

/**
 * Display the initial onboarding screens
 */
public class OnBoardingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Window features must be requested before setContentView, so this line comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_on_boarding);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new OnboardingFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        // Looks for a visible top-level fragment whose child back stack has more than one entry.
        // It then pops the back stack that holds that fragment's first visible child and returns,
        // so back stays inside the flow instead of reaching super.
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            try {
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment.isVisible()) {
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager.getBackStackEntryCount() > 1) {
                            List<Fragment> fragmentList = childFragmentManager.getFragments();
                            for (Fragment subFragment : fragmentList) {
                                FragmentManager fragmentManager = subFragment.getFragmentManager();
                                if (subFragment.isVisible() && fragmentManager != null) {
                                    fragmentManager.popBackStack();
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (IllegalStateException e) {
                // A state exception is logged and reported, and back then falls through to the
                // default handling.
                Logger2.log(OnBoardingActivity.class.getSimpleName(), e.toString());
                ErrorReporter.report(e);
            }
        }
        super.onBackPressed();
    }
}
