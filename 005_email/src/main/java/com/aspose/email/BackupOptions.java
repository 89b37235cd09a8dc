/*
 * Integer flag constants for backup behavior: None is 0 and Recursive is 1. They are registered as
 * a flagged enum whose two registered values match the fields.
 */
package com.aspose.email;

public final class BackupOptions extends com.aspose.email.system.Enum {
    public static final int None = 0;

    public static final int Recursive = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(BackupOptions.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(0l));
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(1l));
            }

        });
    }

    /**
     * Private so that no instances exist; only the constants are used.
     */
    private BackupOptions() {
    }
}
