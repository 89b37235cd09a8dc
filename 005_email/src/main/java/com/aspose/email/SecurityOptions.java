package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies an encryption method.
 */
public final class SecurityOptions extends Enum {
    /**
     * No encryption.
     */
    public static final short None = 0;

    /**
     * TLS-aware commands using the STARTTLS command
     */
    public static final short SSLExplicit = 1;

    /**
     * Use secure socket layer (SSL) when connecting
     */
    public static final short SSLImplicit = 2;

    /**
     * TLS is been trying to use. If connection is not established then StartTLS will not be used
     */
    public static final short SSLAuto = 4;

    /**
     * Automatic detection of SSL by port number
     */
    public static final short Auto = 256;

    private SecurityOptions() {
    }

    static {
        Enum.register(new SimpleEnum(SecurityOptions.class, Short.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SSLExplicit);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SSLImplicit);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SSLAuto);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Auto);
            }
        });
    }
}
