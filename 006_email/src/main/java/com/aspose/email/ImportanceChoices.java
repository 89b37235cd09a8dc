/*
 * Holds int constants for importance levels, from -1 for undefined up to 2 for high, and cannot be
 * instantiated.
 */
package com.aspose.email;

/**
 Defines the importance selections.
*/
public final class ImportanceChoices extends com.aspose.email.system.Enum
{
	/**
	 Undefined
	*/
	public static final int Undefined = -1;
	/**
	 Low
	*/
	public static final int Low = 0;
	/**
	 Normal
	*/
	public static final int Normal = 1;
	/**
	 High
	*/
	public static final int High = 2;

	static
	{
		// Registers these constants with the enum base when the class loads.
		register(new ImportanceChoicesEnum(ImportanceChoices.class, Integer.class));
	}

	private ImportanceChoices()
	{
	}
}
