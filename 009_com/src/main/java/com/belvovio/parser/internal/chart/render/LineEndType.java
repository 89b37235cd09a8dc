/*
 * Registers named byte constants with EnumBase when the class loads, so line end types are handled
 * as numbers mapped to these names.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.EnumBase;

/**
 * Represents the type of line ends.
 */
public final class LineEndType extends EnumBase {

    /**
     * Private, so no instance is made.
     */
    private LineEndType() {
    }

    static {
        EnumBase.register(new ConstantBuilder(LineEndType.class, Byte.class) {
            {
                // NotDefined is -1; the rest run from 0 to 5.
                addConstant("NotDefined", -1L);
                addConstant("None", 0L);
                addConstant("Triangle", 1L);
                addConstant("Stealth", 2L);
                addConstant("Diamond", 3L);
                addConstant("Oval", 4L);
                addConstant("Open", 5L);
            }
        });
    }

}
