/*
 * Holds a mutable postal address whose identity is derived from its formatted text. hashCode,
 * equals and compareTo all work on toString, which joins category, street, city, state or
 * province, country and postal code. So address, countryCode, postOfficeBox, the mailing flag and
 * the preferred flag never affect equality or ordering. Static op_Equality and op_Inequality give
 * null-tolerant comparison.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

public class PostalAddress implements Comparable<PostalAddress> {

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
    /**
     * PostalAddressList.add, insert and set_Item clear this flag on stored entries of the same
     * category before adding a preferred one.
     */
    private boolean preferred;

    public final boolean getPrefered() {
        return preferred;
    }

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

    @Override
    public String toString() {
        // The category is formatted through PostalAddressCategory.toString, so a custom category
        // with a description shows its combined name.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), getCategory(),
                getStreet(), getCity(), getStateOrProvince(), getCountry(),
                getPostalCode());
    }

    @Override
    public int hashCode() {
        // Hashing the same string that equals compares keeps the two consistent. Changing any of
        // the six formatted fields changes the hash, so an address should not be mutated while it
        // sits in a hash-based collection.
        return toString().hashCode();
    }
    
    /**
     * This overload ignores this object and returns the argument's own hashCode. A null argument
     * raises AsposeArgumentNullException.
     */
    public int hashCode(PostalAddress address) {
        if (address == null) {
            throw new AsposeArgumentNullException(
                    "Parameter can not be null");
        }

        return address.hashCode();
    }

    public final boolean equals(PostalAddress address) {

        if (address == null) {
            return false;
        }

        // Two addresses are equal when their formatted strings match, even if fields left out of
        // toString differ.
        return StringHelper.equals(toString(), address.toString());
    }

    @Override
    public boolean equals(Object address) {

        if (address == null) {
            return false;
        }

        // An argument of another type raises AsposeArgumentException instead of returning false.
        if (!TypeCast.isInstance(address, PostalAddress.class)) {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        return equals((PostalAddress) address);
    }
    
    /**
     * Two nulls count as equal, and one null against a value does not. Otherwise the result comes
     * from the first address's equals.
     */
    public final boolean equals(PostalAddress address1, PostalAddress address2) {
           
        if (address1 == null && address2 == null) {
            return true;
        }

        if (address1 ==null || address2==null) {
            return false;
        }

        return address1.equals(address2);        
    }
    
    /**
     * Same null rules as the instance overload above, but usable without an instance.
     */
    public static boolean op_Equality(PostalAddress address1, PostalAddress address2) {
        if (address1 == null && address2 == null) {
            return true;
        }

        if (address1 ==null || address2==null) {
            return false;
        }

        return address1.equals(address2);
    }

    public static boolean op_Inequality(PostalAddress address1, PostalAddress address2) {
        return !op_Equality(address1,address2);
    }    

    @Override
    public int compareTo(PostalAddress obj) {

        // A null argument sorts before any address.
        if (obj == null) {
            return 1;
        }

        // Orders by the formatted strings, so category text comes first in the comparison, then
        // street, and so on.
        return StringHelper.compare(toString(), obj.toString(), (short) 3);
        
    }
}
