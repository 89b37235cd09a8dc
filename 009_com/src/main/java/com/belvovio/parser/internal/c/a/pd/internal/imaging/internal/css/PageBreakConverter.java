/*
 * Converts between StringArray values and page-break keywords such as auto, always, avoid and
 * avoid-column. Parsing trims the string and switches on its position in a keyword table.
 * Formatting switches on the value's number. The Object-typed overrides cast their argument and
 * pass it to these methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.cssvalues.StringArray;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Strings;

class PageBreakConverter extends EnumConverter<StringArray> {
    /**
     * This table is not alphabetical; it lists the nine keywords in the same order as format's
     * numbering. As a result, a keyword's position here equals the number format maps back to it.
     */
    private static final KeywordTable keywords = new KeywordTable("auto",
            "always",
            "avoid",
            "left",
            "right",
            "page",
            "column",
            "avoid-page",
            "avoid-column");

    @Override
    public String format(StringArray value) {
        // For example, number 7 gives "avoid-page" and number 8 gives "avoid-column". Any number
        // outside 0 to 8 throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "always";
            case 2:
                return "avoid";
            case 3:
                return "left";
            case 4:
                return "right";
            case 5:
                return "page";
            case 6:
                return "column";
            case 7:
                return "avoid-page";
            case 8:
                return "avoid-column";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParseKeyword(String str, StringArray[] value) {
        String trimmedStr = Strings.trim(str);
        // A trimmed "avoid-page" is index 7 and yields AVOID_PAGE. Because the table and the cases
        // share one order, adding a keyword means adding it at the same position in the table, the
        // case list and format. A string with no listed index returns false and leaves value[0]
        // untouched.
        switch (keywords.indexOf(trimmedStr)) {
            case 0:
                value[0] = StringArray.AUTO;
                return true;
            case 1:
                value[0] = StringArray.ALWAYS;
                return true;
            case 2:
                value[0] = StringArray.AVOID;
                return true;
            case 3:
                value[0] = StringArray.LEFT;
                return true;
            case 4:
                value[0] = StringArray.RIGHT;
                return true;
            case 5:
                value[0] = StringArray.PAGE;
                return true;
            case 6:
                value[0] = StringArray.COLUMN;
                return true;
            case 7:
                value[0] = StringArray.AVOID_PAGE;
                return true;
            case 8:
                value[0] = StringArray.AVOID_COLUMN;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] value) {
        // The cast requires a StringArray[] array, as built by createValueArray; any other array
        // type throws ClassCastException.
        return tryParseKeyword(str, (StringArray[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((StringArray) value);
    }
}
