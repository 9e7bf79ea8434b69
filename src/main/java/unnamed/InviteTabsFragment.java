/*
 * Hosts two tab fragments in a FrameLayout it makes itself and swaps between them through the
 * child FragmentManager.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The Invite page: the invite screen (tab 0) and the referred friends (tab 1), one at a time.
 */
public class InviteTabsFragment extends Fragment implements TabHostFragment {
    /**
     * Both tab fragments are created in the constructor and reused on every switch.
     */
    private final Fragment[] tabs;
    private int containerId;

    public InviteTabsFragment(InviteFragment inviteFragment) {
        this.tabs = new Fragment[]{inviteFragment, new ReferralsFragment()};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // A fresh id is generated each time the view is made, so replace has a container it can
        // target.
        containerId = View.generateViewId();
        frame.setId(containerId);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first tab opens only once the view exists, because the container must be in place
        // first.
        openTab(0);
    }

    @Override
    public void openTab(int position) {
        // commitNow applies the swap at once. position must be 0 or 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        getChildFragmentManager().beginTransaction().replace(containerId, tabs[position]).commitNow();
    }
}
