package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * This class is used to pass the cancel signal to the JsPromptResult.
 */
public final class PromptCancelListener implements DialogInterface.OnCancelListener
{
    public final JsPromptResult result;

    public PromptCancelListener(JsPromptResult result)
    {
        this.result = result;
    }

    /**
     * Cancelling the dialog, such as by back press, cancels the pending JavaScript prompt so the
     * page is not left waiting.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
