package com.aspose.email;

/**
 * Contains a list of supported protocols to encrypt a Transport Layer Security (TLS) connection.
 * 
 */
public final class EncryptionProtocols extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EncryptionProtocols.class, Integer.class) {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 12L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 48L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 192L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 768L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 3072L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 12288L);
            }
        });
    }

    private EncryptionProtocols() {
    }

    /**
     * Undefined protocol type.
     */
    public static final int NotSpecified = 0;

    /**
     * Specifies the Secure Socket Layer (SSL) 2.0 security protocol. SSL 2.0 has been deprecated.
     */
    @Deprecated
    public static final int Ssl2 = 0x0000000C;

    /**
     * Specifies the Secure Socket Layer (SSL) 3.0 security protocol. SSL 3.0 has been deprecated.
     */
    @Deprecated
    public static final int Ssl3 = 0x00000030;

    /**
     * Specifies the Transport Layer Security (TLS) 1.0 security protocol. The TLS 1.0 protocol is defined in IETF RFC 2246.
     */
    public static final int Tls = 0x000000C0;

    /**
     * Specifies the Transport Layer Security (TLS) 1.1 security protocol. The TLS 1.1 protocol is defined in IETF RFC 4346.
     */
    public static final int Tls11 = 0x00000300;

    /**
     * Specifies the Transport Layer Security (TLS) 1.2 security protocol. The TLS 1.2 protocol is defined in IETF RFC 5246.
     */
    public static final int Tls12 = 0x00000C00;

    /**
     * Specifies the Transport Layer Security (TLS) 1.3 security protocol. The TLS 1.3 protocol is defined in IETF RFC 8446.
     */
    public static final int Tls13 = 0x00003000;
}
