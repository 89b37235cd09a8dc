/*
 * Converts Visibility2 values to and from the keywords hide and show. Parsing writes into
 * result[0], and the return value signals whether a keyword matched.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.base.impl.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.base.impl.css.values.Visibility2;

class VisibilityConverter3 extends ArrayValueHandler<Visibility2> {

    private static final KeywordIndex keywords = new KeywordIndex(
            "hide",
            "show");

    @Override
    public String toText(Visibility2 value) {

        // Keys on the value's own number rather than on the keyword list: 0 gives "show" and 1
        // gives "hide", although the list holds hide first.
        switch (value.getValue()) {
            case 0:
                return "show";
            case 1:
                return "hide";

            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, Visibility2[] result) {

        // Here the list position decides: "hide" at 0 yields HIDE, "show" at 1 yields SHOW, and
        // any other text returns false.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = Visibility2.HIDE;
                return true;
            case 1:
                result[0] = Visibility2.SHOW;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String text, Object[] result) {
        return tryParse(text, (Visibility2[]) result);
    }
}
