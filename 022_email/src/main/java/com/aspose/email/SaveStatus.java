/*
 * Holds three integer save outcomes, 0 to 2, and the static block registers a name for each of
 * them through Enum.register.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class SaveStatus extends Enum {

    private SaveStatus() {
    }

    static {
        Enum.register(new SimpleEnum(SaveStatus.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0);
                addConstant(zbny.a(new byte[]{}), 1);
                addConstant(zbny.a(new byte[]{}), 2);
            }
        });
    }

    public static final int Success = 0;
    public static final int PartiallySaved = 1;
    public static final int Corrupted = 2;
}
