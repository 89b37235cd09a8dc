/*
 * Keeps one category and one date-time for a recorded event. The date is held in a single DateTime
 * object whose contents are overwritten on set, and it is exposed to callers as a java.util.Date.
 * Equality compares the formatted text of category and date. The hash code and ordering use only
 * the date-time.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;

/** 
 Represents an event recorded about a contact or an appointment.
 
*/
public class CustomerEvent implements Comparable<CustomerEvent>
{
	/** 
	 Gets or sets the category of the recorded event.
	 
	*/
	private EventCategory privateCategory;
	public final EventCategory getCategory()
	{
		return privateCategory;
	}
	public final void setCategory(EventCategory value)
	{
		privateCategory = value;
	}
	private DateTime dateTime = new DateTime();

	/** 
	 Gets or sets the date and time when the event was recorded.
	 
	*/
	public final java.util.Date getDate()
	{
		// A new java.util.Date is converted from the stored DateTime on each call.
		return DateTime.toJava(this.getDateTime());
	}

	DateTime getDateTime()
	{
		return dateTime;
	}

	public final void setDate(java.util.Date value)
	{
		this.setDateTime(DateTime.fromJava(value));
	}

	void setDateTime(DateTime value)
	{
		// CloneTo copies the incoming value into the existing field object instead of replacing
		// the reference; a null value fails here.
		value.CloneTo(dateTime);
	}

	@Override
	public String toString()
	{
		// The category and the formatted date-time are inserted into a decoded pattern; equals
		// compares this text, so changing the format changes which events count as equal.
		return StringHelper.format(StringDecoder.decode(new byte[] { }),
			new Object[] { getCategory(), ResponseCodeFormatter.format(this.getDateTime()) });
	}

	@Override
	public int hashCode() 
	{
		// Only the date-time feeds the hash, so events at the same moment with different
		// categories share a hash value.
		return getDateTime().hashCode();
	}

	/**
	 * Hashes the argument, not this instance; a null argument throws instead of returning a value.
	 */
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
		{
			return false;
		}
		else if (ResponseCodeFormatter.isInstanceOf(obj, CustomerEvent.class))
		{
			return equals((CustomerEvent) obj);
		}
		else
		{
			// A non-null object of any other type throws here rather than returning false.
			throw new AsposeArgumentException("Parameter type is not supported");
		}
	}

	public final boolean equals(CustomerEvent obj)
	{
		if (obj == null)
			return false;

		return StringHelper.areEqual(this.toString(), obj.toString());
	}

	/**
	 * Both null gives true, exactly one null gives false, otherwise the instance comparison
	 * decides.
	 */
	public final boolean equals(CustomerEvent x, CustomerEvent y)
	{
		if (x == null && y == null)
		{
			return true;
		}
		else if (x != null && y != null)
		{
			return x.equals(y);
		}
		else
		{
			return false;
		}
	}

	public static boolean op_Equality(CustomerEvent x, CustomerEvent y)
	{
		if (x == null && y == null)
		{
			return true;
		}
		else if (x != null && y != null)
		{
			return x.equals(y);
		}
		else
		{
			return false;
		}
	}

	public static boolean op_Inequality(CustomerEvent x, CustomerEvent y)
	{
		return !op_Equality(x, y);
	}

	@Override
	public int compareTo(CustomerEvent obj) 
	{
		if (obj == null)
		{
			// Any event sorts after null.
			return 1;
		}

		// Compares copies of both date-times and ignores category, so compareTo can return 0 for
		// two events that equals treats as different.
		return DateTime.compare(this.getDateTime().Clone(), obj.getDateTime().Clone());
	}
}
