package com.aspose.email;

import com.aspose.email.internal.hg.TypeHelper;

/** 
 Represents an instant messenger address.
*/
public class InstantMessengerAddress implements Comparable<InstantMessengerAddress>
{
	private InstantMessengerCategory category;
	private String address;
	private boolean prefered;
	
	/** 
	 Gets or sets the value indicating whether the contact's instant messenger address is prefered or not.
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
	 Gets or sets the contact's instant messenger address category, a <see cref="T:Aspose.Email.InstantMessengerCategory"></see> value.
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
	 Gets or sets the contacts's instant messenger address.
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
	 Returns a human-readable string that represents this instance.
	 
	 @return A human-readable string that represents this instance.
	*/
	@Override
	public String toString()
	{
		return com.aspose.ms.System.StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { getCategory(), getAddress() });
	}
	
	/** 
	    Returns the hash code for this instance.

	    @return The hash code for this instance.
	*/
	@Override
	public int hashCode()
	{
		return getAddress() == null ? 0 : getAddress().hashCode();
	}

	/**
	    Returns the hash code for this instance.

	    @return The hash code for this instance.
	*/
	public final int hashCode(InstantMessengerAddress obj)
	{
		if(obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
	if (!TypeHelper.isInstanceOf(obj, InstantMessengerAddress.class))
	{
		throw new AsposeArgumentException("Parameter type is not supported");
	}
		return obj.hashCode();
	}
	
	@Override
	public boolean equals (Object obj)
	{
		if(obj == null)
		{
			return false;
		}
		
		if (!TypeHelper.isInstanceOf(obj, InstantMessengerAddress.class))
		{
			return false;
		}
		return equals((InstantMessengerAddress)obj);
	}
	
	/** 
	    Indicates whether this instance and a specified object are equal.

	    @return true if x and y represent the same type and value; otherwise, false.
	*/
	public final boolean equals(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			return false;
		}
		return com.aspose.ms.System.StringHelper.areEqual(toString(), obj.toString());
	}
	
	/** 
	Determines whether two specified <see cref="T:Aspose.Email.InstantMessengerAddress"></see> objects have the same values.
	 
	@param x the first item to compare.
	@param y the second item to compare.
	@return true if the value of x is the same value of y; otherwise, false.
	*/
	public final boolean equals(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		return  (x == null && y == null) ? true : ((x == null || y == null) ? false : x.equals(y));
	}

	/** 
	 Determines whether two specified <see cref="T:Aspose.Email.InstantMessengerAddress"></see> objects have the same values.
	 
	 @param x the first item to compare.
	 @param y the second item to compare.
	 @return true if the value of x is the same value of y; otherwise, false.
	*/
	public static boolean op_Equality(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		return (x == null && y == null) ? true : ((x == null || y == null) ? false : x.equals(y));
	}

	/** 
	 Determines whether two specified <see cref="T:Aspose.Email.InstantMessengerAddress"></see> objects have different values.
	 
	 @param x the first item to compare.
	 @param y the second item to compare.
	 @return true if the value of x is different from the value of y; otherwise, false.
	*/
	public static boolean op_Inequality(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		return !(op_Equality(x, y));
	}

	/** 
	 Compares the current instance to a specified object and returns an integer that indicates whether the current instance precedes, follows, or occurs in the same position in the sort order as the specified object.
	 
	 @param obj another InstantMessengerAddress instance.
	 @return If the value is negative, the current instance precedes the specified obj in sort order. A zero indicates that the current instance and the specified obj occur in the same position in the sort order. A number greater than zero indicates that the current instance follows the specified obj in sort order.
	*/
	@Override
	public final int compareTo(InstantMessengerAddress obj)
	{
		if (obj == null)
		{
			return 1;
		}
		return com.aspose.ms.System.StringHelper.compare(getAddress(), obj.getAddress(), (short) 3);
	}
}
