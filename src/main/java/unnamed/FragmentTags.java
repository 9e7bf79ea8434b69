/*
 * Holds string constants only; the nested Dialogs class groups the tags for dialog fragments.
 */
package unnamed;

/**
 * Tags the app's dialogs are shown under.
 */
public final class FragmentTags {
    public static final class Dialogs {
        public static final String DAILY_CHECK_IN = "daily_check_in_dialog";
    }
}
