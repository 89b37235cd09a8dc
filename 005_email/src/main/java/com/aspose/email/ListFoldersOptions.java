package com.aspose.email;

import com.aspose.email.system.Enum;

/** Supported list folders options  */
public final class ListFoldersOptions extends Enum
{
	/** Do not use any additional options  */
	public static final int None = 0;
	/** Only folders that the user has subscribed to  */
	public static final int Subscribed = 1 << 0;
	/** All remote folders in the user's mailbox  */
	public static final int Remote = 1 << 1;
	/** List all folders that satisfy the recursive match  */
	public static final int RecursiveMatch = 1 << 2;
	
	static
	{
		register(new FlaggedEnum(ListFoldersOptions.class, Integer.class)
		{{
		addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), Subscribed);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), Remote);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), RecursiveMatch);
		}});
	}
	
	private ListFoldersOptions()
	{
	}
}
