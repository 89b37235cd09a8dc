/*
 * Converts between WindowOpenMode constants and the keywords window, tab and none. format switches
 * on getValue(). parse looks the text up in a static KeywordIndex after
 * StringHelper.toLowerCurrent and switches on the position found, and parseValue forwards untyped
 * arrays to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.WindowOpenMode;

///
/// Converts WindowOpenMode values to and from their CSS keyword strings.
///
class WindowOpenModeConverter extends ArrayValueHandler<WindowOpenMode> {
    /**
     * Positions 0 to 2 here match format's codes 0 to 2, so "tab" is 1 in both.
     */
    private final static KeywordIndex keywords = new KeywordIndex("window", "tab", "none");

    @Override
    public String format(WindowOpenMode value) {
        switch (value.getValue()) {
            case 0:
                return "window";
            case 1:
                return "tab";
            case 2:
                return "none";
        }

        // Any code other than 0, 1 or 2 ends here.
        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, WindowOpenMode[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = WindowOpenMode.WINDOW;
                return true;
            case 1:
                result[0] = WindowOpenMode.TAB;
                return true;
            case 2:
                result[0] = WindowOpenMode.NONE;
                return true;
        }

        return false;
    }

    /**
     * result must be a WindowOpenMode[] at run time with at least one slot, or the cast or the
     * store throws.
     */
    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (WindowOpenMode[]) result);
    }
}
