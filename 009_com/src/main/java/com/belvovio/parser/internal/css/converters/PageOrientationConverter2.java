/*
 * Reads page orientation keywords into StateOption values and writes them back. "portrait" is
 * stored as StateOption.NO and "landscape" as StateOption.YES, so YES stands for landscape in this
 * converter. tryParse casts the caller's Object[] to StateOption[] and delegates to parse, which
 * writes values[0] only on a match.
 */
package com.belvovio.parser.internal.css.converters;

class PageOrientationConverter2 extends ArrayValueHandler<com.belvovio.parser.internal.c.a.i.t.settings.StateOption>
{
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("portrait",
            "landscape");

    @Override
    public String toKeyword(com.belvovio.parser.internal.c.a.i.t.settings.StateOption value)
    {
        // Code 0 gives "portrait" and code 1 gives "landscape"; any other code throws
        // ArgumentException2.
        switch (value.getValue())
        {
            case 0:
                return "portrait";
            case 1:
                return "landscape";
            default:
                throw new com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2("value");
        }
    }

    public boolean parse(
        String text,
        com.belvovio.parser.internal.c.a.i.t.settings.StateOption[] values)
    {
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.c.a.i.t.settings.StateOption.NO;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.c.a.i.t.settings.StateOption.YES;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        return parse(s, (com.belvovio.parser.internal.c.a.i.t.settings.StateOption[]) value);
    }
}
