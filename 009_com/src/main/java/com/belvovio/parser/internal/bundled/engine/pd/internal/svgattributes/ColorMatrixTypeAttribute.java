/*
 * Binds the SVG type attribute of a color matrix to a fixed keyword-to-integer table, with matrix
 * as the default keyword, and returns that table from getKeywordMap.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class ColorMatrixTypeAttribute extends SvgEnumAttribute {
    public ColorMatrixTypeAttribute(SvgElement element) {
        super(element, "type", "matrix");
    }

    /**
     * This initializer comes before the static block in the source, so the map exists before the
     * block fills it.
     */
    private static final Dictionary<String, Integer> matrixTypes = new Dictionary<String, Integer>();

    @Override
    protected Dictionary<String, Integer> getKeywordMap() {
        return matrixTypes;
    }

    static {
        matrixTypes.addItem("matrix", 1);
        matrixTypes.addItem("saturate", 2);
        matrixTypes.addItem("hueRotate", 3);
        matrixTypes.addItem("luminanceToAlpha", 4);
        // Added last but still given code 0, so codes do not follow insertion order here.
        matrixTypes.addItem("unknown", 0);
    }
}
