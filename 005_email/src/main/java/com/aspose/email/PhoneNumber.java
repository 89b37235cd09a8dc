/*
 * Holds a phone number with a category and a preferred flag. Equality compares the formatted
 * toString text (category plus number), hashing uses only the number, and ordering compares only
 * the numbers.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/**
 PhoneNumber class
*/
public class PhoneNumber implements Comparable<PhoneNumber>
{
	private boolean prefered;
	/**
	 Gets or sets status of the phone number.
	*/
	public final boolean getPrefered()
	{
		return prefered;
	}
	
	public final void setPrefered(boolean value)
	{
		prefered = value;
	}

	private PhoneNumberCategory category;
	/**
	 Gets or sets category of the phone number.
	*/
	public final PhoneNumberCategory getCategory()
	{
		return category;
	}
	
	public final void setCategory(PhoneNumberCategory value)
	{
		category = value;
	}

	private String number;
	/**
	 Gets or sets phone number.
	*/
	public final String getNumber()
	{
		return number;
	}
	
	public final void setNumber(String value)
	{
		number = value;
	}

	public String toString()
	{
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getNumber()});
	}

	public int hashCode()
	{
		// A null number hashes to 0.
		return getNumber() == null ? 0 : getNumber().hashCode();
	}


	  public int hashCode(PhoneNumber obj)
    {
		if (obj == null)
			throw new AsposeArgumentNullException("Parameter can not be null");
		if(!TypeCast.isInstance(obj, PhoneNumber.class))
			throw new AsposeArgumentException("Parameter type is not supported");
        return obj.hashCode();
    }


	  public final boolean equals(PhoneNumber obj)
    {
		if (obj == null)
		{
			return false;
		}
		// Two instances are equal when their formatted strings match, so the category counts as
		// well as the number. The preferred flag does not count.
		return StringHelper.equals(this.toString(), obj.toString());
    }

    public boolean equals(Object obj)
    {
		if (obj == null)
			return false;
		// Any non-null object that is not a PhoneNumber throws instead of returning false.
		if(!TypeCast.isInstance(obj, PhoneNumber.class))
			throw new AsposeArgumentException("Parameter type is not supported");
        return equals((PhoneNumber)obj);
    }


	  public final boolean equals(PhoneNumber x,PhoneNumber y)
    {
        if(x == null && y == null) return true;

        if((x == null) || (y == null)) return false;

		if(!TypeCast.isInstance(x, PhoneNumber.class))
			throw new AsposeArgumentException("Parameter type is not supported");
        return x.equals(y);
    }


	  public static boolean op_Equality(PhoneNumber a, PhoneNumber b)
    {
		if (a == null && b == null)
		{
			return true;
		}
		else if (a == null || b == null)
		{
			return false;
		}
		else
		{
			return a.equals(b);
		}
    }


	  public static boolean op_Inequality(PhoneNumber a, PhoneNumber b)
    {
		return !PhoneNumber.op_Equality(a, b);
    }


	  public final int compareTo(PhoneNumber obj)
    {
		if (obj == null)
		{
			// A null argument orders after this instance.
			return 1;
		}

		// Only the numbers are compared, so phones with different categories can still compare as
		// 0.
		return StringHelper.compare(this.getNumber(), obj.getNumber(), (short) 3);
    }
}
