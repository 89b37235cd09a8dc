package com.aspose.email;

/**
 
 Options affecting the mode of addition of the original message to the reply or forwarded message.*/
public final class OriginalMessageAdditionMode extends com.aspose.email.system.Enum
{
	/** 
	 No additional information will be added to the message.*/
	public final static int None = 0;
	/** 
	 Original message will be added as an attachment.*/
	public final static int Attachment = 1;
	/** 
	 Original message details will be inserted as a text part of the replied message.*/
	public final static int Textpart = 2;

	static
	{
		register(new SimpleEnum(OriginalMessageAdditionMode.class, Integer.class)
				{
					{
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Attachment);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Textpart);
					}
				});
	}

	private OriginalMessageAdditionMode()
	{
	}
}
