/*
 * Converts the CSS keywords scroll and fixed to BackgroundAttachment values and back. tryParse
 * lowercases the text, finds its position in a static KeywordIndex and writes the matching
 * constant into value[0]. toKeyword maps numeric codes 0 and 1 to text, and parse casts an untyped
 * array and forwards to tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.BackgroundAttachment;

class BackgroundAttachmentConverter extends ArrayValueHandler<BackgroundAttachment> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("scroll", "fixed");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(BackgroundAttachment value) {
        // Code 0 is scroll and code 1 is fixed. Any other code throws ArgumentException2 rather
        // than falling back to a default keyword.
        switch (value.getValue()) {
            case 0:
                return "scroll";
            case 1:
                return "fixed";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, BackgroundAttachment[] value) {
        // Positions 0 and 1 follow the order of the keywords table. For example, "FIXED"
        // lowercases to "fixed", reaches index 1 and stores FIXED. A miss returns false and leaves
        // the slot untouched.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // scroll
                value[0] = BackgroundAttachment.SCROLL;
                return true;
            case 1: // fixed
                value[0] = BackgroundAttachment.FIXED;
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
        // Needs an array whose runtime type is BackgroundAttachment[]; any other array type makes
        // the cast throw ClassCastException.
        return tryParse(str, (BackgroundAttachment[]) value);
    }
}
