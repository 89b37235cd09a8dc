package com.aspose.email;

/**
 * Value types.
 */
public final class VCardValueLocation extends com.aspose.email.system.Enum {
    /**
     * Value is included in the vCard text.
     */
    public static final int INLINE = 0;
    /**
     * Value is on an external server, and the vCard must contain a URL pointer to it.
     */
    public static final int URL = 1;
    /**
     * For sound, images. The value is linked to by way of an attached file or a "cid:" or "mid" formulation. This is for MIME.
     */
    public static final int CID = 2;
    /**
     * For sound, images. The value is linked by way of an explicit URI.
     */
    public static final int URI = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardValueLocation.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 2L);
                addConstant(zblm.a(new byte[]{}), 3L);
            }
        });
    }
}
