/*
 * Registers four named integer constants, valued 0 through 3, with the enum system; the private
 * constructor prevents instances.
 */
package com.aspose.email;

final class StorageWriteMode extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(StorageWriteMode.class, Integer.class)
		{
			{
				addConstant(zbny.a(new byte[]{}), 0L);
				addConstant(zbny.a(new byte[]{}), 1L);
				addConstant(zbny.a(new byte[]{}), 2L);
				addConstant(zbny.a(new byte[]{}), 3L);
			}
		});

	}

	private StorageWriteMode()
	{
	}

}
