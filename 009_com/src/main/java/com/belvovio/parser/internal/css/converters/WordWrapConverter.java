/*
 * Converts the word-wrap keywords normal and break-word to WordWrap constants and back. It uses
 * the same keywords and positions as OverflowWrapConverter but a separate value type. parse writes
 * values[0] on a match, toKeyword switches on getValue, and tryParse first casts a generic
 * Object[] to WordWrap[].
 */
package com.belvovio.parser.internal.css.converters;

class WordWrapConverter extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.WordWrap>
{
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("normal", "break-word");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.WordWrap value)
    {
        // Codes 0 and 1 match list positions 0 and 1; any other code throws ArgumentException2.
        switch (value.getValue())
        {
            case 0:
                return "normal";
            case 1:
                return "break-word";
            default:
                throw new com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2("value");
        }
    }

    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.WordWrap[] values)
    {
        // No match returns false with the array untouched.
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.WordWrap.NORMAL;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.WordWrap.BREAK_WORD;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.WordWrap[]) value);
    }
}
