/*
 * Registers two cloud-effect constants, None as 0 and Cloudy as 1, on a class that cannot be
 * instantiated.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.EnumBase;

public final class CloudEffect extends EnumBase {
    private CloudEffect() {
    }

    static {
        register(new Definition(CloudEffect.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Cloudy", 1L);
            }
        });
    }
}
