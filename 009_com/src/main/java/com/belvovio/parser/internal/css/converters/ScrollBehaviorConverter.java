/*
 * Converts the four scroll behavior keywords scrollbar, panner, move and marquee to ScrollBehavior
 * constants and back. parse stores the constant at the text's list position into values[0] and
 * returns true, or returns false on no match. toKeyword maps getValue codes 0 to 3 back to
 * keywords. tryParse casts a generic Object[] and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

class ScrollBehaviorConverter extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.ScrollBehavior>
{
    /**
     * Positions 0 to 3 run in the same order as the codes toKeyword uses, so "move" is 2 in both
     * directions.
     */
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("scrollbar", "panner", "move",
            "marquee");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.ScrollBehavior value)
    {
        // A code outside 0 to 3 throws ArgumentException2 instead of yielding a default.
        switch (value.getValue())
        {
            case 0:
                return "scrollbar";
            case 1:
                return "panner";
            case 2:
                return "move";
            case 3:
                return "marquee";
            default:
                throw new com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2("value");
        }
    }

    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.ScrollBehavior[] values)
    {
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.ScrollBehavior.SCROLLBAR;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.ScrollBehavior.PANNER;
                return true;
            case 2:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.ScrollBehavior.MOVE;
                return true;
            case 3:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.ScrollBehavior.MARQUEE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        // Throws ClassCastException if the array is not a ScrollBehavior[].
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.ScrollBehavior[]) value);
    }
}
