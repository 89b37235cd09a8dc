package com.aspose.email;

/** 
 This entity represents an email address and associated properties.
*/
public class EmailAddress implements Comparable
{
	/** 
	 Specifies if the address is the preffered address for the receipient.
	*/
	private boolean prefered;
	
	public boolean getPrefered()
	{
		return prefered;
	}
	
	public void setPrefered(boolean value)
	{
		prefered = value;
	}
	
	/** 
	 Specifies the category of the address
	*/
	private com.aspose.email.EmailAddressCategory category;
	
	public com.aspose.email.EmailAddressCategory getCategory()
	{
		return category;
	}
	
	public void setCategory(com.aspose.email.EmailAddressCategory value)
	{
		category = value;
	}
	
	/** 
	 The email address
	*/
	private String address;
	
	public String getAddress()
	{
		return address;
	}
	
	public void setAddress(String value)
	{
		address = value;
	}
	
	/** 
	 The display name
	*/
	private String displayName;
	
	public String getDisplayName()
	{
		return displayName;
	}
	
	public void setDisplayName(String value)
	{
		displayName = value;
	}
	
	/** 
	 The address type
	*/
	private String routingType;
	
	public String getRoutingType()
	{
		return routingType;
	}
	
	public void setRoutingType(String value)
	{
		routingType = value;
	}
	
	/** 
	 Returns a <see cref="T:System.String"/> that represents the current EmailAddress.
	 @return <dfn>A <see cref="T:System.String"/> that represents the current EmailAddress.</dfn>
	*/
	@Override
	public String toString()
	{
		// equals compares this text, so only category and address count. Display name, routing
		// type and the preferred flag are ignored.
		return com.aspose.ms.System.StringHelper.format("{0}: {1}", new Object[]{getCategory(), getAddress()});
	}
	
	/** 
	 Serves as a hash function for a particular type.
	 @return <dfn>A hash code for the current <see cref="T:System.Object"/>.</dfn>
	*/
	@Override
	public int hashCode()
	{
		if (getAddress() == null)
		{
			return super.hashCode();
		}
		
		// Only the address is hashed. The category and other fields do not affect the hash.
		return getAddress().hashCode();
	}
	
	
	/**
	 * Hashes the argument, not this object. A null argument or one of another type throws.
	 */
	public int hashCode(Object obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		if (!com.aspose.email.internal.runtime.ObjectConverter.isInstanceOf(obj, EmailAddress.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		
		return obj.hashCode();
	}
	
	/** 
	 Determines whether the specified <see cref="T:System.Object"/> is equal to the current <see cref="T:System.Object"/>.
	 @param obj<dfn>The <see cref="T:System.Object"/> to compare with the current <see cref="T:System.Object"/>.</dfn>
	 @return <dfn>true if the specified <see cref="T:System.Object"/> is equal to the current <see cref="T:System.Object"/>; otherwise, false.</dfn>
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		
		// A null argument or an object of another type returns false.
		if (!com.aspose.email.internal.runtime.ObjectConverter.isInstanceOf(obj, EmailAddress.class))
		{
			return false;
		}
		
		return com.aspose.ms.System.StringHelper.areEqual(toString(), obj.toString());
	}
	
	/**
	 * Two nulls are equal and a single null is not. Only obj is type-checked here, because target
	 * is checked inside obj.equals.
	 */
	public boolean equals(Object obj, Object target)
	{
		if ((obj == null && target == null))
		{
			return true;
		}
		else if ((obj == null || target == null))
		{
			return false;
		}
		
		if (!com.aspose.email.internal.runtime.ObjectConverter.isInstanceOf(obj, EmailAddress.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		
		return obj.equals(target);
	}
	
	public static boolean op_Equality(EmailAddress obj, EmailAddress target)
	{
		if ((obj == null && target == null))
		{
			return true;
		}
		else if ((obj == null || target == null))
		{
			return false;
		}
		
		return obj.equals(target);
	}
	
	public static boolean op_Inequality(EmailAddress obj, EmailAddress target)
	{
		return !op_Equality(obj, target);
	}
	
	@Override
	public int compareTo(Object obj)
	{
		if (obj == null)
		{
			return 1;
		}
		
		if (!com.aspose.email.internal.runtime.ObjectConverter.isInstanceOf(obj, EmailAddress.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		
		EmailAddress eAddress = (EmailAddress)obj;
		// Ordering uses the address only, so it can return 0 for objects equals treats as
		// different. A null argument always compares as smaller.
		return com.aspose.ms.System.StringHelper.compare(getAddress(), eAddress.getAddress(), (short)3);
	}
}
