/*
 * Binds the SVG operator attribute to a fixed keyword-to-integer table, with over as the default
 * keyword, and returns that table from getKeywordMap.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class CompositeOperatorAttribute extends SvgEnumAttribute {
    /**
     * Static and shared, so every instance sees the same codes.
     */
    private static final Dictionary<String, Integer> operators = new Dictionary<String, Integer>();

    public CompositeOperatorAttribute(SvgElement element) {
        super(element, "operator", "over");
    }

    @Override
    protected Dictionary<String, Integer> getKeywordMap() {
        return operators;
    }

    static {
        // Codes run 0 to 6 in the order added, with unknown taking 0 and arithmetic taking 6.
        operators.addItem("unknown", 0);
        operators.addItem("over", 1);
        operators.addItem("in", 2);
        operators.addItem("out", 3);
        operators.addItem("atop", 4);
        operators.addItem("xor", 5);
        operators.addItem("arithmetic", 6);
    }
}
