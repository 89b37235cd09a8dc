package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class PostalAddress implements Comparable<PostalAddress> {
    private java.lang.String street;

    public final boolean getPrefered() {
        return preferred;
    }

    private boolean preferred;
    private PostalAddressCategory category;

    public final void setPrefered(boolean value) {
        preferred = value;
    }

    public final PostalAddressCategory getCategory() {
        return category;
    }

    public final void setCategory(PostalAddressCategory value) {
        category = value;
    }

    public final boolean isMailingAddress() {
        return mailingAddress;
    }

    private boolean mailingAddress;

    public final void setMailingAddress(boolean value) {
        mailingAddress = value;
    }

    public final String getStreet() {
        return street;
    }

    public final void setStreet(String value) {
        street = value;
    }

    public final String getCity() {
        return city;
    }

    private java.lang.String city;
    private java.lang.String address;
    private java.lang.String countryCode;

    public final void setCity(String value) {
        city = value;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String value) {
        address = value;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String value) {
        countryCode = value;
    }

    public final String getPostOfficeBox() {
        return postOfficeBox;
    }

    private java.lang.String postOfficeBox;
    private java.lang.String country;
    private java.lang.String postalCode;
    private java.lang.String stateOrProvince;

    public final void setPostOfficeBox(String value) {
        postOfficeBox = value;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String value) {
        country = value;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final void setPostalCode(String value) {
        postalCode = value;
    }

    public final String getStateOrProvince() {
        return stateOrProvince;
    }

    public final void setStateOrProvince(String value) {
        stateOrProvince = value;
    }

    ///
//	<summary>
//	 Returns a String that represents the current object.
//	 </summary>
//	<returns>A String that represents the current object.</returns>
    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getStreet(), getCity(), getStateOrProvince(), getCountry(), getPostalCode()});
    }

    ///
//	<summary>
//	 Returns the hash code for the PostalAddress.
//	 </summary>
//	<returns>A 32-bit signed integer hash code.</returns>
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    ///
//	<summary>
//	 Returns the hash code for the PostalAddress.
//	 </summary>
//	<param name="obj">An object to calculate hash code.</param>
//	<returns>A 32-bit signed integer hash code.</returns>
    public int hashCode(PostalAddress obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        return obj.hashCode();
    }

    ///
//	<summary>
//	 Determines whether the specified PostalAddress is equal to the current object.
//	 </summary>
//	<param name="obj">The PostalAddress to compare with the current object.</param>
//	<returns>true if the specified object is equal to the current object; otherwise, false.</returns>
    public final boolean equals(PostalAddress obj) {
        if (obj == null) {
            return false;
        }

        return StringHelper.stringEquals(toString(), obj.toString());
    }

    ///
//	<summary>
//	 Determines whether the specified object is equal to the current object.
//	 </summary>
//	<param name="obj">The PostalAddress to compare with the current object.</param>
//	<returns>true if the specified object is equal to the current object; otherwise, false.</returns>
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(com.aspose.email.internal.hu.ResponseCodeFormatter.isInstanceOf(obj, PostalAddress.class))) {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        return equals((PostalAddress) obj);
    }

    ///
//	<summary>
//	 Determines whether the specified PostalAddress instances are equal.
//	 </summary>
//	<param name="x">The first PostalAddress to compare.</param>
//	<param name="y">The second PostalAddress to compare.</param>
    public final boolean equals(PostalAddress x, PostalAddress y) {
        if (x == null && y == null) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }

        return x.equals(y);
    }

    ///
//	<summary>
//	 Determines whether the specified PostalAddress instances are equal.
//	 </summary>
//	<param name="x">The first PostalAddress to compare.</param>
//	<param name="y">The second PostalAddress to compare.</param>
    public static boolean op_Equality(PostalAddress x, PostalAddress y) {
        if (x == null && y == null) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }

        return x.equals(y);
    }

    ///
//	<summary>
//	 Determines whether the specified PostalAddress instances are not equal.
//	 </summary>
//	<param name="x">The first PostalAddress to compare.</param>
//	<param name="y">The second PostalAddress to compare.</param>
    public static boolean op_Inequality(PostalAddress x, PostalAddress y) {
        return !op_Equality(x, y);
    }

    //	<summary>
//	 Compares the current PostalAddress.
//	 </summary>
//	<param name="other">An object to compare.</param>
//	<returns>A 32-bit signed integer value which indicates lesser, equal, or greater than zero.</returns>
    @Override
    public int compareTo(PostalAddress other) {
        if (other == null) {
            return 1;
        }

        short flag = (short) (3);

        return StringHelper.compareStrings(toString(), other.toString(), flag);
    }
}
