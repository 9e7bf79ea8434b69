/*
 * Lets other code switch pages by index without knowing the host's class.
 */
package unnamed;

/**
 * A fragment that hosts tabbed pages and can switch to one of them.
 */
public interface TabHostFragment {
    void openTab(int position);
}
