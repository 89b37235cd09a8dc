/*
 * Defines integer option flags for task updates, None as 0 and ForceRewrite as 0x1, registered
 * through StatusFlags on class load.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class UpdateTaskOptions extends Enum {
    public static final int None = 0;
    public static final int ForceRewrite = 0x1;

    private UpdateTaskOptions() {
    }

    static {
        Enum.register(new StatusFlags(UpdateTaskOptions.class, Integer.class));
    }
}
