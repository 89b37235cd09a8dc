package com.aspose.email;

/** 
 Specifies the location of the corruption.
 
*/
public final class FailureItem extends com.aspose.email.system.Enum
{
	/** 
	 Indicates no failure.
	 
*/
	public static final int None = 0;
	/** 
	 Indicates that the failure is located in the folder hierarchy.
	 
*/
	public static final int Folder = 1;
	/** 
	 Indicates that the failure is located in a message.
	 
*/
	public static final int Message = 2;
	/** 
	 Indicates that the failure is located in the message attachment list.
	 
*/
	public static final int Attachment = 3;
	/** 
	 Indicates that the failure is located in the recipient list.
	 
*/
	public static final int Recipient = 4;
	/** 
	 Indicates that the failure is located on the message.
	 
*/
	public static final int Property = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FailureItem.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[] {}), None);
			addConstant(StringDecoder.decode(new byte[] {}), Folder);
			addConstant(StringDecoder.decode(new byte[] {}), Message);
			addConstant(StringDecoder.decode(new byte[] {}), Attachment);
			addConstant(StringDecoder.decode(new byte[] {}), Recipient);
			addConstant(StringDecoder.decode(new byte[] {}), Property);
		}});
	}

	private FailureItem()
	{
	}
}
