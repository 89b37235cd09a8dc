/*
 * Holds a recurrence day condition as three ints (an operator code, a start and an end) with copy,
 * clone, equality and hashing over all three. RecurrenceCalculator reads them as follows: operator
 * 0 uses end as a day of the month, 3 searches backward from the month's last day for weekday
 * start, and other codes search forward from end.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 Class for holding information about a date condition (in a recurrence rule)
*/
class DateCondition extends Struct
{
	private int operator;

	public final int getOperator()
	{
		return operator;
	}

	private int end;

	public final int getEnd()
	{
		return end;
	}

	private int start;

	public final int getStart()
	{
		return start;
	}

	public DateCondition()
	{
	}

	public DateCondition(int recurrenceOperator, int start, int end)
	{
		operator = recurrenceOperator;
		this.start = start;
		this.end = end;
	}


	/**
	 Get the friendly string version of the object
	 @return String object
	*/
	@Override
	public String toString() 
	{
		// Operator 0 prints only end. Other operators are formatted with their symbol and both
		// numbers, and a code outside 0 to 3 throws from operatorSymbol.
		return (operator == 0) 
			? GenderHelper.intToString(end) 
			: StringHelper.format(zbfb.a(new byte[]{}), new Object[]{operatorSymbol(operator), ResponseCodeFormatter.box(start), ResponseCodeFormatter.box(end)});
	}

	private String operatorSymbol(int value)
	{
		switch (value)
		{
			case 0:
			{
				return " ";
			}
			case 1:
			{
				return zbfb.a(new byte[]{});
			}
			case 2:
			{
				return ">=";
			}
			case 3:
			{
				return "<=";
			}
			default:
			{
				throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));
			}
		}
	}

	/**
	 Copy to
	*/
	public void copyTo(DateCondition dest)
	{
		// Copies all three fields into dest, which must not be null. copy, clone, Clone and
		// CloneTo all rely on this method.
		dest.operator = this.operator;
		dest.start = this.start;
		dest.end = this.end;
	}

	/**
	 Copy
	*/
	public DateCondition copy()
	{
		DateCondition dest = new DateCondition();
		copyTo(dest);
		return dest;
	}
		
	/**
	 Clone
	*/
	@Override
	public Object clone()
	{
		return this.copy();
	}

	/**
	 Check if objects the same
	*/
	private boolean sameAs(DateCondition val)
	{
		// equals and hashCode both use exactly these three fields, so equal conditions always hash
		// alike.
		return val.operator == this.operator &&
			val.start == this.start &&
			val.end == this.end;
	}
		
	/**
	 Hash code
	*/
	@Override
	public int hashCode()
	{
		// For example, operator 2, end 8 and start 0 give ((31+2)*31+8)*31+0 = 31961.
		final int prime = 31;
		int result = 1;
		result = prime * result + operator;
		result = prime * result + end;
		result = prime * result + start;
		return result;
	}

			
	/**
	 Equals
	*/
	@Override
	public boolean equals(Object obj)
	{
		// With JVM assertions enabled, a null argument raises AssertionError here; otherwise the
		// next check returns false.
		assert obj != null;
		if (ObjectComparer.referenceEquals(null, obj))
			return false;
		if (ObjectComparer.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof DateCondition))
			return false;
		DateCondition other = (DateCondition)obj;
		return sameAs(other);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		// target must be a DateCondition, or the cast throws ClassCastException.
		copyTo((DateCondition)target);
	}
}
