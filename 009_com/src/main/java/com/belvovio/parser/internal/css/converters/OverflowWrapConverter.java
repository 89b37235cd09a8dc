/*
 * Maps the two overflow-wrap keywords to OverflowWrap constants and back. parse stores the
 * constant for the text's position in the static keyword list into values[0], toKeyword switches
 * on getValue, and tryParse forwards a cast Object[] to parse.
 */
package com.belvovio.parser.internal.css.converters;

class OverflowWrapConverter extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.OverflowWrap>
{
    /**
     * Position 0 is "normal" and position 1 is "break-word", matching the codes toKeyword uses, so
     * both directions share one numbering.
     */
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("normal", "break-word");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.OverflowWrap value)
    {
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

    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.OverflowWrap[] values)
    {
        // Unlisted text returns false and leaves values[0] as it was.
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.OverflowWrap.NORMAL;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.OverflowWrap.BREAK_WORD;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.OverflowWrap[]) value);
    }
}
