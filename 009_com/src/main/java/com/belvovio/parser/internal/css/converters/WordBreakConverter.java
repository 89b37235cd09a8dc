/*
 * Converts the word-break keywords normal, break-all and keep-all to WordBreak constants and back.
 * parse uses the text's position in the static keyword list to choose the constant written to
 * values[0]. toKeyword switches on getValue, and tryParse forwards a cast Object[] to parse.
 */
package com.belvovio.parser.internal.css.converters;

class WordBreakConverter extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.WordBreak>
{
    /**
     * The order must stay in step with the cases in parse: "keep-all" at position 2 yields
     * KEEP_ALL.
     */
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("normal", "break-all", "keep-all");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.WordBreak value)
    {
        switch (value.getValue())
        {
            case 0:
                return "normal";
            case 1:
                return "break-all";
            case 2:
                return "keep-all";
            default:
                throw new com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2("value");
        }
    }

    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.WordBreak[] values)
    {
        // Unmatched text returns false without writing anything; a match writes only values[0].
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.WordBreak.NORMAL;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.WordBreak.BREAK_ALL;
                return true;
            case 2:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.WordBreak.KEEP_ALL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        // Throws ClassCastException if the caller's array is not a WordBreak[].
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.WordBreak[]) value);
    }
}
