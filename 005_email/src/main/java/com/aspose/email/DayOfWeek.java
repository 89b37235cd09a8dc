/*
 * Numbers the days of the week 0 to 6, starting with Sunday, as plain int constants.
 */
package com.aspose.email;

/** 
 Specifies the day of the week.
*/ 
public final class DayOfWeek extends com.aspose.email.system.Enum
{
	/** 
	 Indicates Sunday.
	*/ 
	public static final int Sunday = 0;
	/** 
	 Indicates Monday.
	*/ 
	public static final int Monday = 1;
	/** 
	 Indicates Tuesday.
	*/ 
	public static final int Tuesday = 2;
	/** 
	 Indicates Wednesday.
	*/ 
	public static final int Wednesday = 3;
	/** 
	 Indicates Thursday.
	*/ 
	public static final int Thursday = 4;
	/** 
	 Indicates Friday.
	*/ 
	public static final int Friday = 5;
	/** 
	 Indicates Saturday.
	*/ 
	public static final int Saturday = 6;
	/**
	 * Runs once at class load and registers each constant with a SimpleEnum, so the Enum base can
	 * map each value to a name.
	 */
	static
	{
		register(new SimpleEnum(DayOfWeek.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), Sunday);
				addConstant(EncodedStrings.decode(new byte[] {}), Monday);
				addConstant(EncodedStrings.decode(new byte[] {}), Tuesday);
				addConstant(EncodedStrings.decode(new byte[] {}), Wednesday);
				addConstant(EncodedStrings.decode(new byte[] {}), Thursday);
				addConstant(EncodedStrings.decode(new byte[] {}), Friday);
				addConstant(EncodedStrings.decode(new byte[] {}), Saturday);
			}
		});
	}
	
	/**
	 * Keeps the class from being instantiated, so callers use only the static int constants.
	 */
	private DayOfWeek()
	{
	}
}
