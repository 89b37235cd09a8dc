/*
 * Registers eight named integer constants for paragraph alignment with EnumBase. The private
 * constructor keeps the class from being instantiated outside it.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.chart.render.ms.System.EnumBase;

/**
 * Represents paragraph alignment constants.
 */
public final class ParagraphAlignment extends EnumBase {
    static {
        EnumBase.register(new EnumBase.Values(ParagraphAlignment.class, Integer.class) {
            {
                // Default is -1, outside the 0 to 6 run that the other seven values use.
                addConstant("Default", -1L);
                addConstant("Left", 0L);
                addConstant("Center", 1L);
                addConstant("Right", 2L);
                addConstant("Justify", 3L);
                addConstant("Distributed", 4L);
                addConstant("ThaiDistributed", 5L);
                addConstant("JustifyLow", 6L);
            }
        });
    }

    private ParagraphAlignment() {
    }
}
