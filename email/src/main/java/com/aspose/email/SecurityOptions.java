package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * 
 * Specifies the security option to use in an Smtp connection.
 * 
 */
public final class SecurityOptions extends Enum {
    /**
     * No protocol will be used.
     */
    public static final short None = 0;

    /**
     * The Secure Socket Layer will be used in a non-encrypted connection,
     * subsequently upgraded by the StartTLS command.
     */
    public static final short SSLExplicit = 0x1;

    /**
     * The Secure Socket Layer will be used in an encrypted connection.
     */
    public static final short SSLImplicit = 0x2;

    /**
     * Automatic detection of Secure Socket Layer type.
     */
    public static final short SSLAuto = 0x4;

    /**
     * The protocol will be auto negotiated depending on the capabilities of the server.
     */
    public static final short Auto = 0x100;

    static {
        register(new SimpleEnum(SecurityOptions.class, Short.class) {
            {
                addConstant(zbfb.a(new byte[]{}), None);
                addConstant(zbfb.a(new byte[]{}), SSLExplicit);
                addConstant(zbfb.a(new byte[]{}), SSLImplicit);
                addConstant(zbfb.a(new byte[]{}), SSLAuto);
                addConstant(zbfb.a(new byte[]{}), Auto);
            }
        });
    }

    /**
     * Initializes a new instance of the {@link SecurityOptions} class.
     */
    private SecurityOptions() {
    }
}
