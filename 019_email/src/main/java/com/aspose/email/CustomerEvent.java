/*
 * Holds an event's category and date. The date is kept as a DateTime and exchanged as
 * java.util.Date on the public accessors. Equality compares the formatted strings of both values.
 * Hashing and ordering use the date alone.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
* Representation of customer's event.
*/
public class CustomerEvent implements Comparable<CustomerEvent>
{
	private EventCategory category;

	public final EventCategory getCategory()
	{
		return category;
	}
	public final void setCategory(EventCategory value)
	{
		category = value;
	}

	private DateTime dateTime = new DateTime();

	public final Date getDate()
	{
		return DateTime.toJava(getDateTime());
	}
	DateTime getDateTime()
	{
		return dateTime;
	}
	public final void setDate(java.util.Date value)
	{
		setDateTime(DateTime.fromJava(value));
	}
	void setDateTime(DateTime value)
	{
		// Copies into the existing field object rather than storing the reference, so later
		// changes to the caller's DateTime do not reach this event; a null argument throws a
		// NullPointerException here.
		value.CloneTo(dateTime);
	}

	@Override 
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCategory(), TypeHelper.box(this.getDateTime())});
	}

	@Override
	public int hashCode()
	{
		// Uses only the date, so events that differ only in category get the same hash code.
		return getDateTime().hashCode();
	}

	public final int hashCode(CustomerEvent obj)
	{
		if (obj == null)
			throw new AsposeArgumentNullException("Parameter can not be null");

		return obj.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;


		if (!TypeHelper.isInstanceOf(obj, CustomerEvent.class))
			return false;

		return equals((CustomerEvent)obj);
	}
	public final boolean equals(CustomerEvent obj)
	{
		if (obj == null)
		{
			return false;
		}
		// Equal when both toString results match, so equality follows whatever the format renders
		// of category and date.
		return StringHelper.equals(this.toString(), obj.toString());
	}


	public final boolean equals(CustomerEvent x, CustomerEvent y)
	{
		if ((x == null) && (y == null))
		{
			return true;
		}

		if ((x != null) && (y != null))
		{
			return x.equals(y);
		}
		return false;
	}


	public static boolean op_Equality(CustomerEvent x, CustomerEvent y)
	{
		if ((x == null) && (y == null))
		{
			return true;
		}

		if ((x != null) && (y != null))
		{
			return x.equals(y);
		}
		return false;
	}

	public static boolean op_Inequality(CustomerEvent x, CustomerEvent y)
	{
		return !(CustomerEvent.op_Equality(x, y));
	}

	@Override
	public int compareTo(CustomerEvent obj)
	{

		if (obj == null)
			return 1;

		// Orders by date alone; a null argument counts as smaller because 1 is returned.
		return DateTime.compare(getDateTime().Clone(), obj.getDateTime().Clone());
	}
}
