/*
 * Holds a font description made of an italic flag, a name and a TextStyle2 style, and compares by
 * value. The boolean constructors use TextStyle2.EMPTY as the style and take the italic flag as
 * given. The style constructors reject a null style and copy italic from style.isItalic(). The
 * setters are private, so all three values are fixed once construction ends.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.api.ms.System.BooleanConverter;
import com.belvovio.parser.internal.compat.api.ms.System.StringUtils;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Font information.
 */
final class FontDescriptor extends StyleBase {
    // region Fields

    /**
     * Default font description.
     */
    public static final FontDescriptor DEFAULT = new FontDescriptor();

    /**
     * For the boolean constructors this flag is set on its own, apart from the style, which is
     * TextStyle2.EMPTY there.
     */
    private boolean italic;
    private String name;
    private TextStyle2 style;

    // endregion

    // region Constructors

    public FontDescriptor() {
        this(false);
    }

    public FontDescriptor(boolean italic) {
        this(italic, null);
    }

    public FontDescriptor(boolean italic, String name) {
        super(10);
        setItalic(italic);
        setStyle(TextStyle2.EMPTY);
        // A null name becomes StringUtils.EMPTY here and in the style constructor, so getName()
        // never returns null.
        setName(name == null ? StringUtils.EMPTY : name);
    }

    public FontDescriptor(TextStyle2 style) {
        this(style, null);
    }

    public FontDescriptor(TextStyle2 style, String name) {
        super(10);
        if (style == null) {
            throw new IllegalArgumentException("font");
        }
        setStyle(style);
        setName(name == null ? StringUtils.EMPTY : name);
        // Italic is taken from the style, so a style-built descriptor keeps the two in step.
        setItalic(style.isItalic());
    }

    // endregion

    // region Properties

    /**
     * Gets or sets availability of Italic style.
     */
    public final boolean isItalic() {
        return italic;
    }

    private void setItalic(boolean italic) {
        this.italic = italic;
    }

    /**
     * Gets font name.
     */
    public final String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    /**
     * Gets font style.
     */
    public final TextStyle2 getStyle() {
        return style;
    }

    private void setStyle(TextStyle2 style) {
        this.style = style;
    }

    // endregion

    // region Methods

    public final boolean isSameAs(FontDescriptor other) {
        if (other == null) {
            return false;
        }
        // The style comparison is handed to TextStyle2.matchesStyle, and the names are compared
        // with StringUtils.equals.
        boolean styleEqual = getStyle().matchesStyle(other.getStyle());
        boolean nameEqual = StringUtils.equals(getName(), other.getName());
        return isItalic() == other.isItalic() && styleEqual && nameEqual;
    }

    @Override
    public boolean equals(Object obj) {
        // A null result of the cast makes isSameAs return false.
        return isSameAs(TypeCast.asType(obj, FontDescriptor.class));
    }

    @Override
    public int hashCode() {
        // XORs the name hash, the style hash and the italic flag as 0 or 1. getName() is safe to
        // call here because the constructors never store a null name.
        return getName().hashCode() ^ getStyle().hashCode() ^ BooleanConverter.toInt32(isItalic());
    }

    // endregion
}
