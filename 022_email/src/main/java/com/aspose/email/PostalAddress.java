/*
 * Mutable postal address record whose equality, hashing and ordering all come from its toString
 * text. toString formats only the category, street, city, state or province, country and postal
 * code. As a result, address, countryCode, postOfficeBox, the preferred flag and mailingAddress
 * have no effect on equals, hashCode or compareTo. The hash is recomputed from the current fields,
 * so changing a formatted field after storing the instance in a hash-based collection changes its
 * hash.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.Operators;

@ClassMarker
public class PostalAddress implements Comparable<PostalAddress>
{
	/**
	 * PostalAddressList reads this flag and clears it on other addresses of the same category when
	 * a preferred one is added.
	 */
	public final boolean getPrefered() {
		return preferred;
	}
	public final void setPrefered(boolean value) {
		preferred = value;
	}
    
    public final PostalAddressCategory getCategory()
    {
        return category;
    }
    public final void setCategory(PostalAddressCategory value)
    {
        category = value;
    }
    
    public final boolean isMailingAddress()
    {
        return mailingAddress;
    }
    public final void setMailingAddress(boolean value)
    {
        mailingAddress = value;
    }
    
    public final String getStreet()
    {
        return street;
    }
    public final void setStreet(String value)
    {
        street = value;
    }
    
    public final String getCity()
    {
        return city;
    }
    public final void setCity(String value)
    {
        city = value;
    }
    
    public final String getAddress()
    {
        return address;
    }
    public final void setAddress(String value)
    {
        address = value;
    }
    
    public final String getCountryCode()
    {
        return countryCode;
    }
    public final void setCountryCode(String value)
    {
        countryCode = value;
    }
    
    public final String getPostOfficeBox()
    {
        return postOfficeBox;
    }
    public final void setPostOfficeBox(String value)
    {
        postOfficeBox = value;
    }
    
    public final String getCountry()
    {
        return country;
    }
    public final void setCountry(String value)
    {
        country = value;
    }
    
    public final String getPostalCode()
    {
        return postalCode;
    }
    public final void setPostalCode(String value)
    {
        postalCode = value;
    }
    
    public final String getStateOrProvince()
    {
        return stateOrProvince;
    }
    public final void setStateOrProvince(String value)
    {
        stateOrProvince = value;
    }
    
    @Override
    public String toString()
    {
        return StringUtil.format(ByteStringDecoder.decode(new byte[]{}),
        			new Object[]{this.getCategory(),
        			this.getStreet(),
        			this.getCity(),
        			this.getStateOrProvince(),
        			this.getCountry(),
        			this.getPostalCode()});
    }
    private String address;
    private String countryCode;
    private String postOfficeBox;
    private String stateOrProvince;
    private String country;
    private String postalCode;
    private String city;
    private String street;
    private boolean preferred;
    private PostalAddressCategory category;
    private boolean mailingAddress;
    
    @Override
	public int hashCode() {
	    return this.toString().hashCode();
	}
	/**
	 * Ignores this instance and returns the argument's hash. A null argument throws
	 * AsposeArgumentNullException instead of returning a value.
	 */
	public int hashCode(PostalAddress obj){
	    if (obj == null){
	        throw new AsposeArgumentNullException("Parameter can not be null");
	    }
	
	    return obj.hashCode();
	}
	
    /**
     * A null argument gives false rather than throwing; otherwise the two toString texts are
     * compared.
     */
    public final boolean equals(PostalAddress obj)
    {
        if (obj == null)
        	return false;
        return StringUtil.equalsString(this.toString(),obj.toString());
    }
    
    @Override
    public boolean equals(Object obj)
    {
    	if (obj == null) {
			return false;
		}
    	// Objects that are not PostalAddress give false before the cast, so the cast below cannot
    	// fail.
    	if (!Operators.isInstanceOf(obj, PostalAddress.class))
			return false;
		return this.equals((PostalAddress)obj);
    }
    
    /**
     * Comparer-style overload that ignores this instance: two nulls are equal, one null is not,
     * and otherwise x.equals(y) decides.
     */
    public final boolean equals(PostalAddress x, PostalAddress y)
    {
        if (x == null && y == null)
            return true;
        else if (x == null || y == null)
            return false;
        else
            return x.equals(y);
    }
    
    /**
     * Applies the same null rules as the two-argument equals but needs no instance.
     */
    public static boolean op_Equality(PostalAddress x, PostalAddress y)
    {
        if (x == null && y == null)
            return true;
        if (x != null && y != null)
            return x.equals(y);
        return false;
    }
    
    public static boolean op_Inequality(PostalAddress x, PostalAddress y)
    {
        return !op_Equality(x, y);
    }

    @Override
 	public int compareTo(PostalAddress other)
    {
        // Any address compares greater than null.
        if (other == null) {
			return 1;
		}
        // Ordering uses the same toString text as equals, so sorting and equality look at the same
        // six fields.
        return StringUtil.compareStrings(this.toString(), other.toString(), (short)3);
    }
}
