package com.aspose.email;

/** 
 Defines signing algorithms for DKIM signing.
*/
public final class DKIMHashAlgorithm extends com.aspose.email.system.Enum
{
    // Fields
    /** 
     RSA algorithm with SHA-1 hash.
    */
    public static final int RSASha1 = 0;
    /** 
     RSA algorithm with SHA-256 hash.
    */
    public static final int RSASha256 = 1;


    private DKIMHashAlgorithm()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DKIMHashAlgorithm.class, Integer.class) {{ addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L); addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L); }});
    }
}
