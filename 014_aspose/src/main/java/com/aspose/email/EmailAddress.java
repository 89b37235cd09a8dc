package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;

/**
 * 
 * <p>Represents mail address which contains address and name</p>
*/
@ApiMarker
public class EmailAddress extends com.aspose.email.MailAddress implements Comparable<EmailAddress>
{
	/**
	 * <p>Initialize a new instance of EmailAddress.</p>
	*/
	public EmailAddress()
	{
	}

	/**
	 * <p>Initialize a new instance of EmailAddress.</p>
	*/
	public EmailAddress(String address)
	{
		super(address);
	}

	/**
	 * <p>Initialize a new instance of EmailAddress.</p>
	*/
	public EmailAddress(String address, String displayName)
	{
		super(address, displayName, true);
	}
	private boolean prefered;

	/**
	 * <p>True if address is preferred one.  A preferred email address is selected by default
	 * when sending a message. Only one address can be preferred
	 * in one category. By default, an address is not preferred. If one address
	 * is set as preferred, other addresses in the same category are set as not preferred.</p>
	*/
	public final boolean getPrefered()
	{
		return prefered;
	}

	public final void setPrefered(boolean value)
	{
		prefered = value;
	}
	private EmailAddressCategory category;

	/**
	 * <p>Address category</p>
	*/
	public final EmailAddressCategory getCategory()
	{
		return category;
	}

	public final void setCategory(EmailAddressCategory value)
	{
		category = value;
	}
	private String routingType;

	public final String getRoutingType()
	{
		return routingType;
	}

	public final void setRoutingType(String value)
	{
		routingType = value;
	}

	@Override
	public String toString()
	{
		String addrStr = super.toString();
		return com.aspose.ms.System.StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { getCategory(), addrStr });
	}

	/**
	 * <p>Serves as a hash function for a particular type.</p>
	 * 
	 * @return A hash code for the current MailAddress object.
	*/
	@Override
	public int hashCode()
	{
		return getAddress() == null ? super.hashCode() : getAddress().hashCode();
	}
	
	/**
	 * <p>Serves as a hash function for a particular type.</p>
	 * 
	 * @param obj MailAddress object.
	 * @return A hash code for the MailAddres object.
	*/
	public final int hashCode(EmailAddress obj)
	{
		if(obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		return obj.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (!com.aspose.email.internal.ky.TypeHelper.isInstanceOf(obj, EmailAddress.class))
		{
			return false;
		}

		return equals((EmailAddress)obj);
	}

	/**
	 * <p>Determines whether the specified object is equal to the current object.</p>
	 * 
	 * @param other The object to compare with the current object.
	 * @return A value indicating whether the specified object is equal to the current object.
	*/
	public final boolean equals(EmailAddress other)
	{
		if (other == null)
		{
			return false;
		}

		return com.aspose.ms.System.StringHelper.areEqual(this.toString(), other.toString());
	}

	/**
	 * <p>Determines whether the two specified objects are equal.</p>
	 * 
	 * @param x The first mail address to compare.
	 * @param y The second mail address to compare.
	 * @return A value indicating whether the two specified objects are equal.
	*/
	public final boolean equals(EmailAddress x, EmailAddress y)
	{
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

	/**
	 * <p>Checks for equality operation and compares two objects.</p>
	 * 
	 * @param left The first object to compare in an equality operation.
	 * @param right The second object to compare in an equality operation.
	 * @return A value indicating whether two objects are an equality operation.
	*/
	public static boolean op_Equality(EmailAddress left, EmailAddress right)
	{
		if (left == null && right == null)
		{
			return true;
		}
        else if (left != null && right != null)
        {
            return left.equals(right);
        }
        else
        {
            return false;
        }
	}

	/**
	 * <p>Checks for not equal operation and compares two objects.</p>
	 * 
	 * @param left The first object to compare in an not equal operation.
	 * @param right The second object to compare in an not equal operation.
	 * @return A value indicating whether two objects are an not equal operation.
	*/
	public static boolean op_Inequality(EmailAddress left, EmailAddress right)
	{
		return !op_Equality(left, right);
	}

	@Override
	public int compareTo(EmailAddress obj)
	{
		if (obj == null)
		{
			return 1;
		}
		return com.aspose.ms.System.StringHelper.compare(this.getAddress(), obj.getAddress(), (short) 3);
	}
}
