/*
 * Swaps fragments with shared-element transitions, either in the activity's main container or in a
 * parent fragment's nested container. Both paths give the new fragment enter and return
 * SharedElementTransition objects and register each View-to-name pair from the map on the
 * transaction before replacing. Static fields also keep a global enabled flag and the last
 * transition name and shared-element map; setTransitionState writes the name and map, and the
 * getters read them back.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.melrolor.rewardscore.R;
import java.util.Map;
import java.util.Set;

public abstract class FragmentTransitionHelper {
    public static boolean enabled = true;
    public static String transitionName;
    public static boolean hasTransition;
    public static Map sharedElements;

    public static void disable() {
        enabled = false;
    }

    public static void enable() {
        enabled = true;
    }

    public static Map getSharedElements() {
        return sharedElements;
    }

    public static String getTransitionName() {
        return transitionName;
    }

    /**
     * Does nothing when the fragment has no activity, because the transaction is started from the
     * activity's support fragment manager. The replace is not added to the back stack, so Back
     * does not return to the previous fragment.
     */
    public static void addFragmentWithTransition(Fragment fragment, Fragment newFragment, Map sharedElements) {
        if (fragment.getActivity() == null) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        if (sharedElements != null) {
            newFragment.setSharedElementEnterTransition(new SharedElementTransition());
            newFragment.setSharedElementReturnTransition(new SharedElementTransition());
            // Each key must be a View and each value its transition name; any other types fail the
            // casts with ClassCastException.
            for (Map.Entry entry : (Set<Map.Entry>) sharedElements.entrySet()) {
                transaction.addSharedElement((View) entry.getKey(), (String) entry.getValue());
            }
        } else {
            newFragment.setSharedElementEnterTransition(new SharedElementTransition());
            newFragment.setSharedElementReturnTransition(new SharedElementTransition());
        }
        transaction.replace(R.id.container, newFragment).commit();
    }

    /**
     * Uses the parent's child fragment manager. It skips the swap silently when the parent is
     * detached, has no activity, or its activity is finishing.
     */
    public static void addNestedFragmentWithTransition(Fragment parentFragment, Fragment newFragment, Map sharedElements) {
        androidx.fragment.app.FragmentTransaction transaction = null;
        if (!(parentFragment.isDetached() || parentFragment.getActivity() == null || parentFragment.getActivity().isFinishing())) {
            transaction = parentFragment.getChildFragmentManager().beginTransaction();
        }
        if (transaction != null) {
            if (sharedElements != null) {
                newFragment.setSharedElementEnterTransition(new SharedElementTransition());
                newFragment.setSharedElementReturnTransition(new SharedElementTransition());
                for (Map.Entry entry : (Set<Map.Entry>) sharedElements.entrySet()) {
                    transaction.addSharedElement((View) entry.getKey(), (String) entry.getValue());
                }
            } else {
                newFragment.setSharedElementEnterTransition(new SharedElementTransition());
                newFragment.setSharedElementReturnTransition(new SharedElementTransition());
            }
            // Unlike addFragmentWithTransition, this adds the replace to the back stack, so Back
            // restores the previous nested fragment.
            transaction.replace(R.id.nested_fragment_container, newFragment).addToBackStack(null).commit();
        }
    }

    /**
     * The name and the map are replaced together. A later call overwrites both, even with nulls.
     */
    public static void setTransitionState(String targetTransitionName, Map sharedElements) {
        transitionName = targetTransitionName;
        FragmentTransitionHelper.sharedElements = sharedElements;
    }
}
