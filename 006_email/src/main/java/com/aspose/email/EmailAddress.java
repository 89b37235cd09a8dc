package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

/**
 * Represents an e-mail address.
 */
public class EmailAddress extends MailAddress implements Comparable
{
	/**
     * Indicates whether this address is the favorite address.
     */
	private boolean prefered;
	/**
     * The EmailAddressCategory of the e-mail address.
     */
	private EmailAddressCategory category;

	/**
     * The routing type of this address.
     */
	private String routingType;

	public EmailAddress()
	{
	}

	/**
     * Initializes a new instance of the EmailAddress class using the specified address.
     *
     * @param address A string that contains an e-mail address.
     */
	public EmailAddress(String address)
	{
		super(address);
	}

	/**
     * Initializes a new instance of the EmailAddress class using the specified address and display name.
     * @param address    A string that contains an e-mail address.
     * @param displayName A string that contains the display name associated with address.
     * 
     */	
	EmailAddress(String address, String displayName)
	{
		super(address, displayName, true);
	}

	/**
     * Indicates whether this address is the favorite address.
     */
	public final boolean getPrefered()
	{
		return prefered;
	}

	public final void setPrefered(boolean prefered)
	{
		this.prefered = prefered;
	}

	/**
     * The EmailAddressCategory of the e-mail address.
     */
	public final EmailAddressCategory getCategory()
	{
		return category;
	}
	public final void setCategory(EmailAddressCategory category)
	{
		this.category = category;
	}

	/**
     * The routing type of this address.
     */
	public final String getRoutingType()
	{
		return routingType;
	}
	public final void setRoutingType(String routingType)
	{
		this.routingType = routingType;
	}

	@Override
	public String toString()
	{
		String str = super.toString();

		return StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {this.getCategory(),str});
	}

	@Override
	public int hashCode()
	{
		if (getAddress() == null)
		{
			return super.hashCode();
		}
		return getAddress().hashCode();
	}

	public final int hashCode(EmailAddress value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		return value.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else
		{
			if (!TypeCast.isInstanceOf(obj, EmailAddress.class))
			{
				return false;
			}

			return equals((EmailAddress)((obj instanceof EmailAddress) ? obj : null));
		}
	}

	public final boolean equals(EmailAddress value)
	{
		if (value == null)
		{
			return false;
		}

		return StringUtils.areEqual(toString(), value.toString());
	}

	public final boolean equals(EmailAddress value1, EmailAddress value2)
	{
		if (value1 == null && value2 == null)
		{
			return true;
		}
		else if (value1 == null || value2 == null)
		{
			return false;
		}

		return value1.equals(value2);
	}

	public static boolean op_Equality(EmailAddress value1, EmailAddress value2)
	{
		if (value1 == null && value2 == null)
		{
			return true;
		}
		else if (value1 == null || value2 == null)
		{
			return false;
		}

		return value1.equals(value2);
	}
	
	public static boolean op_Inequality(EmailAddress value1, EmailAddress value2)
	{
		return !(op_Equality(value1, value2));
	}

	public int compareTo(EmailAddress emailAddress)
	{
		if (emailAddress == null)
		{
			return 1;
		}
		return StringUtils.compare(getAddress(), emailAddress.getAddress(), (short)3);
	}

	@Override
	public int compareTo(Object o)
	{
		return compareTo((EmailAddress)o);
	}
}
