package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
 * Associates an instant messaging address with a category.
 */
@ApiMarker
public class InstantMessengerAddress implements Comparable<InstantMessengerAddress>
{
	private InstantMessengerCategory category;

	private String address;

	private boolean prefered;

	/**
	 * Instant Messenger address is preferable.
	 */

	public final boolean getPrefered()
	{
		return prefered;
	}

	public final void setPrefered(boolean value)
	{
		prefered = value;
	}

	/**
	 * An Instant Messenger category that applies to the Instant Messenger address.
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
	 * The Instant Messenger address of a contact.
	 */

	public final String getAddress()
	{
		return address;
	}

	public final void setAddress(String value)
	{
		address = value;
	}

	/**
	 * The Instant Messenger address of a contact which includes an Instant Messenger category.
	 * @return Instant Messenger category and address.
	 */
	@Override
	public String toString()
	{
		return StringHelper.format(zbpi.a(new byte[]{}), new Object[]{getCategory(), getAddress()});
	}

	// returns the hash code for the address
	@Override
	public int hashCode()
	{
		return (getAddress() == null) ? 0 : getAddress().hashCode();
	}

	/**
	 * Returns a hash code for the specified object.
	 * @param obj The object for which to get a hash code.
	 * @return A hash code for the specified object.
	 */
	public final int hashCode(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		if (!TypeHelper.isInstance(obj, InstantMessengerAddress.class))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return (int)obj.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (!TypeHelper.isInstance(obj, InstantMessengerAddress.class))
		{
			return false;
		}
		InstantMessengerAddress objTyped = (InstantMessengerAddress)obj;
		return equals(objTyped);
	}

	/**
	 * Determines whether the specified object is equal to the current object.
	 * @param obj The object to compare with the current object.
	 * @return true if the specified object is equal to the current object; otherwise, false.
	 */
	public final boolean equals(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			return false;
		}
		return StringHelper.areEqual(this.toString(), obj.toString());
	}

	/**
	 * Returns a value indicating whether two instances are equal.
	 * @param x The first value to compare.
	 * @param y The second value to compare.
	 * @return True if the values of x and y are equal; otherwise, false.
	 */
	public final boolean equals(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		if (!(x == null) && !(y == null))
		{
			return x.equals(y);
		}
		else if ((x == null) && (y == null))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Determines whether the specified objects are equal.
	 * @param x The first value to compare.
	 * @param y The second value to compare.
	 * @return true if the specified objects are equal; otherwise, false.
	 */
	public static boolean op_Equality(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		if (!(x == null) && !(y == null))
		{
			return x.equals(y);
		}
		else if ((x == null) && (y == null))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Indicates whether the specified objects are not equal.
	 * @param x The first value to compare.
	 * @param y The second value to compare.
	 * @return true if the specified objects are not equal; otherwise, false.
	 */
	public static boolean op_Inequality(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		return !op_Equality(x, y);
	}

	/**
	 * Compares the current object with another Object instance, or null.
	 * @param other An object to compare, or null.
	 * @return A signed number indicating the relative values of this instance and value.
	 */
	@Override
	public final int compareTo(InstantMessengerAddress other)
	{
		if (other == null)
		{
			return 1;
		}
		else
		{
			return StringHelper.compare(this.getAddress(), other.getAddress(), (short)3);
		}
	}
}
