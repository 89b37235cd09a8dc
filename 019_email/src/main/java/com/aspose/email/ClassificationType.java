/*
 * Two int constants, Focused 0 and Other 1, registered at class load; an unset int classification
 * therefore reads as Focused.
 */
package com.aspose.email;

/**
 
 Mail classification types of sender/domain.
*/
public final class ClassificationType extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ClassificationType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
            }
        });
    }

    private ClassificationType() {
    }

    /**
     Focused.
    */
    public static final int Focused = 0;

    /**
     Other.
    */
    public static final int Other = 1;
}
