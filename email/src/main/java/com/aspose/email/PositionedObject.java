/*
 * Log entry with a settable integer index. toString fills a format string from zbpb.a with the
 * base entry's text and that index.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringFormatter;

class PositionedObject extends LogEntryBase
{
	private int index;

	public final int getIndex()
	{
		return index;
	}

	final void setIndex(int value)
	{
		index = value;
	}

	@Override
	public String toString()
	{
		return StringFormatter.format(zbpb.a(new byte[]{}), new Object[]{super.toString(), Integer.valueOf(getIndex())});
	}
}
