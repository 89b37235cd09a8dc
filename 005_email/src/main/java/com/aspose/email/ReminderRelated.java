package com.aspose.email;

/** 
 <p>Determine if the base offset is related to the start of the event, or the end.</p>
*/
public final class ReminderRelated extends com.aspose.email.system.Enum
{
	private ReminderRelated(){};

	public static final int Start = 0;
	public static final int End = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderRelated.class, Integer.class)
		{{			addConstant(EncodedStrings.decode(new byte[]{}), Start);
			addConstant(EncodedStrings.decode(new byte[]{}), End);
		}});
	}
}
