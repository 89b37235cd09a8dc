/*
 * Registers named integer constants with EnumBase when the class loads, so positions are handled
 * as numbers mapped to these names, not as instances.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.EnumBase;

/**
 * Represents the data label position.
 */
public final class DataLabelPosition extends EnumBase {

    /**
     * Private and empty, so no instance is ever created.
     */
    private DataLabelPosition() {
    }

    static {
        EnumBase.register(new ConstantBuilder(DataLabelPosition.class, Integer.class) {
            {
                // NotDefined takes -1; the other values run from 0 to 8.
                addConstant("NotDefined", -1L);
                addConstant("Bottom", 0L);
                addConstant("BestFit", 1L);
                addConstant("Center", 2L);
                addConstant("InsideBase", 3L);
                addConstant("InsideEnd", 4L);
                addConstant("Left", 5L);
                addConstant("OutsideEnd", 6L);
                addConstant("Right", 7L);
                addConstant("Top", 8L);
            }
        });
    }

}
