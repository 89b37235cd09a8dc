/*
 * Converts between BackgroundClip values and the keywords content-box, padding-box and border-box.
 * format turns a value's number into its keyword, and tryParseKeyword trims a string and finds its
 * position in a keyword table. The Object-typed overrides cast their argument and pass it to these
 * two methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.cssvalues.BackgroundClip;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Strings;

class BackgroundClipConverter extends EnumConverter<BackgroundClip> {
    /**
     * The position of each keyword in this table is the number that tryParseKeyword switches on.
     * Here that order matches the numbering that format uses.
     */
    private static final KeywordTable keywords = new KeywordTable("content-box",
            "padding-box",
            "border-box");

    @Override
    public String format(BackgroundClip value) {
        // Numbers 0 to 2 map to keywords in the same order as the table, and any other number
        // throws ArgumentException2. A null value fails earlier, with a NullPointerException from
        // getValue.
        switch (value.getValue()) {
            case 0:
                return "content-box";
            case 1:
                return "padding-box";
            case 2:
                return "border-box";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParseKeyword(String str, BackgroundClip[] value) {
        String trimmedStr = Strings.trim(str);
        // The case labels are table positions, so a trimmed "padding-box" is index 1 and yields
        // PADDING_BOX. A string that matches no listed case returns false and leaves value[0] as
        // it was.
        switch (keywords.indexOf(trimmedStr)) {
            case 0:
                value[0] = BackgroundClip.CONTENT_BOX;
                return true;
            case 1:
                value[0] = BackgroundClip.PADDING_BOX;
                return true;
            case 2:
                value[0] = BackgroundClip.BORDER_BOX;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] value) {
        // The cast needs an array whose runtime type is BackgroundClip[], such as one built by
        // createValueArray. A plain Object[] throws ClassCastException, and a zero-length array
        // fails when a match is written to value[0].
        return tryParseKeyword(str, (BackgroundClip[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((BackgroundClip) value);
    }
}
