/*
 * Registers three short-typed flag constants named C, R and P with SystemEnum.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplus;

import com.belvovio.parser.internal.core.shared.engine.system.SystemEnum;

public final class EmfPlusGraphicsFlags extends SystemEnum {
    static {
        SystemEnum.register(new ShortEnumInfo(EmfPlusGraphicsFlags.class, Short.class) {
            {
                // Each value is one distinct bit (16384 is 1<<14, 4096 is 1<<12 and 2048 is
                // 1<<11), so no two overlap.
                addConstant("C", 16384L);
                addConstant("R", 4096L);
                addConstant("P", 2048L);
            }
        });
    }

    private EmfPlusGraphicsFlags() {
    }
}
