package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>You are able to bitwise the flags and integer values.</p>
*/
public final class MapiJournalFlags extends Enum
{
	/** 
	 <p>None 0 .</p>
	*/
	public static final int None = 0x0000;
	/** 
	 <p>Has Attachments = 0x40000000.</p>
	*/
	public static final int HasAttachment = 0x40000000;

	private MapiJournalFlags()
	{
	}

	static
	{
		Enum.register(new AccessFlagsEnum(MapiJournalFlags.class, Integer.class));
	}
}
