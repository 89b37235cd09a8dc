/*
 * Defines the single note save format, Msg as code 0, and registers it with the Enum base at class
 * load.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Defines notes save format enumeration.
*/
public final class NoteSaveFormat extends Enum
{
	public static final int Msg = 0;

	static
	{
		Enum.register(new Enum.SimpleEnum(NoteSaveFormat.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			}
		});
	}

	private NoteSaveFormat()
	{
	}
}
