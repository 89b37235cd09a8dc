/*
 * Importance levels Low, Normal and High as ints 0 to 2, registered with the shared enum registry;
 * the private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiImportance extends Enum
{
	public static final int Low = 0;
	public static final int Normal = 1;
	public static final int High = 2;

	private MapiImportance()
	{
	}

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiImportance.class, Integer.class)
		{
			{
				addConstant(EncodedStrings.decode(new byte[]{}), MapiImportance.Low);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiImportance.Normal);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiImportance.High);
			}
		});
	}
}
