/*
 * Abstract Fragment base that lets MainActivity's pager drive whichever home page style this build
 * has through refresh, scrollToTop and handleBack, without knowing the concrete class.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The home page of MainActivity's pager, in whichever style this build uses.
 */
public abstract class OffersPage extends Fragment {
    /**
     * Called each time the page is selected.
     */
    public abstract void refresh();

    public abstract void scrollToTop();

    /**
     * Returns true when the page used the back press itself.
     */
    public abstract boolean handleBack();
}
