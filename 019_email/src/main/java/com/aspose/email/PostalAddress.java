package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/**
Contains postal address information.
*/
public class PostalAddress implements Comparable<PostalAddress>
{
	/**
	Initializes a new instance of the PostalAddress class.
	*/
	public PostalAddress()
	{
	}

	/**
	Gets a value indicating whether the address is preferred.
	
	@return Value true if the address is preferred; otherwise, false;
	*/
	private boolean prefered;
	public final boolean getPrefered()
	{
		return this.prefered;
	}

	public final void setPrefered(boolean value)
	{
		this.prefered = value;
	}

	/**
	Gets or sets address category.
	
	@return Address category.
	*/
	private PostalAddressCategory category;
	public final PostalAddressCategory getCategory()
	{
		return this.category;
	}

	public final void setCategory(PostalAddressCategory value)
	{
		this.category = value;
	}

	/**
	Gets a value indicating whether this address is the mailing
	address.
	
	@return Value true if address can be used as a mailing address; otherwise,
	false;
	*/
	private boolean mailingAddress;
	public final boolean isMailingAddress()
	{
		return this.mailingAddress;
	}

	public final void setMailingAddress(boolean value)
	{
		this.mailingAddress = value;
	}

	/**
	Gets or sets street.
	
	@return Street.
	*/
	private String street;
	public final String getStreet()
	{
		return this.street;
	}

	public final void setStreet(String value)
	{
		this.street = value;
	}

	/**
	Gets or sets city.
	
	@return City.
	*/
	private String city;
	public final String getCity()
	{
		return this.city;
	}

	public final void setCity(String value)
	{
		this.city = value;
	}

	/**
	Gets or sets address.
	
	@return Address.
	*/
	private String address;
	public final String getAddress()
	{
		return this.address;
	}

	public final void setAddress(String value)
	{
		this.address = value;
	}

	/**
	Gets or sets the country/region code.
	
	@return The code that identifies a particular country/region.
	*/
	private String countryCode;
	public final String getCountryCode()
	{
		return this.countryCode;
	}

	public final void setCountryCode(String value)
	{
		this.countryCode = value;
	}

	/**
	Gets or sets post office box.
	
	@return Post office box.
	*/
	private String postOfficeBox;
	public final String getPostOfficeBox()
	{
		return this.postOfficeBox;
	}

	public final void setPostOfficeBox(String value)
	{
		this.postOfficeBox = value;
	}

	/**
	Gets or sets country.
	
	@return Country.
	*/
	private String country;
	public final String getCountry()
	{
		return this.country;
	}

	public final void setCountry(String value)
	{
		this.country = value;
	}

	/**
	Gets or sets postal code.
	
	@return Postal code.
	*/
	private String postalCode;
	public final String getPostalCode()
	{
		return this.postalCode;
	}

	public final void setPostalCode(String value)
	{
		this.postalCode = value;
	}

	/**
	Gets or sets state or province.
	
	@return State or province.
	*/
	private String stateOrProvince;
	public final String getStateOrProvince()
	{
		return this.stateOrProvince;
	}

	public final void setStateOrProvince(String value)
	{
		this.stateOrProvince = value;
	}

	/**
	Returns a string that represents the current PostalAddress.
	
	@return A string that represents the current PostalAddress
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), this.getCategory(), this.getStreet(), this.getCity(), this.getStateOrProvince(), this.getCountry(), this.getPostalCode());
	}

	/**
	Serves as a hash function for a particular type.
	
	@return A hash code for the current PostalAddress.
	*/
	@Override
	public int hashCode()
	{
		return this.toString().hashCode();
	}

	/**
	Returns a hash code for the specified Object.
	
	@param obj The Object for which a hash code is to be returned.
	@return A hash code for the specified Object.
	*/
	public int hashCode(PostalAddress obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		return obj.hashCode();
	}

	/**
	Returns a value indicating whether this instance is equal to a specified object.
	
	@param obj An object to compare with this instance.
	@return true if obj is the same type and has same value; otherwise, false;
	*/
	public final boolean equals(PostalAddress obj)
	{
		if (obj == null)
		{
			return false;
		}

		return StringHelper.equalStrings(this.toString(), obj.toString());
	}

	/**
	Returns a value indicating whether this instance is equal to a specified object.
	
	@param obj An object to compare with this instance.
	@return true if obj is the same type and has same value; otherwise, false;
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (!(TypeHelper.isInstance(obj, PostalAddress.class)))
		{
			return false;
		}

		return this.equals((PostalAddress)obj);
	}

	/**
	Returns a value indicating whether two addresses are equal.
	
	@param x An object to compare with second object instance.
	@param y An object to compare with first object instance.
	@return true if both are null or have the same value; otherwise, false;
	*/
	public final boolean equals(PostalAddress x, PostalAddress y)
	{
		if (x == null && y == null)
		{
			return true;
		}
		else if (x == null || y == null)
		{
			return false;
		}
		else
		{
			return x.equals(y);
		}
	}

	public static boolean op_Equality(PostalAddress a, PostalAddress b)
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

	public static boolean op_Inequality(PostalAddress a, PostalAddress b)
	{
		return !PostalAddress.op_Equality(a, b);
	}

	/**
	Returns the sort order of the parameter and this instance.
	
	@param obj The address to compare with.
	@return Less than 0 if this instance is less than obj, 0 if equal,
	greater than 0 if this instance is greater than obj.
	*/
	@Override
	public int compareTo(PostalAddress obj)
	{
		if (obj == null)
		{
			return 1;
		}

		return StringHelper.compareStrings(this.toString(), obj.toString(), (short) 3);
	}
}
