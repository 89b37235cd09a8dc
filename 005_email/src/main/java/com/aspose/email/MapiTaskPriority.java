package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the priority level of a MapiTask.
 */
public final class MapiTaskPriority extends Enum {
    /**
     * The task has low priority.  Value: -1.
     */
    public static final int Low = -1;

    /**
     * The task has normal priority.  Value: 0.
     */
    public static final int Normal = 0;

    /**
     * The task has high priority.  Value: 1.
     */
    public static final int High = 1;


    static {
        Enum.register(new SimpleEnum(MapiTaskPriority.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), -1L);
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
            }
        });
    }

    private MapiTaskPriority() {
    }
}
