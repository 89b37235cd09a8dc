/*
 * Converts AlignItems values to and from their five keywords. toKeyword maps the value's getValue
 * code to a keyword string. parse looks the text up in a shared KeywordIndex and writes the
 * matching constant into slot 0 of the caller's array. tryParse is the untyped entry point: it
 * casts an Object[] and delegates to parse, so the array acts as an out parameter and the boolean
 * reports whether it was filled.
 */
package com.belvovio.parser.internal.css.converters;

public class AlignItemsConverter extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.AlignItems>
{
    /**
     * Built once when the class loads and shared by all instances. The case numbers in parse
     * follow the order of this list (for example "center" is third and is handled at case 2), so
     * inserting or reordering a keyword shifts every case after it.
     */
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("flex-start", "flex-end",
            "center", "baseline", "stretch");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.AlignItems value)
    {
        // A code outside 0 to 4 throws ArgumentException2 instead of returning a default keyword.
        switch (value.getValue())
        {
            case 0:
                return "flex-start";
            case 1:
                return "flex-end";
            case 2:
                return "center";
            case 3:
                return "baseline";
            case 4:
                return "stretch";
            default:
                throw new com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2("value");
        }
    }

    /**
     * values[0] is written only on a match, and then the array needs at least one slot; on false
     * the array is left as passed in.
     */
    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.AlignItems[] values)
    {
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignItems.FLEX_START;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignItems.FLEX_END;
                return true;
            case 2:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignItems.CENTER;
                return true;
            case 3:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignItems.BASELINE;
                return true;
            case 4:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignItems.STRETCH;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.AlignItems[]) value);
    }
}
