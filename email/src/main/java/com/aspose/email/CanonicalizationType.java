package com.aspose.email;

/**
 * Defines how canonicalization is applied to message during signing. The headers are always included
  in signature. Only the body processing algorithm is chosen.
 */
public final class CanonicalizationType extends com.aspose.email.system.Enum {
    //Simple canonicalization algorithm, even non-visible changes such as white space undergo changes 
    //and signatures are made fragile.
    public static final int Simple = 0;
    //A less fragile algorithm, it will be 
    //able to process white space modification and modifications to lengthy headers.
    public static final int Relaxed = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CanonicalizationType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
            }
        } );
    }

    private CanonicalizationType() { }
}
