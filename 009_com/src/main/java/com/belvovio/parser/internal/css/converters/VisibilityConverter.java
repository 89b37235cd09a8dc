/*
 * Converts visibility keywords to Visibility values and back. The keyword table is alphabetical
 * (collapse, hidden, visible), while toKeyword numbers them visible 0, hidden 1, collapse 2. So a
 * table index is not a value code.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.Visibility;

/*package*/ class VisibilityConverter extends ArrayValueHandler<Visibility> {

    /**
     * Index 0 here is "collapse", which toKeyword gives code 2.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "collapse",
            "hidden",
            "visible");

    @Override
    public String toKeyword(Visibility value) {
        // Codes outside 0 to 2 throw ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "visible";
            case 1:
                return "hidden";
            case 2:
                return "collapse";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Example: "visible" is index 2, giving VISIBLE and a return of true. Unknown text returns
     * false and leaves result untouched.
     */
    public boolean tryParse(String value, Visibility[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = Visibility.COLLAPSE; return true;
            case 1: result[0] = Visibility.HIDDEN; return true;
            case 2: result[0] = Visibility.VISIBLE; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // The cast requires a Visibility[] array at runtime.
        return tryParse(str, (Visibility[])result);
    }
}
