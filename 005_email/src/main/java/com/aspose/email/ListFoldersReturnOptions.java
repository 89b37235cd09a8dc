/*
 * Defines bit-flag constants 0, 1 and 2 that callers can combine with bitwise OR. The static block
 * registers each one with a FlaggedEnum under its name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ListFoldersReturnOptions extends Enum
{
	public static final int None = 0;
	public static final int Subscribed = 1 << 0;
	public static final int Children = 1 << 1;
	
	static
	{
		register(new FlaggedEnum(ListFoldersReturnOptions.class, Integer.class)
		{{
		addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), Subscribed);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), Children);
		}});
	}
	
	private ListFoldersReturnOptions()
	{
	}
}
