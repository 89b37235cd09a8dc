package com.aspose.email;

/**
 Specifies the type of canonicalization to be applied to DKIM-signature header
 */

public final class CanonicalizationType extends com.aspose.email.system.Enum {
    /**
     Simple conicalization type.
     */
    public final static int Simple = 0;
    /**
     Relaxed conicalization type.
     */
    public final static int Relaxed = 1;

    static {
        register(new SimpleEnum(CanonicalizationType.class, Integer.class) {{
            addConstant(ResourceStringDecoder.decode(new byte[]{}),
                    0L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}),
                    1L);
        }});
    }

    private CanonicalizationType() {
    }
}
