/*
 * Holds three deletion modes numbered 0 to 2, registered with a SimpleEnum at class load. The
 * private constructor keeps it from being instantiated.
 */
package com.aspose.email;

public final class DeletionType extends com.aspose.email.system.Enum
{
	public static final int Default = 0;
	public static final int MoveToDeletedItems = 1;
	public static final int Permanently = 2;
	
static
	{
		register(new SimpleEnum(DeletionType.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), Default);
				addConstant(EncodedStrings.decode(new byte[] {}), MoveToDeletedItems);
				addConstant(EncodedStrings.decode(new byte[] {}), Permanently);
			}
		});
	}
	
	private DeletionType()
	{
	}
}
