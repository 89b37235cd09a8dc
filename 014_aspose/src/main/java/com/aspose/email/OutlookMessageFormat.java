package com.aspose.email;

/** 
 Specifies the string format of a message.
*/
public final class OutlookMessageFormat extends com.aspose.email.system.Enum
{
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutlookMessageFormat.class, Integer.class) {{
			addConstant(ResourceStringReader.decodeString(new byte[]{}), (long)0L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), (long)1L);
}});
	}
    
    /** 
     Specifies that ASCII will be used to encode the message.
     */
    public static final int ASCII = 0;
    /** 
     Specifies that Unicode will be used to encode the message.
     */
    public static final int Unicode = 1;

}
