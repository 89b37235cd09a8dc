package com.aspose.email;

import com.aspose.email.system.DateTime;

public class CustomerEvent implements Comparable
{
	private EventCategory category;

	/**
	The category of this event.
	*/
	public EventCategory getCategory()
	{
		return this.category;
	}

	public void setCategory(EventCategory value)
	{
		this.category = value;
	}

	private DateTime dateTime = new DateTime();

	DateTime getDateTime()
	{
		return this.dateTime;
	}

	public java.util.Date getDate()
	{
		return DateTime.toJava(this.getDateTime());
	}

	void setDateTime(DateTime value)
	{
		value.CloneTo(dateTime);
	}

	public void setDate(java.util.Date value)
	{
		this.setDateTime(DateTime.fromJava(value));
	}

	/**
	Returns a string which represents this object.
	@return A string which represents this object.
	*/
	@Override
	public String toString()
	{
		return com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}),
			new Object[]{this.getCategory(), com.aspose.email.internal.hu.ResponseCodeFormatter.box(getDateTime())});
	}

	/**
	Gets a hash code for this object.
	@return A hash code for this object.
	*/
	@Override
	public int hashCode()
	{
		return this.getDateTime().hashCode();
	}

	/**
	Gets a hash code for a specific CustomerEvent object.
	@param value The input object.
	@return A hash code for a specific CustomerEvent object.
	*/
	public int hashCode(CustomerEvent value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		return value.hashCode();
	}

	/**
	Checks whether this CustomerEvent is equals to another. Overrides
	Object.Equals(Object) method.
	@param value A instance of CustomerEvent
	@return Returns true, if this CustomerEvent is equals to another; otherwise false
	*/
	@Override
	public boolean equals(Object value)
	{
		if (value == null)
		{
			return false;
		}
		if (!com.aspose.email.internal.hu.ResponseCodeFormatter.is(value, CustomerEvent.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		return this.equals((CustomerEvent)value);
	}

	/**
	Checks whether this CustomerEvent is equals to another.
	@param value A instance of CustomerEvent
	@return Returns true, if this CustomerEvent is equals to another; otherwise false
	*/
	public boolean equals(CustomerEvent value)
	{
		if (value == null)
		{
			return false;
		}
		return com.aspose.ms.System.StringHelper.areEqual(this.toString(), value.toString());
	}

	/**
	Checks whether two CustomerEvent objects are equals.
	@param lhs An instance of CustomerEvent.
	@param rhs An instance of CustomerEvent.
	@return Returns true, if two CustomerEvent object are equals; otherwise false.
	*/
	public boolean equals(CustomerEvent lhs, CustomerEvent rhs)
	{
		if (lhs == null && rhs == null)
		{
			return true;
		}
		if (lhs != null && rhs != null)
		{
			return lhs.equals(rhs);
		}
		return false;
	}

	/**
	Checks whether two objects are equals.
	@param lhs Tself object.
	@param rhs The object to compare.
	@return Returns true if the objects are equal; otherwise false.
	*/
	public static boolean op_Equality(CustomerEvent lhs, CustomerEvent rhs)
	{
		if (lhs == null && rhs == null)
			return true;
		else if (lhs != null && rhs != null)
			return lhs.equals(rhs);
		return false;
	}


	/**
	Compares unequality of two objects.
	@param lhs Tself object.
	@param rhs The object to compare.
	@return Returns false if the objects are equal; otherwise true.
	*/
	public static boolean op_Inequality(CustomerEvent lhs, CustomerEvent rhs)
	{
		if (!op_Equality(lhs, rhs))
			return true;
		return false;
	}

	/**
	Compares two CustomerEvent objects.
	@param other A instance of CustomerEvent.
	@return Returns an 32-bit signed integer that indicates the relative order of the objects being compared.
	*/
	public int compareTo(CustomerEvent other)
	{
		if (other == null)
		{
			return 1;
		}
		return DateTime.compare(getDateTime().Clone(), other.getDateTime().Clone());
	}

	@Override
	public int compareTo(Object obj)
	{
		return compareTo((CustomerEvent)obj);
	}
}
