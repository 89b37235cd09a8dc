/*
 * Adds an integer value to RecurrenceRule2; toString formats the superclass text together with
 * that value.
 */
package com.aspose.email;

class TimeZoneOffset extends RecurrenceRule2
{
	private int value;

	public final int getValue()
	{
		return value;
	}
	final void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { super.toString(), Integer.valueOf(getValue()) });
	}
}
