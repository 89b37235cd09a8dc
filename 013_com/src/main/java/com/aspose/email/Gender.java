package com.aspose.email;

/** 
 Represents the gender of a recipient.

*/
public final class Gender extends com.aspose.email.system.Enum
{
    /** 
     Gender not specified.
    */
    public static final int Unspecified = 0;
    /** 
     Gender is female.
    */
    public static final int Female = 1;
    /** 
     Gender is male.
    */
    public static final int Male = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Gender.class, Integer.class) {{
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);

    }});
    }

    private Gender()
    {
    }
}
