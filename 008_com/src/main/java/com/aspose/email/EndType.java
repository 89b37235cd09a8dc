/*
 * Holds the end types of a recurrence pattern as int constants and registers them with the enum
 * registry as a simple enum.
 */
package com.aspose.email;

/** 
 Defines the values for the end type of the reccurence pattern.
*/
public final class EndType extends com.aspose.email.system.Enum {
    public final static int None = 0;
    public final static int Until = 1;
    public final static int Count = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EndType.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 1L);
                addConstant(zbfb.a(new byte[]{}), 2L);
            }
        });
    }

    /**
     * Private constructor: only the static constants are used, and no instance is made.
     */
    private EndType() {
    }
}
