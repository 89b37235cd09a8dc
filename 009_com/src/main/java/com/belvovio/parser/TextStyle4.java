package com.belvovio.parser;

import com.belvovio.parser.internal.compat.api.ms.System.BooleanConverter;
import com.belvovio.parser.internal.compat.api.ms.System.Objects2;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Immutable bold and italic pair. The four constants cover every combination.
 */
final class TextStyle4 {
    // region Fields

    /**
     * Gets the plain text style.
     */
    public static final TextStyle4 PLAIN = new TextStyle4();

    /**
     * Gets the bold text style.
     */
    public static final TextStyle4 BOLD = new TextStyle4(true, false);

    /**
     * Gets the italic text style.
     */
    public static final TextStyle4 ITALIC = new TextStyle4(false, true);

    /**
     * Gets the bold and italic text style.
     */
    public static final TextStyle4 BOLD_ITALIC = new TextStyle4(true, true);

    // endregion

    // region Properties

    /**
     * Gets is bold.
     */
    private final boolean bold;

    /**
     * Gets is italic.
     */
    private final boolean italic;

    // endregion

    // region Constructors

    /**
     * Initializes a new instance of the {@code TextStyle4} class.
     */
    public TextStyle4() {
        this(false, false);
    }

    /**
     * Initializes a new instance of the {@code TextStyle4} class with the specified values.
     *
     * @param bold   Is bold.
     * @param italic Is italic.
     */
    public TextStyle4(boolean bold, boolean italic) {
        this.bold = bold;
        this.italic = italic;
    }

    // endregion

    // region Methods

    public final boolean isBold() {
        return bold;
    }

    public final boolean isItalic() {
        return italic;
    }

    /**
     * Equivalence comparison of two styles.
     *
     * @param value1 pass first argument for comparison.
     * @param value2 pass second argument for comparison.
     * @return The value {@code true} if styles equivalent; otherwise {@code false}.
     */
    public static boolean areEquivalent(TextStyle4 value1, TextStyle4 value2) {
        // The same reference counts as equivalent, and that includes two nulls. A null on only one
        // side is never equivalent: a null value1 fails here, and a null value2 fails inside
        // isSameStyle.
        return Objects2.referenceEquals(value1, value2)
                || !Objects2.referenceEquals(value1, null) && value1.isSameStyle(value2);
    }

    /**
     * Check if the style is equal to another style.
     *
     * @param style Style to compare.
     * @return {@code true} if styles are equal; otherwise {@code false}.
     */
    public final boolean isSameStyle(TextStyle4 style) {
        return !Objects2.referenceEquals(style, null)
                && this.isBold() == style.isBold()
                && this.isItalic() == style.isItalic();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is the flag comparison of isSameStyle, so distinct instances with the same
        // flags are equal.
        return isSameStyle(TypeCast.asType(obj, TextStyle4.class));
    }

    @Override
    public int hashCode() {
        // ORs the two flags, giving 0 for PLAIN and 1 for the other three styles. Equal styles
        // still hash alike, which is all equals requires.
        return BooleanConverter.toInt32(isBold()) | BooleanConverter.toInt32(isItalic());
    }

    // endregion
}
