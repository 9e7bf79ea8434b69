/*
 * Abstract base for turning either parsed font family resource entries or font provider results
 * into a Typeface of the requested style. Each subclass supplies both ways.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Builds Typefaces from a font family resource or from fonts found by a font provider (as
 * androidx.core's TypefaceCompatBaseImpl); each way returns null when the family can't be built.
 */
public abstract class TypefaceFactory {
    public abstract Typeface createFromFontInfo(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style);

    /**
     * The cancellation signal lets font loading stop early; style is a Typeface style constant
     * such as Typeface.BOLD.
     */
    public abstract Typeface createFromFontUris(Context context, CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts, int style);
}
