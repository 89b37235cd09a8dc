package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the format of a message.
 */
public final class TextFormat extends Enum
{
	/** Message format is text */
	public static final int Text = 0;
	/** Message format is html */
	public static final int Html = 1;
	
	static 
	{
		Enum.register(new SimpleEnum(TextFormat.class, Integer.class)
		{
			{
				addConstant(ByteStringDecoder.charset(new byte[] {}), 0L);
				addConstant(ByteStringDecoder.charset(new byte[] {}), 1L);
			}
		});
	}
	
	private TextFormat() {}
}
