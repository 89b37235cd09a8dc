package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.ObjectConverter;

/// <summary>
/// Represents different Postal address for the contact.
/// </summary>
public class PostalAddress implements Comparable
{
    private String address;
    private String countryCode;
    private String street;
    private String city;
    private String country;
    private String postalCode;
    private String stateOrProvince;
    private String postOfficeBox;
    private PostalAddressCategory category;
    private boolean mailingAddress;
    private boolean preferred;

    /// <summary>
    /// Gets a value indicating whether contact specified address which is preferred,
    /// but contact can have only 1 preferred address.
    /// </summary>
    public boolean getPrefered()
    {
        return preferred;
    }

    /// <summary>
    /// Sets a value indicating whether contact specified address which is preferred,
    /// but contact can have only 1 preferred address.
    /// </summary>
    /// <value>Boolean value.</value>
    public void setPrefered(boolean value)
    {
        preferred = value;
    }

    /// <summary>
    /// Gets or sets address category. Category could be set as a built-in category or as a custom one.
    /// </summary>
    public PostalAddressCategory getCategory()
    {
        return category;
    }

    public void setCategory(PostalAddressCategory value)
    {
        category = value;
    }

    /// <summary>
    /// Gets a value indicating whether the address is mailing address. Defaults to <b>false</b>.
    /// </summary>
    public boolean isMailingAddress()
    {
        return mailingAddress;
    }

    public void setMailingAddress(boolean value)
    {
        mailingAddress = value;
    }

    /// <summary>
    /// Gets or sets address Street value.
    ///             
    /// </summary>
    public String getStreet()
    {
        return street;
    }

    public void setStreet(String value)
    {
        street = value;
    }

    /// <summary>
    /// Gets or sets address city (locality) value.
    /// </summary>
    public String getCity()
    {
        return city;
    }

    public void setCity(String value)
    {
        city = value;
    }

    /// <summary>
    /// Gets or sets a full address for contact.
    /// </summary>
    public String getAddress()
    {
        return address;
    }

    public void setAddress(String value)
    {
        address = value;
    }

    /// <summary>
    /// Gets or sets a country code value.
    /// </summary>
    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String value)
    {
        countryCode = value;
    }

    /// <summary>
    /// Gets or sets post office box value.
    /// </summary>
    public String getPostOfficeBox()
    {
        return postOfficeBox;
    }

    public void setPostOfficeBox(String value)
    {
        postOfficeBox = value;
    }

  

    /// <summary>
    /// Gets or sets address country value.
    /// </summary>
    public String getCountry()
    {
        return country;
    }

    public void setCountry(String value)
    {
        country = value;
    }

    /// <summary>
    /// Gets or sets address postal zip code value.
    /// </summary>
    public String getPostalCode()
    {
        return postalCode;
    }

    public void setPostalCode(String value)
    {
        postalCode = value;
    }
    /// <summary>
    /// Gets or sets address state or province value.
    /// </summary>
    public String getStateOrProvince()
    {
        return stateOrProvince;
    }

    public void setStateOrProvince(String value)
    {
        stateOrProvince = value;
    }
    /// <summary>
    /// Returns a string that represents the current object.
    /// </summary>
    /// <returns></returns>
    @Override 
    public String toString()
    {
        // This text drives equals, hashCode and compareTo. Address, country code, post office box,
        // mailing and preferred flags are left out, so two addresses that differ only in those
        // fields are equal.
        return StringHelper.format("{0}: {1} {2} {3} {4} {5}",
            new Object[]{getCategory(), getStreet(), getCity(), getStateOrProvince(), getCountry(), getPostalCode()});
    }

    /// <summary>
    /// Gets a hash code of the current object.
    /// </summary>
    /// <returns>Hash code value.</returns>
    @Override
    public int hashCode()
    {
        // Hashing the same text that equals compares keeps the two consistent. Because every field
        // is mutable, changing one while the address is stored in a hashed collection leaves it in
        // the wrong bucket.
        return toString().hashCode();
    }

    /**
     * Unlike hashCode(), this overload throws on null or on a non-PostalAddress argument.
     */
    public int hashCode(Object obj) {
        if (obj == null) throw new AsposeArgumentNullException("Parameter can not be null");
        if (!ObjectConverter.isInstanceOf(obj, PostalAddress.class)) throw new AsposeArgumentException("Parameter is not compatible");
        return obj.hashCode();

    }

    @Override
    public boolean equals(Object obj) {
        // Null gives false, but a non-null object of another type throws AsposeArgumentException
        // instead of returning false.
        if (obj == null) return false;
        if (!ObjectConverter.isInstanceOf(obj, PostalAddress.class))
            throw new AsposeArgumentException("Parameter is not compatible");
        return StringHelper.areEqual(toString(), obj.toString());
    }

    public boolean equals(Object x, Object y) {
        if (x == null && y == null)
            return true;
        if (x == null || y == null)
            return false;
        // Only x is type-checked here; the check on y happens inside x.equals.
        if (!ObjectConverter.isInstanceOf(x, PostalAddress.class)) throw new AsposeArgumentException("Parameter is not compatible");
        return x.equals(y);

    }

    /**
     * Two nulls are equal and a single null is unequal, so callers need no null guard.
     */
    public static boolean op_Equality(PostalAddress a, PostalAddress b) {
        if (a == null && b == null)
            return true;
        if (a == null || b == null)
            return false;
        return a.equals(b);
    }

    public static boolean op_Inequality(PostalAddress a, PostalAddress b) {
        return !op_Equality(a, b);
    }

    @Override
    public int compareTo(Object o) {
        // Any address sorts after null.
        if (o == null)
            return 1;
        if (!ObjectConverter.isInstanceOf(o, PostalAddress.class)) throw new AsposeArgumentException("Parameter is not compatible");

        PostalAddress p2 = (PostalAddress) o;
        // Ordering uses the same toString text as equals and hashCode.
        return StringHelper.compare(toString(), p2.toString(), (short) 3);
    }
}
