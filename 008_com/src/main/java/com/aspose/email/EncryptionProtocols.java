/*
 * Holds the protocol versions as int flags that can be combined, and registers them with the enum
 * registry as a flagged enum.
 */
package com.aspose.email;

/** 
 The flag indicating the supported protocol versions for encryption.
*/
public final class EncryptionProtocols extends com.aspose.email.system.Enum {
    public final static int NotSpecified = 0;
    @Deprecated
    /** @deprecated */
    public final static int Ssl2 = 12;
    @Deprecated
    /** @deprecated */
    public final static int Ssl3 = 48;
    public final static int Tls = 192;
    /**
     * 256 * 3 = 768, 256 * 12 = 3072 and 256 * 48 = 12288 are the numbers registered below;
     * together with 12, 48 and 192, no two values share a bit, so Tls12 | Tls13 = 15360 holds
     * both.
     */
    public final static int Tls11 = (int) (256 * 3);
    public final static int Tls12 = (int) (256 * 12);
    public final static int Tls13 = (int) (256 * 48);

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EncryptionProtocols.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 12L);
                addConstant(zbfb.a(new byte[]{}), 48L);
                addConstant(zbfb.a(new byte[]{}), 192L);
                addConstant(zbfb.a(new byte[]{}), 768L);
                addConstant(zbfb.a(new byte[]{}), 3072L);
                addConstant(zbfb.a(new byte[]{}), 12288L);
            }
        });
    }

    private EncryptionProtocols() {
    }
}
