/*
 * Holds a date range as two DateTime fields, start and end. Public accessors exchange
 * java.util.Date values, converting through DateTime.fromJava and DateTime.toJava. Package-level
 * accessors work on the DateTime objects directly.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.DateTime;

/**
Wraps range of two dates.
*/
public class Range
{
	private DateTime start = new DateTime();
	/**
	Gets start date of range.
	*/
	public final java.util.Date getStart()
	{
		return DateTime.toJava(getStartDateTime());
	}
	DateTime getStartDateTime()
	{
		return start;
	}

	public final void setStart(java.util.Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}
	
	void setStartDateTime(DateTime value)
	{
		// The value is passed to CloneTo with the field as its target rather than being assigned,
		// so start stays the same object that getStartDateTime hands out.
		value.CloneTo(start);
	}

	private DateTime end = new DateTime();
	/**
	Gets end date of range.
	*/
	public final java.util.Date getEnd()
	{
		return DateTime.toJava(getEndDateTime());
	}
	
	DateTime getEndDateTime()
	{
		return end;
	}

	public final void setEnd(java.util.Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}
	
	void setEndDateTime(DateTime value)
	{
		// Same pattern as setStartDateTime: end is never reassigned.
		value.CloneTo(end);
	}

	/**
	Constructor.
	*/
	public Range()
	{
	}
	/**
	Constructor.
	*/
	public Range(java.util.Date startDate, java.util.Date endDate)
	{
		// Each Date is converted by DateTime.fromJava and then handled by the DateTime
		// constructor.
		this(DateTime.fromJava(startDate), DateTime.fromJava(endDate));
	}

	
	Range(DateTime startDate, DateTime endDate)
	{
		startDate.CloneTo(start);
		endDate.CloneTo(end);
	}
	

	@Override
	public String toString() 
	{
		// Both fields are boxed before formatting.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(start), TypeCaster.box(end)});
	}
}
