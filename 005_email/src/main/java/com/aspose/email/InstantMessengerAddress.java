/*
 * Holds an instant messaging address with its category and a preferred flag, and defines equality,
 * hashing and ordering for it. equals compares the strings built by toString, hashCode uses only
 * the address, and compareTo orders by address alone, so these three can judge the same pair
 * differently.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/**  Represents an instant messaging address. 
 
*/
public class InstantMessengerAddress implements Comparable<InstantMessengerAddress>
{
	/** 
	 Gets or sets a value indicating that current address is prefered.
	*/
	private boolean prefered;
	public final boolean getPrefered()
	{
		return prefered;
	}
	public final void setPrefered(boolean value)
	{
		prefered = value;
	}

	private InstantMessengerCategory category;
	/** 
	 Category of IM address
	*/
	public final InstantMessengerCategory getCategory()
	{
		return category;
	}
	public final void setCategory(InstantMessengerCategory value)
	{
		category = value;
	}

	private String address;
	/** 
	 InstantMessenger's address.
	*/
	public final String getAddress()
	{
		return address;
	}
	public final void setAddress(String value)
	{
		address = value;
	}

	@Override
	public String toString()
	{
		// Equality is decided by comparing this formatted text, so changing the format changes
		// which addresses count as equal.
		return StringHelper.format(ZLicense.getString(new byte[]{}), new Object[] { getCategory(), getAddress() });
	}

	@Override
	public int hashCode()
	{
		// A null address hashes to 0.
		return (getAddress() == null) ? 0 : getAddress().hashCode();
	}

	/**
	 * Comparer-style overload that returns the given object's own hash and raises an exception for
	 * null.
	 */
	public final int hashCode(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		if (!(TypeCast.isInstanceOf(obj, InstantMessengerAddress.class)))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return obj.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		// A non-null argument of another type raises an exception instead of returning false.
		if (!(TypeCast.isInstanceOf(obj, InstantMessengerAddress.class)))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return equals((InstantMessengerAddress)obj);
	}

	public final boolean equals(InstantMessengerAddress obj)
	{
		if (obj == null)
			return false;

		return StringHelper.equals(this.toString(), obj.toString());
	}

	/**
	 * Comparer-style overload that ignores this instance: two nulls are equal, and exactly one
	 * null is not.
	 */
	public final boolean equals(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		if (x == null && y == null)
			return true;
		else if (x == null || y == null)
			return false;
		return x.equals(y);
	}

	public static boolean op_Equality(InstantMessengerAddress op1, InstantMessengerAddress op2)
	{
		if (op1 == null && op2 == null)
			return true;
		else if (op1 == null || op2 == null)
			return false;
		return op1.equals(op2);
	}

	public static boolean op_Inequality(InstantMessengerAddress op1, InstantMessengerAddress op2)
	{
		return !(InstantMessengerAddress.op_Equality(op1, op2));
	}

	@Override
	public final int compareTo(InstantMessengerAddress obj)
	{
		if (obj == null)
			return 1;

		// Only the address is compared, so addresses differing only in category compare as 0; a
		// null argument returns 1, placing null before this address.
		return StringHelper.compare(this.getAddress(), obj.getAddress(), (short)3);
	}
}
