package com.aspose.email;

/**
 <p>Canonicalization type in DKIM signature</p>
*/
public final class CanonicalizationType extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CanonicalizationType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
            }
        });
    }

    private CanonicalizationType() {
    }

    /**
     No whitespace ignored - Use this algorithm to be exquisitely sensitive to any alteration in the message
    */
    public static final int Simple = 0;

    /**
     
     Relaxed - Use this algorithm for forwarding messages (pass/fail) or allowing
     whitespace insertion by clients (like line wrapping headers) or
     by MTA's.
    */
    public static final int Relaxed = 1;
}
