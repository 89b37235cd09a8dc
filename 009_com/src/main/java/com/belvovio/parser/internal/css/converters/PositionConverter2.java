/*
 * Converts the five position keywords top, center, bottom, left and right to Position constants
 * and back. parse looks the text up in a static KeywordIndex after StringHelper.toLowerCurrent and
 * puts the constant at that position into values[0]. toKeyword switches on the value's getValue
 * code. tryParse is the untyped entry point that casts an Object[] and calls parse.
 */
package com.belvovio.parser.internal.css.converters;

public class PositionConverter2 extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.Position>
{
    /**
     * Vertical and horizontal keywords share this one list. Its order matches the codes toKeyword
     * uses, from 0 for "top" through 4 for "right".
     */
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("top", "center", "bottom",
            "left", "right");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.Position value)
    {
        switch (value.getValue())
        {
            case 0:
                return "top";
            case 1:
                return "center";
            case 2:
                return "bottom";
            case 3:
                return "left";
            case 4:
                return "right";
            default:
                throw new com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2("value");
        }
    }

    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.Position[] values)
    {
        // Any result other than positions 0 to 4 reaches default and returns false with values
        // left as passed. A match needs values to have at least one slot.
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.Position.TOP;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.Position.CENTER;
                return true;
            case 2:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.Position.BOTTOM;
                return true;
            case 3:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.Position.LEFT;
                return true;
            case 4:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.Position.RIGHT;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.Position[]) value);
    }
}
