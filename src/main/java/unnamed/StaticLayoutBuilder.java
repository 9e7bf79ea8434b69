package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Collects StaticLayout settings and applies them in build. Defaults: the whole text, normal
 * alignment, unlimited lines, no extra spacing and font padding included.
 */
public final class StaticLayoutBuilder {
    public CharSequence text;

    public final TextPaint paint;

    public final int width;

    public Layout.Alignment alignment;

    public int maxLines;

    public float lineSpacingAdd;

    public float lineSpacingMult;

    public int hyphenationFrequency;

    public boolean includePad;

    public boolean rtl;

    public TextUtils.TruncateAt ellipsize;

    public static final int SINGLE_LINE = 1;

    public int start;

    public int end;

    public StaticLayoutBuilder(CharSequence text,
                                TextPaint paint,
                                int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        this.start = 0;
        // Defaults to the full length. build later clamps this to the length of the possibly
        // ellipsized text.
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingAdd = 0.0f;
        this.lineSpacingMult = 1.0f;
        this.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL;
        this.includePad = true;
        this.ellipsize = null;
    }

    /**
     * Obtains a builder for constructing StaticLayout objects.
     *
     * @param source The text to be laid out, optionally with spans
     * @param paint The base paint used for layout
     * @param width The width in pixels
     * @return a builder object used for constructing the StaticLayout
     */
    public static StaticLayoutBuilder obtain(CharSequence source,
                                             TextPaint paint,
                                             int width) {
        return new StaticLayoutBuilder(source, paint, width);
    }

    /**
     * Exception thrown when a StaticLayout fails to build.
     */
    public abstract static class LayoutException extends Exception {
        public LayoutException() {
        }
    }
    /**
     * Builds the {@link StaticLayout} with the provided parameters.
     *
     * @return the built StaticLayout
     */
    public StaticLayout build() {
        // build writes back text, end and alignment, so a second build call sees the changed
        // values. Null text becomes "" so the length calls below work.
        if (this.text == null) {
            this.text = "";
        }

        // A negative width is treated as 0.
        int paintWidth = Math.max(0, this.width);
        CharSequence finalText = this.text;

        // For exactly one line, the text is first shortened to fit the width. Its length can
        // therefore drop below the original end.
        if (this.maxLines == SINGLE_LINE) {
            finalText = TextUtils.ellipsize(finalText, this.paint, paintWidth, this.ellipsize);
        }
        // Keeps end within the shortened text. Example: 40 characters ellipsized to 12 gives end
        // 12.
        this.end = Math.min(finalText.length(), this.end);
        // Single-line RTL text is always aligned opposite, overriding setAlignment.
        if (this.rtl && this.maxLines == SINGLE_LINE) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(finalText, this.start, this.end,this.paint, paintWidth);
         builder.setAlignment(this.alignment);
         builder.setIncludePad(this.includePad);
         builder.setTextDirection(rtl ? TextDirectionHeuristics.RTL: TextDirectionHeuristics.LTR);

        if (this.ellipsize != null) {
            builder.setEllipsize(this.ellipsize);
        }

         builder.setMaxLines(this.maxLines);
        // Spacing is passed only when it differs from the defaults of 0 added pixels and a 1.0
        // multiplier.
        if (this.lineSpacingAdd != 0.0f || this.lineSpacingMult != 1.0f) {
            builder.setLineSpacing(this.lineSpacingAdd, this.lineSpacingMult);
        }

        // Hyphenation applies only when more than one line is allowed. Otherwise the stored
        // frequency is unused.
        if (this.maxLines > SINGLE_LINE) {
            builder.setHyphenationFrequency(this.hyphenationFrequency);
        }

        return builder.build();
    }

    /**
     * Sets the text alignment mode used for layout.
     *
     * @param alignment the text alignment
     * @return the builder, decorated
     * @see StaticLayout.Builder#setAlignment(Layout.Alignment)
     */
    public StaticLayoutBuilder setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Sets where text should be ellipsized.
     *
     * @param ellipsize how text should be ellipsized
     * @return the builder, decorated
     * @see StaticLayout.Builder#setEllipsize(TextUtils.TruncateAt)
     */
    public StaticLayoutBuilder setEllipsize(TextUtils.TruncateAt ellipsize) {
        this.ellipsize = ellipsize;
        return this;
    }

    /**
     * Set hyphenation frequency, to control the amount of automatic hyphenation used.
     *
     * @param hyphenationFrequency hyphenation frequency for the paragraph
     * @return the builder, decorated
     * @see StaticLayout.Builder#setHyphenationFrequency(int)
     */
    public StaticLayoutBuilder setHyphenationFrequency(
            int hyphenationFrequency) {
        this.hyphenationFrequency = hyphenationFrequency;
        return this;
    }

    /**
     * Sets whether the layout includes extra top and bottom font padding.
     *
     * @param includePad whether to include font padding
     * @return the builder, decorated
     * @see StaticLayout.Builder#setIncludePad(boolean)
     */
    public StaticLayoutBuilder setIncludePad(boolean includePad) {
        this.includePad = includePad;
        return this;
    }

    /**
     * Set whether this Layout should be RTL.
     *
     * @param isRtl whether this should be RTL
     * @return the builder, decorated
     */
    public StaticLayoutBuilder setRtl(boolean isRtl) {
        this.rtl = isRtl;
        return this;
    }

    /**
     * Sets line spacing attributes used for layout.
     *
     * @param spacingAdd the amount of space to add between lines, in pixels
     * @param spacingMult the factor by which the line height is multiplied
     * @return the builder, decorated
     * @see StaticLayout.Builder#setLineSpacing(float, float)
     */
    public StaticLayoutBuilder setLineSpacing(float spacingAdd, float spacingMult) {
        this.lineSpacingAdd = spacingAdd;
        this.lineSpacingMult = spacingMult;
        return this;
    }

    /**
     * Specifies the number of lines layout should allocate space for.
     *
     * @param maxLines the maximum number of lines
     * @return the builder, decorated
     * @see StaticLayout.Builder#setMaxLines(int)
     */
    public StaticLayoutBuilder setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    /**
     * Accepts a text direction hint; the hint is ignored.
     *
     * @param textDirectionHint the text direction hint
     * @return the builder, decorated
     */
    public StaticLayoutBuilder setTextDirectionHint(TextDirectionHeuristic textDirectionHint) {
        return this;
    }

}
