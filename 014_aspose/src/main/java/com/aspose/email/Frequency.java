/*
 * Defines event recurrence frequency as plain int constants from None (0) through Yearly (7). It
 * also registers an eight-entry table with the shared Enum registry so these values can be mapped
 * to names.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Describes frequency of event occurs.
*/
public final class Frequency extends Enum
{
	/**
	 * The private constructor means the class is never instantiated, so callers pass the int
	 * constants directly.
	 */
	private Frequency() {}

	static
	{
		// The registered values 0 to 7 match the int fields below one to one, so adding or
		// renumbering a constant means updating both places.
		Enum.register(new Enum.SimpleEnum(Frequency.class, Integer.class) {{
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 5L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 6L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 7L);
		}});
	}

	/** 
	 None.
	*/
	public static final int None = 0;

	/** 
	 Secondly.
	*/
	public static final int Secondly = 1;

	/** 
	 Minutely.
	*/
	public static final int Minutely = 2;

	/** 
	 Hourly.
	*/
	public static final int Hourly = 3;

	/** 
	 Daily.
	*/
	public static final int Daily = 4;

	/** 
	 Weekly.
	*/
	public static final int Weekly = 5;

	/** 
	 Monthly.
	*/
	public static final int Monthly = 6;

	/** 
	 Yearly.
	*/
	public static final int Yearly = 7;
}
