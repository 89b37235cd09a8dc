/*
 * Simple enumeration, from 0 to 3, of where a vCard value is kept: inline, at a URL, by CID or by
 * URI. The static block registers one named constant per value so the enum helpers can convert
 * between names and numbers.
 */
package com.aspose.email;

public final class VCardValueLocation extends com.aspose.email.system.Enum {
    public static final int INLINE = 0;

    public static final int URL = 1;

    public static final int CID = 2;

    public static final int URI = 3;

    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(VCardValueLocation.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2L);
                addConstant(EncodedStrings.decode(new byte[]{}), 3L);
            }
        });
    }
}
