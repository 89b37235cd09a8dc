package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/// The class defines customer event.
@ApiMarker
public class CustomerEvent implements Comparable<CustomerEvent>
{
	private EventCategory category;
	private DateTime time = new DateTime();

	public final EventCategory getCategory()
	{
		return category;
	}

	public final void setCategory(EventCategory value)
	{
		category = value;
	}

	public final Date getDate()
	{
		return DateTime.toJava(getTime());
	}

	DateTime getTime()
	{
		return time;
	}

	public final void setDate(Date value)
	{
		setTime(DateTime.fromJava(value));
	}

	void setTime(DateTime time)
	{
		time.CloneTo(this.time);
	}

	/// Returns a string that represents this object.
	public String toString()
	{
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				new Object[]{ getCategory(), TypeConverter.box(getTime()) });
	}

	public int hashCode()
	{
		return getTime().hashCode();
	}

	/// Returns the hash code of the specified event.
	public final int hashCode(CustomerEvent obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		return obj.hashCode();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (!TypeConverter.isInstanceOf(obj, CustomerEvent.class))
		{
			return false;
		}
		return equals((CustomerEvent) obj);
	}

	/// Determines whether the specified object is equal to the current object.
	public final boolean equals(CustomerEvent obj)
	{
		if (obj == null)
		{
			return false;
		}
		return StringHelper.areEqual(toString(), obj.toString());
	}

	/// Compare two objects
	/// Returns true if objects are equal and false otherwise.
	public final boolean equals(CustomerEvent x, CustomerEvent y)
	{
		if ((x == null) && (y == null))
		{
			return true;
		}
		if ((x == null) || (y == null))
		{
			return false;
		}
		return x.equals(y);
	}

	/// Compare two objects
	/// Returns true if objects are equal and false otherwise.
	public static boolean op_Equality(CustomerEvent left, CustomerEvent right)
	{
		if ((left == null) && (right == null))
		{
			return true;
		}
		if ((left == null) || (right == null))
		{
			return false;
		}
		return left.equals(right);
	}

	/// Compare two objects
	/// Returns true if objects are not equal and false otherwise.
	public static boolean op_Inequality(CustomerEvent left, CustomerEvent right)
	{
		return !op_Equality(left, right);
	}

	public int compareTo(CustomerEvent obj)
	{
		if (obj == null)
		{
			return 1;
		}
		return DateTime.compare(getTime().Clone(), obj.getTime().Clone());
	}
}
