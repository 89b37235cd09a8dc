/*
 * Integer constants for the days of the week, from Sunday at 0 to Saturday at 6. They are
 * registered under decoded names with the enum registry, and the private constructor blocks
 * instances.
 */
package com.aspose.email;

/** 
 Enumeration for day of week
 
*/
public final class DayOfWeek extends com.aspose.email.system.Enum
{
	/** 
	 Sunday.
	 
	*/
	public static final int Sunday = 0;

	/** 
	 Monday.
	 
	*/
	public static final int Monday = 1;

	/** 
	 Tuesday.
	 
	 */
	public static final int Tuesday = 2;

	/** 
	 Wednesday.
	 
	*/
	public static final int Wednesday = 3;

	/** 
	 Thursday.
	 
	*/
	public static final int Thursday = 4;

	/** 
	 Friday.
	 
	*/
	public static final int Friday = 5;

	/** 
	 Saturday.
	 
	*/
	public static final int Saturday = 6;

	static
	{
		// Registration runs once, in the static initializer, when the class is first initialized.
		// The double-brace block is an anonymous SimpleEnum subclass whose instance initializer
		// adds each constant in turn.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayOfWeek.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] { }), Sunday);
			addConstant(StringDecoder.decode(new byte[] { }), Monday);
			addConstant(StringDecoder.decode(new byte[] { }), Tuesday);
			addConstant(StringDecoder.decode(new byte[] { }), Wednesday);
			addConstant(StringDecoder.decode(new byte[] { }), Thursday);
			addConstant(StringDecoder.decode(new byte[] { }), Friday);
			addConstant(StringDecoder.decode(new byte[] { }), Saturday);
		}});
	}

	private DayOfWeek()
	{
	}
}
