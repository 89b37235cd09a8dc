/*
 * Binds the SVG type attribute of a component transfer to a fixed keyword-to-integer table, with
 * identity as the default keyword, and returns that table from getKeywordMap.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class ComponentTransferTypeAttribute extends SvgEnumAttribute {
    /**
     * One static table shared by all instances, filled once when the class loads.
     */
    private static final Dictionary<String, Integer> transferTypes = new Dictionary<String, Integer>();

    public ComponentTransferTypeAttribute(SvgElement element) {
        super(element, "type", "identity");
    }

    @Override
    protected Dictionary<String, Integer> getKeywordMap() {
        return transferTypes;
    }

    static {
        // Codes run 1 to 5 in the order added; no keyword maps to 0.
        transferTypes.addItem("identity", 1);
        transferTypes.addItem("table", 2);
        transferTypes.addItem("discrete", 3);
        transferTypes.addItem("linear", 4);
        transferTypes.addItem("gamma", 5);
    }
}
