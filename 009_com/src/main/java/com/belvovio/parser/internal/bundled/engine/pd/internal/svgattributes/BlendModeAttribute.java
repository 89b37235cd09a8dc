/*
 * Binds the SVG mode attribute to a fixed keyword-to-integer table, with normal as the default
 * keyword, and hands that table to the enum attribute base through getKeywordMap.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class BlendModeAttribute extends SvgEnumAttribute {
    /**
     * Shared by every instance and filled once by the static block below, so a keyword maps to the
     * same code on every element.
     */
    private static final Dictionary<String, Integer> blendModes = new Dictionary<String, Integer>();

    public BlendModeAttribute(SvgElement element) {
        super(element, "mode", "normal");
    }

    @Override
    protected Dictionary<String, Integer> getKeywordMap() {
        return blendModes;
    }

    static {
        // Codes run 0 to 5 in the order added, with unknown taking 0.
        blendModes.addItem("unknown", 0);
        blendModes.addItem("normal", 1);
        blendModes.addItem("multiply", 2);
        blendModes.addItem("screen", 3);
        blendModes.addItem("darken", 4);
        blendModes.addItem("lighten", 5);
    }
}
