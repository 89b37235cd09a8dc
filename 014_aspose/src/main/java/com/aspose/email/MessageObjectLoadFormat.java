package com.aspose.email;

/**
 Represents the format of MSG-file for reading or writing
*/
public final class MessageObjectLoadFormat extends com.aspose.email.system.Enum {
	/**
	 Compound File Binary Format, msg.
	*/
	public final static int Msg = 0x00000000;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectLoadFormat.class, Integer.class) {
			{
				addConstant(ResourceStringReader.decodeString(new byte[] {}), Msg);
			}
		});
	}
	
	private MessageObjectLoadFormat() {}
}
