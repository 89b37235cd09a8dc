/*
 * Holds an event category and a date, with the date kept in a DateTime field that is written in
 * place and never reassigned. Equality compares the toString text, which formats both the category
 * and the date. hashCode uses only the date, and ordering through compareTo also uses only the
 * date. The static op_Equality and op_Inequality helpers add null handling on top of equals.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;

import java.util.Date;

public class CustomerEvent implements Comparable<CustomerEvent>
{
	public final EventCategory getCategory()
	{
		return category;
	}
	public final void setCategory(EventCategory value)
	{
		category = value;
	}
	private EventCategory category;
	
	/**
	 * Starts non-null and setDateTime only writes into it through CloneTo, so getDateTime never
	 * returns null.
	 */
	private DateTime dateTime = new DateTime();
	
	public final java.util.Date getDate()
	{
		return DateTime.toJava(getDateTime());
	}
	/** 
	 The date of the event
	*/ 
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
		value.CloneTo(dateTime);
	}
	
	/** 
	 Return string that represents the current state 
	 
	 @return 
	*/ 
	@Override
	public String toString()
	{
		return StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { this.getCategory(), TypeCast.stringOf(this.getDateTime()) });
	}

	/** 
	 Returns a hash code for this object.
	 
	 @return 
	*/ 
	@Override
	public int hashCode()
	{
		// The category is ignored here, so events that differ only in category share a hash.
		return this.getDateTime().hashCode();
	}
	
	public final int hashCode(CustomerEvent obj)
	{
		if (obj == null)
			throw new AsposeArgumentNullException("Parameter can not be null");
	
		return obj.hashCode();
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 
	 @param obj
	 @return 
	*/ 
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
	
		// A non-null argument of another type throws AsposeArgumentException rather than returning
		// false.
		if (!TypeCast.isInstance(obj, CustomerEvent.class))
			throw new AsposeArgumentException("Parameter type is not supported");
	
		return this.equals((CustomerEvent) obj);
	}
	
	public final boolean equals(CustomerEvent obj)
	{
		if (obj == null)
			return false;
	
		// Both the category and the date count, because each appears in the formatted string.
		return StringHelper.equals(this.toString(), obj.toString());
	}
	
	public final boolean equals(CustomerEvent x, CustomerEvent y)
	{
		if (x == null && y == null)
			return true;
		if ((x != null) && (y != null))
			return ((CustomerEvent)x).equals(y);
		return false;
	}
	
	/**
	 * Two nulls are equal and exactly one null is unequal; otherwise the instance equals method
	 * decides.
	 */
	public static boolean op_Equality(CustomerEvent event1, CustomerEvent event2)
	{
		if (event1 == null && event2 == null)
			return true;
		if ((event1 != null) && (event2 != null))
			return event1.equals(event2);
		return false;
	}
	
	public static boolean op_Inequality(CustomerEvent event1, CustomerEvent event2)
	{
		return !op_Equality(event1, event2);
	}
	
	@Override
	public int compareTo(CustomerEvent obj)
	{
		// Any event sorts after null.
		if (obj == null)
			return 1;
	
		// Only dates are compared, so this can return 0 for events that equals treats as
		// different.
		return DateTime.compare(this.getDateTime().Clone(), obj.getDateTime().Clone());
	}
}
