/*
 * Converts BackgroundPosition values to and from CSS position keywords. format picks a keyword
 * from the value's integer code. parse normalizes the text, finds its index in the keyword table
 * and maps that index to a constant. The three overrides cast untyped EnumValue, Object or
 * Object[] arguments so callers of the base converter reach these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.styles.BackgroundPosition;

class BackgroundPositionConverter extends EnumConverter {
    /**
     * The keywords are in alphabetical order, and parse's case labels are positions in this list;
     * inserting or reordering an entry shifts every later index, so the cases must be renumbered
     * with it.
     */
    private static final KeywordTable keywords = new KeywordTable("bottom", "center", "left", "right", "top");

    /**
     * Switches on the integer code, not on the table position: code 0 gives "left" and code 4
     * gives "center". A code outside 0 to 4 throws ArgumentException2, and a null value fails at
     * getValue().
     */
    public String format(BackgroundPosition value) {
        switch(value.getValue()) {
        case 0:
            return "left";
        case 1:
            return "right";
        case 2:
            return "top";
        case 3:
            return "bottom";
        case 4:
            return "center";
        default:
            throw new ArgumentException2("value");
        }
    }

    /**
     * The result goes into value[0], so the array needs at least one slot. For example, if
     * normalization yields "top", indexOf gives 4 and TOP is stored with a true return.
     */
    public boolean parse(String str, BackgroundPosition[] value) {
        // Cases follow the keyword table order, not the enum order.
        switch(keywords.indexOf(Strings.normalize(str))) {
        case 0:
            value[0] = BackgroundPosition.BOTTOM;
            return true;
        case 1:
            value[0] = BackgroundPosition.CENTER;
            return true;
        case 2:
            value[0] = BackgroundPosition.LEFT;
            return true;
        case 3:
            value[0] = BackgroundPosition.RIGHT;
            return true;
        case 4:
            value[0] = BackgroundPosition.TOP;
            return true;
        // Any other index, including whatever indexOf returns for an unknown word, ends here;
        // value[0] is left as it was.
        default:
            return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return format((BackgroundPosition) value);
    }

    /**
     * The caller's array must really be a BackgroundPosition[]; a plain Object[] makes the cast
     * throw ClassCastException before parse runs.
     */
    @Override
    public boolean parseValue(String str, Object[] value) {
        return parse(str, (BackgroundPosition[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((BackgroundPosition) value);
    }
}
