/*
 * Declares the alignment-baseline property as a CalcValueParser, giving its name and PropertyId
 * and exposing a fixed table that maps twelve lowercase keyword strings to shared Keywords
 * constants, built once when the class loads.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.html.rendering.engine.css.values.StyleValue;
import com.belvovio.parser.internal.css.values.Keywords;

public class AlignmentBaselineProperty extends CalcValueParser {
    @Override
    public String getName() {
        return "alignment-baseline";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.ALIGNMENTBASELINE;
    }

    /**
     * Must stay above the static block: Java runs static initializers in source order, so moving
     * the block higher would call put on a null field.
     */
    private static final StringDictionary<StyleValue> alignmentBaselineValues = new StringDictionary<>();

    static {
        alignmentBaselineValues.put("baseline", Keywords.BASELINE);
        alignmentBaselineValues.put("use-script", Keywords.USE_SCRIPT);
        alignmentBaselineValues.put("before-edge", Keywords.BEFORE_EDGE);
        alignmentBaselineValues.put("text-before-edge", Keywords.TEXT_BEFORE_EDGE);
        alignmentBaselineValues.put("after-edge", Keywords.AFTER_EDGE);
        alignmentBaselineValues.put("text-after-edge", Keywords.TEXT_AFTER_EDGE);
        alignmentBaselineValues.put("central", Keywords.CENTRAL);
        alignmentBaselineValues.put("middle", Keywords.MIDDLE);
        alignmentBaselineValues.put("ideographic", Keywords.IDEOGRAPHIC);
        alignmentBaselineValues.put("alphabetic", Keywords.ALPHABETIC);
        alignmentBaselineValues.put("hanging", Keywords.HANGING);
        alignmentBaselineValues.put("mathematical", Keywords.MATHEMATICAL);
    }

    /**
     * Returns the same static map on every call and to every instance, so anything added to it
     * changes the accepted keywords everywhere.
     */
    @Override
    public StringDictionary<StyleValue> getValueRegistry() {
        return alignmentBaselineValues;
    }
}
