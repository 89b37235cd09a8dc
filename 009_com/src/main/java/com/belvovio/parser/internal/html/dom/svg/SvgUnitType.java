/*
 * Registers the three SVG unit type names with EnumBase under the integer values 0, 1 and 2, at
 * class load.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.EnumBase;

/**
 * Pre-defined unit types.
 *
 */
public final class SvgUnitType extends EnumBase {

    static {
        EnumBase.register(new EnumBase.EnumValues(SvgUnitType.class, Integer.class) {
            {
                addValue("SVG_UNIT_TYPE_UNKNOWN", 0L);
                addValue("SVG_UNIT_TYPE_USERSPACEONUSE", 1L);
                addValue("SVG_UNIT_TYPE_OBJECTBOUNDINGBOX", 2L);
            }
        });
    }

    /**
     * Private and never called here, so the class only carries its registered values.
     */
    private SvgUnitType() {
    }
}
