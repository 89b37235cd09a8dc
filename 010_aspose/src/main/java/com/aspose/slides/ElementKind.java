/*
 * Integer codes for the kinds of formatting a text run can carry: outline, fill, effect,
 * highlight, the underline parts, four font slots, language, escapement, proofing, smart tags,
 * bookmarks and spacing. The codes are registered with the EnumBase registry.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ElementKind extends EnumBase
{
    private ElementKind() {}

    public static final int NONE = 0;
    public static final int LINE = 1;
    public static final int FILL = 2;
    public static final int EFFECT = 3;
    public static final int HIGHLIGHT = 4;
    public static final int UNDERLINE_LINE = 5;
    public static final int UNDERLINE_FILL = 6;
    public static final int LATIN_FONT = 7;
    public static final int EAST_ASIAN_FONT = 8;
    public static final int COMPLEX_SCRIPT_FONT = 9;
    public static final int SYMBOL_FONT = 10;
    public static final int LANGUAGE = 11;
    public static final int ESCAPEMENT = 12;
    public static final int PROOF_DISABLED = 13;
    public static final int SMART_TAG = 14;
    public static final int BOOKMARK = 15;
    public static final int SPACING = 16;

    static
    {
        // Registers the constants once, when the class is initialised, with Integer given as their
        // value type.
        EnumBase.register(new ElementKindEnumInfo(ElementKind.class, Integer.class));
    }
};
