/*
 * Converts overflow keywords to Overflow constants and back. parse finds the text's position in an
 * alphabetical static keyword list and stores the matching constant in values[0]. toKeyword
 * switches on getValue, and tryParse casts a generic Object[] and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

class OverflowConverter extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.Overflow>
{
    /**
     * Listed alphabetically, so "auto" is position 0 here although toKeyword returns "auto" for
     * code 3. The cases in parse follow this list, not the getValue codes.
     */
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("auto", "hidden", "scroll",
            "visible");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.Overflow value)
    {
        // Only "hidden" and "scroll" share a number in both directions (1 and 2); "visible" is
        // code 0 but list position 3. Codes outside 0 to 3 throw ArgumentException2.
        switch (value.getValue())
        {
            case 0:
                return "visible";
            case 1:
                return "hidden";
            case 2:
                return "scroll";
            case 3:
                return "auto";
            default:
                throw new com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2("value");
        }
    }

    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.Overflow[] values)
    {
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.Overflow.AUTO;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.Overflow.HIDDEN;
                return true;
            case 2:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.Overflow.SCROLL;
                return true;
            case 3:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.Overflow.VISIBLE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.Overflow[]) value);
    }
}
