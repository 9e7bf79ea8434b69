/*
 * Base class for the onboarding pages. Each subclass fixes its page number and next-page key in
 * the constructor, and onStart reports both. The page number reaches the host only when the parent
 * fragment implements OnboardingContract.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * One onboarding page, shown in OnboardingFragment's nested container; its text, dots and buttons
 * belong to the host, so the page has no view of its own. Each time it is shown (also
 * when the back stack returns to it) it tells the host its page number and stores, in
 * FragmentTransitionHelper, the page the next button leads to.
 */
public abstract class OnboardingPageFragment extends Fragment {
    public final int pageNumber;
    public final String nextPageKey;

    protected OnboardingPageFragment(int pageNumber, String nextPageKey) {
        this.pageNumber = pageNumber;
        this.nextPageKey = nextPageKey;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The next-page key is stored, with null as the second value, before the host hears the
        // page number.
        FragmentTransitionHelper.setTransitionState(nextPageKey, null);
        if (getParentFragment() instanceof OnboardingContract) {
            ((OnboardingContract) getParentFragment()).onPageSelected(pageNumber);
        }
    }
}
