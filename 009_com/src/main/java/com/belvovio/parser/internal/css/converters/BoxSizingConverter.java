/*
 * Converts the box-sizing keywords border-box, padding-box and content-box to BoxSizing values and
 * back. tryParse lowercases the text, finds its position in a static KeywordIndex and writes the
 * matching constant into value[0]. toKeyword maps the value's numeric code back to its keyword,
 * and parse casts an untyped array and forwards to tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.BoxSizing;

class BoxSizingConverter extends ArrayValueHandler<BoxSizing> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("border-box", "padding-box", "content-box");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(BoxSizing value) {
        // Codes 0 to 2 follow the same order as the keyword table. Any other code throws
        // ArgumentException2.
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

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, BoxSizing[] value) {
        // For example, "Content-Box" lowercases to "content-box", which is at position 2 and
        // stores CONTENT_BOX. Any other position returns false and leaves value[0] as it was.
        // value must have at least one slot for a match to be stored.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // border-box
                value[0] = BoxSizing.BORDER_BOX;
                return true;
            case 1: // padding-box
                value[0] = BoxSizing.PADDING_BOX;
                return true;
            case 2: // content-box
                value[0] = BoxSizing.CONTENT_BOX;
                return true;
            default:
                return false;
        }
    }

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#parse(java.lang.String, java.lang.Object[])
     */
    @Override
    public boolean parse(String str, Object[] value) {
        // Needs an array whose runtime type is BoxSizing[]; otherwise the cast throws
        // ClassCastException before the lookup runs.
        return tryParse(str, (BoxSizing[]) value);
    }
}
