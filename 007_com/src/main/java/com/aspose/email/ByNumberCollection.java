package com.aspose.email;

import com.aspose.email.internal.core.MathExtensions;
import com.aspose.email.internal.core.ObjectExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Contains a collection of unique, valid numbers to use in weekday and Gregorian calendar date-based recurrence rules.
*/
public class ByNumberCollection extends List
{
	private final int minValue;
	private final int maxValue;
	private final boolean allowNegative;
	/** 
	 Initializes a new instance of the  class.
	 
	 @param minValue The minimum value.
	 @param maxValue The maximum value.
	 @param allowNegative if set to true [allow negative].
	*/
	ByNumberCollection(int minValue, int maxValue, boolean allowNegative)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.allowNegative = allowNegative;
	}
	/** 
	 Initializes a new instance of the  class.
	 
	 @param numbers The numbers.
	*/
	ByNumberCollection(ByNumberCollection numbers)
	{
		this(numbers.minValue, numbers.maxValue, numbers.allowNegative);
		for (Object number : numbers)
		{
			super.addItem(((Integer) number).intValue());
		}
	}
	/** 
	 Adds the specified number.
	 
	 @param number The number.
	 @return Returns the zero-based index of the item in the collection after adding the number.
	*/
	public final int add(int number)
	{
		int valueToCheck = number;
		if (this.allowNegative)
		{
			valueToCheck = MathExtensions.abs(number);
		}
		if (valueToCheck < this.minValue || valueToCheck > this.maxValue)
		{
			String rangeExceptionMessage;
			if (this.allowNegative)
			{
				rangeExceptionMessage = StringExtensions.format(beg.a(new byte[]{}), new Object[] { Integer.valueOf(-this.maxValue), Integer.valueOf(-this.minValue), Integer.valueOf(this.minValue), Integer.valueOf(this.maxValue) });
			}
			else
			{
				rangeExceptionMessage = StringExtensions.format(beg.a(new byte[]{}), new Object[] { Integer.valueOf(this.minValue), Integer.valueOf(this.maxValue) });
			}
			throw new ArgumentOutOfRangeException(rangeExceptionMessage);
		}
		super.addItem(number);
		return super.size() - 1;
	}
	/** 
	 Adds the specified numbers.
	 
	 @param numbers The numbers.
	*/
	public final void add(int[] numbers)
	{
		Checks.checkNotNull(numbers, beg.a(new byte[]{}));
		for (int i = 0; i < numbers.length; i++)
		{
			add(numbers[i]);
		}
	}
	/** 
	 Determines whether the specified  is equal to this instance.
	 
	 @param other The  to compare with this instance.
	 @return true if the specified  is equal to this instance; otherwise, false.
	*/
	public boolean equals(ByNumberCollection other)
	{
		if (ObjectExtensions.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, other))
		{
			return true;
		}
		if (super.size() != other.size())
		{
			return false;
		}
		int i;
		int j;
		// each matched number is removed from a copy so duplicates are counted
		ByNumberCollection cSharpExclusive = new ByNumberCollection(other);
		for (i = 0; i < super.size(); i++)
		{
			boolean existed = false;
			for (j = 0; j < cSharpExclusive.size(); j++)
			{
				if (((Integer) super.get_Item(i)).equals(cSharpExclusive.get_Item(j)))
				{
					existed = true;
					cSharpExclusive.removeAt(j);
					break;
				}
			}
			if (!existed)
			{
				return false;
			}
		}
		return true;
	}
	/** 
	 Determines whether the specified  is equal to this instance.
	 
	 @param obj The  to compare with this instance.
	 @return true if the specified  is equal to this instance; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectExtensions.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectExtensions.getType(obj) != TypeHelper.typeOf(ByNumberCollection.class))
		{
			return false;
		}
		return equals((ByNumberCollection)obj);
	}
	/** 
	 Returns a hash code for this instance.
	 
	 @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table.
	*/
	@Override
	public int hashCode()
	{
		return 0;
	}
}
