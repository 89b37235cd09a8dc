package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

/**
 Represents an instant messenger address.
*/
public class InstantMessengerAddress implements Comparable
{
	private InstantMessengerCategory category;
	private String address;
	private boolean prefered;
	
	/**
	 Determines whether the address is prefered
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
	 The category of the IM address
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
	 The actual address of the IM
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
		return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{this.getCategory(), this.getAddress()});
	}
	
	@Override
	public int hashCode()
	{
		if(this.getAddress() == null)
        {
            return 0;
        }
        return this.getAddress().hashCode();
	}
	
	/**
	 Gets the HashCode of the <see cref="InstantMessengerAddress"/> object.
	*/
	public final int hashCode(InstantMessengerAddress value)
	{
		if(value == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        if(!(TypeCast.isInstance(value, InstantMessengerAddress.class)))
        {
            throw new AsposeArgumentException("Parameter type is not supported");
        }
        return value.hashCode();
	}
	
	/**
	 Compares the <see cref="InstantMessengerAddress"/> with the obj parameter
	*/
	@Override
	public boolean equals(Object obj)
	{
        if(obj == null)
        {
            return false;
        }
        if(!(TypeCast.isInstance(obj, InstantMessengerAddress.class)))
        {
            throw new AsposeArgumentException("Parameter type is not supported");
        }
        return this.equals((InstantMessengerAddress)obj);
	}
	
	/**
	 Compares the <see cref="InstantMessengerAddress"/> with the value parameter 
	*/
	public final boolean equals(InstantMessengerAddress value)
	{
		if(value == null)
        {
            return false;
        }
        return StringUtils.areEqual(this.toString(), value.toString());
	}
	
	/**
	 Compares the <see cref="InstantMessengerAddress"/> with the value parameter
	*/
	public final boolean equals(InstantMessengerAddress value1, InstantMessengerAddress value2)
	{
		if(value1 == null && value2 == null)
        {
            return true;
        }
        if(value1 != null && value2 != null)
        {
            return value1.equals(value2);
        }
        return false;
	}
	
	/**
	 Equality operator. Compares the <see cref="InstantMessengerAddress"/> with the value parameter
	*/
	public static boolean op_Equality(InstantMessengerAddress value1, InstantMessengerAddress value2)
	{
		if(value1 == null && value2 == null)
        {
            return true;
        }
        if(value1 != null && value2 != null)
        {
            return value1.equals(value2);
        }
        return false;
	}
	
	/**
	 Inequality operator. Compares the <see cref="InstantMessengerAddress"/> with the value parameter
	*/
	public static boolean op_Inequality(InstantMessengerAddress value1, InstantMessengerAddress value2)
	{
		if(!(InstantMessengerAddress.op_Equality(value1, value2)))
        {
            return true;
        }
        return false;
	}
		
	public final int compareTo(InstantMessengerAddress value)
	{
		if(value == null)
        {
            return 1;
        }
        return StringUtils.compare(this.getAddress(), value.getAddress(), (short)3);
	}
	
	@Override
	public int compareTo(Object obj)
	{
		return compareTo((InstantMessengerAddress)obj);
	}
}
