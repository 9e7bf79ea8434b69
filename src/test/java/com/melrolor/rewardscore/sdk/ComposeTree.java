/*
 * Finds the Compose root inside an Activity's view tree and reads its semantics, so that callers
 * can read the texts on screen and fire click and scroll actions on them. Every public method
 * starts from nodes, which lays the root out again and returns the current unmerged node list.
 * click, clickOutermost and clickIcon then choose their node by walking that list in order: the
 * first node that fits is the one acted on. With parents listed before children, the first
 * clickable node found is the highest one in the tree.
 */
package com.melrolor.rewardscore.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Reads the texts of an Activity's Compose content and clicks on them, through its semantics. */
final class ComposeTree {
    private ComposeTree() {
    }

    /**
     * Depth-first search of the view hierarchy for the first view that implements RootForTest. It
     * returns null when the Activity holds no Compose content.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<SemanticsNode> nodes(Activity activity) {
        RootForTest root = root(activity.getWindow().getDecorView());
        // With no Compose root, callers see an empty list, so texts is empty and every click or
        // scroll returns false.
        if (root == null) return new ArrayList<>();
        // Measures and lays out first, so that state changed since the last frame is already in
        // the semantics read below; without this the texts could be one frame behind.
        root.measureAndLayoutForTest();
        // false asks for the unmerged tree, so a Text inside a button is its own node holding its
        // own text, which is why click walks up to a clickable parent; true leaves deactivated
        // nodes out.
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false, true);
    }

    private static String text(SemanticsNode node) {
        // A node without a Text property gives null and so an empty string. Several strings are
        // joined with no separator, so ["Play", " 5"] reads "Play 5".
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        StringBuilder joined = new StringBuilder();
        if (texts != null) for (AnnotatedString text : texts) joined.append(text.getText());
        return joined.toString();
    }

    /** Every text on screen, in tree order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            String text = text(node);
            // Nodes without text are dropped, so the list holds only non-empty strings.
            if (!text.isEmpty()) texts.add(text);
        }
        return texts;
    }

    /** Clicks the nearest clickable node that holds this text; false when none is on screen. */
    static boolean click(Activity activity, String text) {
        for (SemanticsNode node : nodes(activity)) {
            // The whole joined text must match exactly; a node whose text only contains the given
            // text is skipped.
            if (!text(node).equals(text)) continue;
            // Walks from the text node up to the root and clicks the first ancestor with onClick.
            // If no ancestor is clickable, the search goes on with the next node holding the same
            // text.
            for (SemanticsNode at = node; at != null; at = at.getParent()) {
                if (clickOn(at)) return true;
            }
        }
        return false;
    }

    /** Clicks the outermost clickable node, such as a full-screen overlay. */
    static boolean clickOutermost(Activity activity) {
        for (SemanticsNode node : nodes(activity)) {
            if (clickOn(node)) return true;
        }
        return false;
    }

    /** Clicks the n-th (from 0) clickable node that holds no text, such as an icon button; false when there is none. */
    static boolean clickIcon(Activity activity, int n) {
        for (SemanticsNode node : nodes(activity)) {
            // Skips nodes without an onClick action, and nodes where any descendant holds text, so
            // a button with a label never counts.
            if (node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null) == null || hasText(node)) continue;
            // Counts only the qualifying nodes: with n = 1 the first is passed over and the second
            // is clicked. A negative n never reaches 0, so the call returns false.
            if (n-- == 0) return clickOn(node);
        }
        return false;
    }

    /**
     * Recursive over the unmerged children, so text anywhere below the node counts.
     */
    private static boolean hasText(SemanticsNode node) {
        if (!text(node).isEmpty()) return true;
        for (SemanticsNode child : node.getChildren()) if (hasText(child)) return true;
        return false;
    }

    /** Scrolls the first vertical list down by its height; false when none is on screen. */
    static boolean scrollDown(Activity activity) {
        for (SemanticsNode node : nodes(activity)) {
            AccessibilityAction<Function2<Float, Float, Boolean>> scrollBy =
                    node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getScrollBy(), () -> null);
            // Only nodes with a vertical scroll range qualify, so horizontal scrollers are passed
            // over even when they offer scrollBy.
            boolean vertical = node.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange());
            if (vertical && scrollBy != null && scrollBy.getAction() != null) {
                // Scrolls by 0 horizontally and by the node's own height in pixels vertically, so
                // one page down. The result is true once the action is invoked, whether or not the
                // list moved.
                scrollBy.getAction().invoke(0f, node.getBoundsInRoot().getHeight());
                return true;
            }
        }
        return false;
    }

    private static boolean clickOn(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> onClick =
                node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        // A missing property or a null action both mean the node is not clickable.
        if (onClick == null || onClick.getAction() == null) return false;
        // The action's Boolean result is ignored; true only says the action was invoked.
        onClick.getAction().invoke();
        return true;
    }
}
