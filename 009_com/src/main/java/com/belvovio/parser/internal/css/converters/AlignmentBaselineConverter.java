/*
 * Maps the twelve alignment-baseline keywords to AlignmentBaseline constants and back. parse runs
 * the text through StringHelper.toLowerCurrent, finds its position in the static keyword list and
 * stores the constant for that position in values[0]. toKeyword goes the other way by switching on
 * the value's getValue code. tryParse casts the generic Object[] to AlignmentBaseline[] and
 * forwards it to parse, so a caller using the base-class entry must supply an array of this
 * element type.
 */
package com.belvovio.parser.internal.css.converters;

class AlignmentBaselineConverter extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline>
{
    /**
     * Positions run from 0 to 11 in the order given here, and the switch in parse depends on that
     * order: "central" sits at position 6 and yields CENTRAL. Every keyword is lowercase, matching
     * the converted input.
     */
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("baseline", "use-script",
            "before-edge", "text-before-edge", "after-edge", "text-after-edge", "central", "middle",
            "ideographic", "alphabetic", "hanging", "mathematical");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline value)
    {
        // Codes 0 to 11 map to keywords in the same order as the list above, so for this type a
        // code and a list position name the same keyword. Any other code throws
        // ArgumentException2.
        switch (value.getValue())
        {
            case 0:
                return "baseline";
            case 1:
                return "use-script";
            case 2:
                return "before-edge";
            case 3:
                return "text-before-edge";
            case 4:
                return "after-edge";
            case 5:
                return "text-after-edge";
            case 6:
                return "central";
            case 7:
                return "middle";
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

    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline[] values)
    {
        // Text that is not in the list falls to default and returns false without touching values.
        // A hit writes values[0], so the array needs at least one slot.
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.BASELINE;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.USE_SCRIPT;
                return true;
            case 2:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.BEFORE_EDGE;
                return true;
            case 3:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.TEXT_BEFORE_EDGE;
                return true;
            case 4:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.AFTER_EDGE;
                return true;
            case 5:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.TEXT_AFTER_EDGE;
                return true;
            case 6:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.CENTRAL;
                return true;
            case 7:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.MIDDLE;
                return true;
            case 8:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.IDEOGRAPHIC;
                return true;
            case 9:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.ALPHABETIC;
                return true;
            case 10:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.HANGING;
                return true;
            case 11:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline.MATHEMATICAL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        // An array whose element type is not AlignmentBaseline fails this cast with
        // ClassCastException before any lookup.
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.AlignmentBaseline[]) value);
    }
}
