/*
 * Stores the items in the fragment arguments as a serializable list, so they survive recreation.
 * onCreateView reads them back and inflates one clickable row per question into the list layout.
 * With no items, the sheet shows an empty list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.FAQActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A bottom sheet of FAQ questions; tapping one opens the FAQ screen with its id under "faq_id".
 */
public class FaqBottomSheetDialog extends BottomSheetDialogFragment {
    private static final String KEY_ITEMS = "faq_items";

    /**
     * One question and the id of its FAQ entry.
     */
    public static class FaqItem implements Serializable {
        public final String question;
        public final int faqId;

        public FaqItem(String question, int faqId) {
            this.question = question;
            this.faqId = faqId;
        }
    }

    public static FaqBottomSheetDialog newInstance(FaqItem... items) {
        FaqBottomSheetDialog dialog = new FaqBottomSheetDialog();
        Bundle args = new Bundle();
        // Copies the items into a java.util.ArrayList, which the cast in onCreateView requires.
        args.putSerializable(KEY_ITEMS, new ArrayList<>(Arrays.asList(items)));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faq_bottom_sheet, container, false);
        LinearLayout list = view.findViewById(R.id.faqList);
        // The cast is unchecked. requireArguments throws when the fragment was created without
        // newInstance and so has no arguments.
        ArrayList<FaqItem> items = (ArrayList<FaqItem>) requireArguments().getSerializable(KEY_ITEMS);
        for (FaqItem item : items) {
            // Inflated with the list as parent but not attached, so its layout params come from
            // the LinearLayout; addView below attaches it.
            TextView row = (TextView) inflater.inflate(R.layout.faq_item, list, false);
            row.setText(item.question);
            // Each row captures its own item, so a tap opens the FAQ screen for that entry's id
            // and then closes the sheet.
            row.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), FAQActivity.class);
                intent.putExtra("faq_id", item.faqId);
                startActivity(intent);
                dismiss();
            });
            list.addView(row);
        }
        return view;
    }
}
