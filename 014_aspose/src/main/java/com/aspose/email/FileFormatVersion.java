/*
 * Declares two integer constants, 0 and 1, and registers them with the shared Enum registry when
 * the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class FileFormatVersion extends Enum {

    private FileFormatVersion() {
    }

    public static final int Unicode = 0;

    /*
     * <summary>
     * MSG File Format Version ANSI.
     * </summary>
     */
    public static final int ANSI = 1;


    static {
        // The values passed here must stay in step with the constants above; they are registered
        // as Long with Integer as the underlying type.
        Enum.register(new SimpleEnum(FileFormatVersion.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), Long.valueOf(0));
                addConstant(zbpi.a(new byte[]{}), Long.valueOf(1));
            }
        });
    }
}
