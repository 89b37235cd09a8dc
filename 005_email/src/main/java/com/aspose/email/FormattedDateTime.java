/*
 * Pairs a DateTime with a fixed format string: toString renders the value through that format,
 * while equality compares only the date values and ignores the format.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.DateTime;

abstract class FormattedDateTime
{
	public final DateTime getValue()
	{
		return value;
	}

	private DateTime value = new DateTime();

	private final String format;

    protected FormattedDateTime(DateTime value, String format)
	{
		value.CloneTo(this.value);
		this.format = format;
	}

	public boolean equals(Object obj)
	{
		// An argument that is not a FormattedDateTime becomes null and so compares unequal.
		return isSameValue(TypeCast.castOrNull(obj, FormattedDateTime.class));
	}

	@Override
	public int hashCode()
	{
        return format.hashCode();
	}

	public boolean isSameValue(FormattedDateTime obj)
	{
		if (obj == null)
			return false;
		return DateTime.op_Equality(obj.value, value);
	}

	@Override
	public String toString()
	{
        return value.toString(format);
	}
}
