/*
 * Lists the URL kinds for VCardUrl as int constants: None 0, HOME 1 and WORK 2. None is the
 * default, and VCardUrl.toHeader writes no type name for it.
 */
package com.aspose.email;

/**
 * Option.
 */
public final class VCardUrlType extends com.aspose.email.system.Enum {
    /**
     * Other.
     */
    public static final int None = 0;
    /**
     * Home.
     */
    public static final int HOME = 1;
    /**
     * Work.
     */
    public static final int WORK = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardUrlType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 2L);
            }
        });
    }
}
