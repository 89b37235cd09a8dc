package com.aspose.email;

/**
 Enum for various Canonicalization options.
 */
public final class CanonicalizationType extends com.aspose.email.system.Enum {
    /**
     Simple canonicalization permits virtually no changes in the header and body of a message as it is signed.
     */
    public static final int Simple = 0;

    /**
     Relaxed canonicalization tolerates whitespace space modifications.
     */
    public static final int Relaxed = 1;

    private CanonicalizationType() {
    }

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(CanonicalizationType.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
            }
        });
    }
}
