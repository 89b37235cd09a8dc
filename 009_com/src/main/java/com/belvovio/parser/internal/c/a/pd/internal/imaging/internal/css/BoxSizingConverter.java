/*
 * Converts between BoxSizing values and the keywords border-box, padding-box and content-box.
 * tryParseKeyword trims its input and switches on the keyword's table position. format switches on
 * the value's number. The Object-typed overrides cast and pass through to these methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.cssvalues.BoxSizing;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Strings;

class BoxSizingConverter extends EnumConverter<BoxSizing> {
    /**
     * The table order matches format's numbering, so each keyword has the same number in both
     * directions: border-box 0, padding-box 1, content-box 2.
     */
    private static final KeywordTable keywords = new KeywordTable("border-box",
            "padding-box",
            "content-box");

    @Override
    public String format(BoxSizing value) {
        // Numbers outside 0 to 2 throw ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "border-box";
            case 1:
                return "padding-box";
            case 2:
                return "content-box";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParseKeyword(String str, BoxSizing[] value) {
        String trimmedStr = Strings.trim(str);
        // For example, a trimmed "content-box" is index 2 and yields CONTENT_BOX. An unknown
        // keyword returns false and does not touch value[0].
        switch (keywords.indexOf(trimmedStr)) {
            case 0:
                value[0] = BoxSizing.BORDER_BOX;
                return true;
            case 1:
                value[0] = BoxSizing.PADDING_BOX;
                return true;
            case 2:
                value[0] = BoxSizing.CONTENT_BOX;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] value) {
        // The array's runtime type must be BoxSizing[], or the cast throws ClassCastException.
        return tryParseKeyword(str, (BoxSizing[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((BoxSizing) value);
    }
}
