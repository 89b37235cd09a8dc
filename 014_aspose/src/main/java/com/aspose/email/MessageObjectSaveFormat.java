package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Lists possible formats of <see cref="MessageObject" /> representation.
 
*/
public final class MessageObjectSaveFormat extends Enum
{
	/** 
	 Binary format that is typically saved by Microsoft Outlook.
	*/
	public static final int Msg = 0x0;

	static
	{
		Enum.register(new Enum.SimpleEnum(MessageObjectSaveFormat.class, Integer.class)
		{
			{

				addConstant(StringDecoder.decode(new byte[]{}), 0L);
			}
		});
	}

	private MessageObjectSaveFormat() {}
}
