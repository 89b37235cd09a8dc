/*
 * Delegate folder permission levels as int constants from -1 to 4, registered with the Enum
 * helper.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeDelegateFolderPermissionLevel extends Enum
{
	/**
	 * The value -1 stands apart from None, 0, so that an unset level can be told from an explicit
	 * lack of access.
	 */
	public static final int NotSpecified = -1;
	public static final int None = 0;
	public static final int Reviewer = 1;
	public static final int Author = 2;
	public static final int Editor = 3;
	public static final int Custom = 4;

	private ExchangeDelegateFolderPermissionLevel()
	{
	}

	static
	{
		// All six constants are registered, including NotSpecified.
		register(new SimpleEnum(ExchangeDelegateFolderPermissionLevel.class, Integer.class)
		{
			{
				addConstant(zblm.a(new byte[]{}), -1L);
				addConstant(zblm.a(new byte[]{}), 0L);
				addConstant(zblm.a(new byte[]{}), 1L);
				addConstant(zblm.a(new byte[]{}), 2L);
				addConstant(zblm.a(new byte[]{}), 3L);
				addConstant(zblm.a(new byte[]{}), 4L);
			}
		});
	}
}
