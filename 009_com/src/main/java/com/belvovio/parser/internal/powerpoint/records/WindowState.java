/*
 * Registers three integer window state constants with EnumBase. The private constructor blocks
 * instantiation outside the class.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.chart.render.ms.System.EnumBase;

/**
 * Represents window state constants.
 */
public final class WindowState extends EnumBase {
    static {
        EnumBase.register(new EnumBase.Values(WindowState.class, Integer.class) {
            {
                // Values run from 0 to 2, with no negative or default entry.
                addConstant("Minimized", 0L);
                addConstant("Restored", 1L);
                addConstant("Maximized", 2L);

            }
        });
    }

    private WindowState() {
    }
}
