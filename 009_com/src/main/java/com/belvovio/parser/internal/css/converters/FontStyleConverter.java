/*
 * Converts font style values to and from normal, italic and oblique. toText reads the number from
 * getValue. parse matches the text, after StringHelper.toLowerCurrent, against an alphabetically
 * ordered table and maps the index to a FontStyle constant. tryParse forwards to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FontStyle;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FontStyleConverter
        extends ArrayValueHandler<FontStyle>
{
    // Keyword order here differs from the value order used by toText.
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "italic",
                    "normal",
                    "oblique"
            });

    @Override
    public String toText(FontStyle value)
    {
        switch (value.getValue())
        {
            // Value 0 prints "normal", which sits at index 1 in the keyword table.
            case 0:
                return "normal";
            case 1:
                return "italic";
            case 2:
                return "oblique";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean parse(String text, FontStyle[] result)
    {
        // For example, "ITALIC" becomes "italic", which is index 0 and gives FontStyle.ITALIC.
        // Only result[0] is written, and only when a case matches.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FontStyle.ITALIC;
                return true;
            case 1:
                result[0] = FontStyle.NORMAL;
                return true;
            case 2:
                result[0] = FontStyle.OBLIQUE;
                return true;
        }
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        return parse(text, (FontStyle[]) result);
    }
}
