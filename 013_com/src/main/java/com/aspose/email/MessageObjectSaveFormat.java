package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>MessageObjectSaveFormat</p>
 <p>Specifies the format used to save a MessageObject.</p>
*/
public final class MessageObjectSaveFormat extends Enum
{
	public static final int Msg = 0;
	
	private MessageObjectSaveFormat()
	{
	}
	
	static
	{
		register(new SimpleEnum(MessageObjectSaveFormat.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[]{}), 0L);
			}
		});
	}
}
