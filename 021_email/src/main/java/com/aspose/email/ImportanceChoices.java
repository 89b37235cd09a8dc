/*
 * Importance levels as int constants, each registered under its name with the Enum base; Undefined
 * is -1, below Low.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ImportanceChoices extends Enum
{
	public static final int Undefined = -1;
	public static final int Low = 0;    
	public static final int Normal = 1;   
	public static final int High = 2;

	static
	{
		register(new SimpleEnum(ImportanceChoices.class, Integer.class)
		{
			{
				addConstant("Undefined", Undefined);
				addConstant("Low", Low);
				addConstant("Normal", Normal);
				addConstant("High", High);
			}
		});
	}

	/**
	 * Private, so no instances are created.
	 */
	private ImportanceChoices()
	{

	}
}
