package com.aspose.email;

/** 
 Specifies the ways how to add the original message to a generated administrative notification (NDR or delivery report).
*/
public final class OriginalMessageAdditionMode extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OriginalMessageAdditionMode.class, Integer.class){{
addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
}});
	}

	private OriginalMessageAdditionMode() {}
    
    /** 
     Do not add the original message.
     */
    public static final int None = 0;
    /** 
     Add the original message as an attachment.
     */
    public static final int Attachment = 1;
    /** 
     Add the original message to the text part.
     */
    public static final int Textpart = 2;

}
