package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;

/**
 * Represents a postal address.
 * 
 */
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
    private boolean prefered;

    /**
     * Indicates if the current address is preferred among the same category.
     * 
     */
    public final boolean getPrefered() {
        return prefered;
    }

    public final void setPrefered(boolean value) {
        prefered = value;
    }

    /**
     * Gets and sets the category of the current address (i.e. home address, work address etc.).
     * 
     */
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

    /**
     * The street component of the postal address.
     * 
     */
    public final String getStreet() {
        return street;
    }

    public final void setStreet(String value) {
        street = value;
    }

    /**
     * The locality name (i.e. city) component of the postal address.
     * 
     */
    public final String getCity() {
        return city;
    }

    public final void setCity(String value) {
        city = value;
    }

    /**
     * Gets or sets a multi-line representation of the address.
     * 
     */
    public final String getAddress() {
        return address;
    }

    public final void setAddress(String value) {
        address = value;
    }

    /**
     * The optional country code.
     * 
     */
    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String value) {
        countryCode = value;
    }

    /**
     * Gets or sets the post office box component of the postal address.
     * 
     */
    public final String getPostOfficeBox() {
        return postOfficeBox;
    }

    public final void setPostOfficeBox(String value) {
        postOfficeBox = value;
    }

    /**
     * The country component of the postal address.
     * 
     */
    public final String getCountry() {
        return country;
    }

    public final void setCountry(String value) {
        country = value;
    }

    /**
     * The postal (zip) code component of the postal address.
     * 
     */
    public final String getPostalCode() {
        return postalCode;
    }

    public final void setPostalCode(String value) {
        postalCode = value;
    }

    /**
     * The region component of the postal address (i.e. state or province).
     * 
     */
    public final String getStateOrProvince() {
        return stateOrProvince;
    }

    public final void setStateOrProvince(String value) {
        stateOrProvince = value;
    }

    public String toString() {
        return StringUtils.format(zbfa.a(new byte[]{}), new Object[]{getCategory(),
                getStreet(), getCity(), getStateOrProvince(), getCountry(),
                getPostalCode()});
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public int hashCode(PostalAddress obj) {
        if (obj == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        return obj.hashCode();
    }

    public final boolean equals(PostalAddress other) {
        if (other == null) {
            return false;
        }
        return StringUtils.areEqual(this.toString(), other.toString());
    }

    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        PostalAddress postalAddress = TypeCast.isInstanceOf(obj, PostalAddress.class) ? (PostalAddress) obj : null;
        if (postalAddress == null) {
            throw new AsposeArgumentException("Parameter type is not supported");
        }
        return equals(postalAddress);
    }

    public final boolean equals(PostalAddress left, PostalAddress right) {
        if (left == null && right == null) {
            return true;
        }

        if (left == null || right == null) {
            return false;
        }

        return left.equals(right);
    }

    public static boolean op_Equality(PostalAddress left, PostalAddress right) {
        if (left == null && right == null) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        return left.equals(right);
    }

    public static boolean op_Inequality(PostalAddress left, PostalAddress right) {
        return !op_Equality(left, right);
    }

    @Override
    public int compareTo(PostalAddress that) {
        if (that == null) {
            return 1;
        }
        return StringUtils.compare(this.toString(), that.toString(), (short) 3);
    }
}
