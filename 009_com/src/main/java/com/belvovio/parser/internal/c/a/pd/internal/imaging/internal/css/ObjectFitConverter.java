/*
 * Converts the object-fit keywords "fill", "contain", "cover", "none" and "scale-down" to and from
 * ObjectFit values. Format codes and keyword table indices both run 0 to 4 in the same order, so a
 * formatted keyword parses back to the case with that index. Unknown codes throw on formatting;
 * unknown strings return false on parsing. The three overrides cast generic EnumConverter
 * arguments to the typed forms.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.types.ObjectFit;

class ObjectFitConverter extends EnumConverter {
    private static final KeywordTable keywords = new KeywordTable("fill",
            "contain", "cover", "none", "scale-down");

    /**
     * For example, code 4 gives "scale-down". Any code outside 0 to 4 throws ArgumentException2,
     * and null fails on getValue.
     */
    public String toKeyword(ObjectFit value) {
        switch (value.getValue()) {
            case 0:
                return "fill";
            case 1:
                return "contain";
            case 2:
                return "cover";
            case 3:
                return "none";
            case 4:
                return "scale-down";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * The input is normalized before lookup. For example, "cover" is index 2 and gives COVER. On
     * no match, false is returned and outValue is not written.
     */
    public boolean tryParse(String str, ObjectFit[] outValue) {
        switch (keywords.indexOf(Strings.normalize(str))) {
            case 0:
                outValue[0] = ObjectFit.FILL;
                return true;
            case 1:
                outValue[0] = ObjectFit.CONTAIN;
                return true;
            case 2:
                outValue[0] = ObjectFit.COVER;
                return true;
            case 3:
                outValue[0] = ObjectFit.NONE;
                return true;
            case 4:
                outValue[0] = ObjectFit.SCALE_DOWN;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toKeyword((ObjectFit) value);
    }

    @Override
    public boolean tryParseObject(String str, Object[] outValue) {
        return tryParse(str, (ObjectFit[]) outValue);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((ObjectFit) value);
    }
}
