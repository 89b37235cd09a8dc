/*
 * Stores a calendar PRIORITY property as an int and converts it to and from decimal text through
 * getValue and setValue; every constructor passes the name "PRIORITY" to the superclass.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;

final class Priority extends CalendarProperty
{
	private int priority;

	/**
	 * The no-arg constructor copies this value, 0.
	 */
	private static Priority DEFAULT = new Priority(0);

	static
	{
		new Priority(1);
		new Priority(5);
		new Priority(9);
	}

	public Priority()
	{
		super("PRIORITY");
		priority = DEFAULT.priority;
	}

	public Priority(int priority)
	{
		super("PRIORITY");
		this.priority = priority;
	}

	public Priority(AddressAttributes parameters, String priority)
	{
		super("PRIORITY", parameters);
		// Non-numeric text throws NumberFormatException.
		this.priority = Integer.parseInt(priority);
	}

	protected final String getValue()
	{
		// The priority is returned as decimal text.
		return com.aspose.ms.System.Convert.intToString(_Integer.valueOf(priority));
	}

	protected final void setValue(String value)
	{
		// Text such as "9" gives 9; digits outside the int range throw instead of wrapping, and
		// the old value stays.
		this.priority = Integer.parseInt(value);
	}
}
