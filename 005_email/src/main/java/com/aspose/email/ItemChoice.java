/*
 * Integer constants for four identifier kinds, numbered 0 to 3, whose names are registered with
 * the library's Enum support so each value has a name.
 */
package com.aspose.email;

public final class ItemChoice extends com.aspose.email.system.Enum
{
	private static class SimpleEnum extends com.aspose.email.system.Enum.SimpleEnum
	{
		SimpleEnum(Class enumClass, java.lang.Class type)
		{
			super(enumClass, type);

			addConstant(ZLicense.getString(new byte[]{}), 0L);
			addConstant(ZLicense.getString(new byte[]{}), 1L);
			addConstant(ZLicense.getString(new byte[]{}), 2L);
			addConstant(ZLicense.getString(new byte[]{}), 3L);
		}
	}

	static
	{
		// The static initializer runs on class initialization; reading a compile-time constant
		// alone is inlined and does not run it.
		com.aspose.email.system.Enum.register(new SimpleEnum(ItemChoice.class, Integer.class));
	}

	public final static int PrimarySmtpAddress = 0;
	public final static int PrincipalName = 1;
	public final static int SID = 2;
	public final static int SmtpAddress = 3;

	private ItemChoice()
	{
	}
}
