/*
 * Adds an integer value to RecurrenceRule2 and formats it after the parent's text in toString.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NumberedItem extends RecurrenceRule2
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
		return StringHelper.format(StringDecoder.decode(new byte[] {}),
				new Object[] { super.toString(), Integer.valueOf(this.getValue()) });
	}
}
