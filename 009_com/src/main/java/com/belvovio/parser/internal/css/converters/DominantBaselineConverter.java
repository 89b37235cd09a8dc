/*
 * Translates dominant-baseline keywords to DominantBaseline constants and back. A twelve-entry
 * static KeywordIndex handles text to value, and a switch on getValue handles the reverse. parse
 * normalises the text with StringHelper.toLowerCurrent, takes its list position and stores the
 * matching constant in values[0], returning false for anything unlisted. tryParse lets generic
 * callers reach parse through an Object[] that must actually be a DominantBaseline[].
 */
package com.belvovio.parser.internal.css.converters;

class DominantBaselineConverter extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline>
{
    /**
     * This order differs from AlignmentBaselineConverter's list: "auto" comes first, and "central"
     * and "middle" come before the after-edge pair. Case numbers therefore cannot be shared
     * between the two classes; "middle", for instance, is position 5 here but 7 there.
     */
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("auto", "baseline", "before-edge",
            "text-before-edge", "central", "middle", "after-edge", "text-after-edge", "ideographic",
            "alphabetic", "hanging", "mathematical");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline value)
    {
        // Code 4 gives "central" and code 6 gives "after-edge", matching the list positions one to
        // one. A code above 11 or below 0 throws ArgumentException2 instead of falling back to
        // "auto".
        switch (value.getValue())
        {
            case 0:
                return "auto";
            case 1:
                return "baseline";
            case 2:
                return "before-edge";
            case 3:
                return "text-before-edge";
            case 4:
                return "central";
            case 5:
                return "middle";
            case 6:
                return "after-edge";
            case 7:
                return "text-after-edge";
            case 8:
                return "ideographic";
            case 9:
                return "alphabetic";
            case 10:
                return "hanging";
            case 11:
                return "mathematical";
            default:
                throw new com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2("value");
        }
    }

    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline[] values)
    {
        // Each case returns right after its store, so at most one slot is written. No match leaves
        // values untouched and returns false.
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.AUTO;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.BASELINE;
                return true;
            case 2:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.BEFORE_EDGE;
                return true;
            case 3:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.TEXT_BEFORE_EDGE;
                return true;
            case 4:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.CENTRAL;
                return true;
            case 5:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.MIDDLE;
                return true;
            case 6:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.AFTER_EDGE;
                return true;
            case 7:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.TEXT_AFTER_EDGE;
                return true;
            case 8:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.IDEOGRAPHIC;
                return true;
            case 9:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.ALPHABETIC;
                return true;
            case 10:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.HANGING;
                return true;
            case 11:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline.MATHEMATICAL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        // The cast fails with ClassCastException when the caller's array holds another element
        // type.
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.DominantBaseline[]) value);
    }
}
