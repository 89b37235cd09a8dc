package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;

/**
 * Represents Instant messenger address.
 */
@ClassMarker
public class InstantMessengerAddress
	implements Comparable<InstantMessengerAddress>
{
	private InstantMessengerCategory category;
	/**
	 * Gets a value indicating whether the current instant messenger address is prefered one.
	 */
	public final boolean getPrefered()
	{
		return prefered;
	}
	public final void setPrefered(boolean value)
	{
		prefered = value;
	}
	private boolean prefered;

	/**
	 * Gets instant messenger type.
	 */
	public final InstantMessengerCategory getCategory()
	{
		return category;
	}
	public final void setCategory(InstantMessengerCategory value)
	{
		category = value;
	}

	/**
	 * Gets a string value of instant messenger address.
	 */
	public final String getAddress()
	{
		return address;
	}
	public final void setAddress(String value)
	{
		address = value;
	}
	private String address;

	/**
	 * Returns String representation of this class instance.
	 * @return Formatted String that represents this instance.
	 */
	@Override
	public String toString()
	{
		return StringUtil.format(zbny.a(new byte[]{}), new Object[]{getCategory(), getAddress()});
	}

	/**
	 * Returns a hash code for this object.
	 * @return A hash code for this instance that is suitable for
	 * use in hashing algorithms and data structures like a hash table.
	 */
	@Override
	public int hashCode()
	{
		return (getAddress() == null) ? 0 : getAddress().hashCode();
	}
	public final int hashCode(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		if (!TypeCaster.is(obj, InstantMessengerAddress.class))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}
		return obj.hashCode();
	}

	/**
	 * Determines whether the specified <code>Object</code> instances.
	 * Two instance are equal if their string representations
	 * are equal.
	 * @return <code>true</code> if the specified <code>Object</code> is equal to
	 * the current <code>Object</code>, otherwise <code>false</code>.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (!TypeCaster.is(obj, InstantMessengerAddress.class))
		{
			return false;
		}
		InstantMessengerAddress mailAddress = (InstantMessengerAddress)obj;
		return this.equals(mailAddress);
	}
	public final boolean equals(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			return false;
		}

		return StringUtil.areEqual(this.toString(), obj.toString());
	}
	public final boolean equals(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		//check that both are null or both are not null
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
	public static boolean op_Equality(InstantMessengerAddress a, InstantMessengerAddress b)
	{
		//check that both are null or both are not null
		if (a == null && b == null)
		{
			return true;
		}
		else if (a != null && b != null)
		{
			return a.equals(b);
		}
		else
		{
			return false;
		}
	}
	public static boolean op_Inequality(InstantMessengerAddress a, InstantMessengerAddress b)
	{
		return !InstantMessengerAddress.op_Equality(a, b);
	}

	/**
	 * Compares the current instance with another object of the same type and
	 * returns an integer that indicates whether the <c>Address</c>
	 * property of current instance precedes, follows, or occurs in the same
	 * position in the sort order as the <c>Address</c> property of supplied object.
	 * @param obj An object to compare with this instance.
	 * @return A value that indicates the relative order of the objects
	 * being compared. The return value has these meanings: . Value Meaning Less than zero This instance
	 * precedes . Zero This instance has the same position in the sort order as .
	 * - Greater than zero This instance follows
	 */
	@Override
	public final int compareTo(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			return 1;
		}

		return StringUtil.compareStrings(getAddress(), obj.getAddress(), (short) 3);
	}
}
