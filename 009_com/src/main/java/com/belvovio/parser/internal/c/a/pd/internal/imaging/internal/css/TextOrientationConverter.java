/*
 * Formats and parses TextOrientation keywords. Formatting switches on getValue. Parsing runs the
 * text through Strings.normalize, locates it in a static KeywordTable and hands the constant back
 * in the caller's one-element array. format, formatObject and tryParse adapt the untyped
 * EnumConverter signatures by casting, which throws ClassCastException for any other type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.styles.TextOrientation;

class TextOrientationConverter extends EnumConverter {
    /**
     * Indexes 0 to 5 line up with the cases of both switches, so adding a word means extending the
     * table, toKeyword and tryParseKeyword together.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "mixed",
            "upright",
            "sideways-right",
            "sideways-left",
            "sideways",
            "use-glyph-orientation");

    /**
     * Example: 3 returns "sideways-left"; an unlisted value throws ArgumentException2 rather than
     * returning null.
     */
    public String toKeyword(TextOrientation value) {
        switch (value.getValue()) {
            case 0:
                return "mixed";
            case 1:
                return "upright";
            case 2:
                return "sideways-right";
            case 3:
                return "sideways-left";
            case 4:
                return "sideways";
            case 5:
                return "use-glyph-orientation";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Example: "sideways" is index 4 and stores TextOrientation.SIDEWAYS; a failed lookup returns
     * false and keeps value[0].
     */
    public boolean tryParseKeyword(String text, TextOrientation[] value) {
        switch (keywords.indexOf(Strings.normalize(text)))
        {
            case 0:
                value[0] = TextOrientation.MIXED;
                return true;
            case 1:
                value[0] = TextOrientation.UPRIGHT;
                return true;
            case 2:
                value[0] = TextOrientation.SIDEWAYS_RIGHT;
                return true;
            case 3:
                value[0] = TextOrientation.SIDEWAYS_LEFT;
                return true;
            case 4:
                value[0] = TextOrientation.SIDEWAYS;
                return true;
            case 5:
                value[0] = TextOrientation.USE_GLYPH_ORIENTATION;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((TextOrientation)value);
    }

    /**
     * The passed array must have TextOrientation[] as its runtime type.
     */
    @Override
    public boolean tryParse(String text, Object[] value) {
        return tryParseKeyword(text, (TextOrientation[])value);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((TextOrientation)value);
    }
}
