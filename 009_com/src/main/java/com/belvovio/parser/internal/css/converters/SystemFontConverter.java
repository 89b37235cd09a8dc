/*
 * Converts between SystemFont values and the six system font keywords, from "caption" to
 * "status-bar". toKeyword maps the numbers 0–5 to keywords and throws ArgumentException2
 * otherwise. tryParseKeyword maps table positions 0–5 to constants and returns false otherwise.
 * tryParse is the untyped entry point that casts and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.values.SystemFont;

class SystemFontConverter extends ArrayValueHandler<SystemFont>
{
    private final static KeywordIndex keywords = new KeywordIndex("caption", "icon", "menu", "message-box", "small-caption", "status-bar");

    @Override
    public String toKeyword(SystemFont value)
    {
        // Numeric values follow the same order as the keyword table, so value 3 prints
        // "message-box" and index 3 parses back to MESSAGE_BOX.
        switch (value.getValue())
        {
            case 0:
                return "caption";

            case 1:
                return "icon";

            case 2:
                return "menu";

            case 3:
                return "message-box";

            case 4:
                return "small-caption";

            case 5:
                return "status-bar";

            default:
                throw new ArgumentException2("value");

        }
    }

    public boolean tryParseKeyword(String value, SystemFont[] result)
    {
        // The input passes through StringHelper.toLowerCurrent before lookup. Multi-word names
        // such as "small-caption" need their hyphen to match, and a miss returns false with
        // result[0] unchanged.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
        {
            case 0:
                result[0] = SystemFont.CAPTION;
                return true;

            case 1:
                result[0] = SystemFont.ICON;
                return true;

            case 2:
                result[0] = SystemFont.MENU;
                return true;

            case 3:
                result[0] = SystemFont.MESSAGE_BOX;
                return true;

            case 4:
                result[0] = SystemFont.SMALL_CAPTION;
                return true;

            case 5:
                result[0] = SystemFont.STATUS_BAR;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String value, Object[] result)
    {
        // The cast requires a SystemFont[]; any other array type throws ClassCastException, and
        // only slot 0 is written.
        return tryParseKeyword(value, (SystemFont[])result);
    }

}
