package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the security options of a mail client connection.
 * 
 */
public final class SecurityOptions extends Enum {

    private SecurityOptions() {
    }

    static {
        Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SecurityOptions.class, Short.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant(zbny.a(new byte[]{}), 1L);
                addConstant(zbny.a(new byte[]{}), 2L);
                addConstant(zbny.a(new byte[]{}), 4L);
                addConstant(zbny.a(new byte[]{}), 256L);
            }
        });
    }

    /**
     * No security.
     * 
     */
    public static final short None = 0;

    /**
     * Explicit SSL, also called STARTTLS.
     * 
     */
    public static final short SSLExplicit = 1;

    /**
     * Implicit SSL.
     * 
     */
    public static final short SSLImplicit = 2;

    /**
     * Automatic SSL mode.
     * 
     */
    public static final short SSLAuto = 4;

    /**
     * Automatic security mode.
     * 
     */
    public static final short Auto = 256;
}
