package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;

/**
 * This class represents a postal address.
 */
@ApiMarker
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
     * Defines whether this address is marked as Preferred.
     */
    public final boolean getPrefered() {
        return prefered;
    }

    public final void setPrefered(boolean value) {
        prefered = value;
    }

    /**
     * Gets a {@link PostalAddressCategory}.
     */
    public final PostalAddressCategory getCategory() {
        return category;
    }

    public final void setCategory(PostalAddressCategory value) {
        category = value;
    }

    /**
     * Defines whether this address is marked as mailing address.
     */
    public final boolean isMailingAddress() {
        return mailingAddress;
    }

    public final void setMailingAddress(boolean value) {
        mailingAddress = value;
    }

    /**
     * Gets the Street.
     */
    public final String getStreet() {
        return street;
    }

    public final void setStreet(String value) {
        street = value;
    }

    /**
     * Gets the City / or / Locality.
     */
    public final String getCity() {
        return city;
    }

    public final void setCity(String value) {
        city = value;
    }

    /**
     * Gets the Street Address.
     */
    public final String getAddress() {
        return address;
    }

    public final void setAddress(String value) {
        address = value;
    }

    /**
     * Gets the Country code.
     */
    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String value) {
        countryCode = value;
    }

    /**
     * Gets the Post office box.
     */
    public final String getPostOfficeBox() {
        return postOfficeBox;
    }

    public final void setPostOfficeBox(String value) {
        postOfficeBox = value;
    }

    /**
     * Gets the Country or Region.
     */
    public final String getCountry() {
        return country;
    }

    public final void setCountry(String value) {
        country = value;
    }

    /**
     * Gets the Postal code.
     */
    public final String getPostalCode() {
        return postalCode;
    }

    public final void setPostalCode(String value) {
        postalCode = value;
    }

    /**
     * Gets the State / or / Province.
     */
    public final String getStateOrProvince() {
        return stateOrProvince;
    }

    public final void setStateOrProvince(String value) {
        stateOrProvince = value;
    }

    /**
     * Returns the string representation of this {@link PostalAddress} object.
     */
    @Override
    public String toString() {
        return StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getCategory(), this.getStreet(), this.getCity(), this.getStateOrProvince(), this.getCountry(), this.getPostalCode()});
    }

    /**
     * Returns the hash code for this {@link PostalAddress} object.
     */
    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    /**
     * Returns the hash code for the specified {@link PostalAddress}.
     */
    public int hashCode(PostalAddress obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        return obj.hashCode();
    }

    /**
     * Returns a value indicating if this instance is equal to a specified
     * {@link PostalAddress}.
     */
    public final boolean equals(PostalAddress obj) {
        if (obj == null) {
            return false;
        }

        return StringHelper.areEqual(this.toString(), obj.toString());
    }

    /**
     * Returns a value indicating if this instance is equal to a specified
     * {@link Object}.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!TypeConverter.isExactType(obj, PostalAddress.class)) {
            return false;
        }

        return this.equals((PostalAddress) obj);
    }

    /**
     * Equals the specified x.
     */
    public final boolean equals(PostalAddress x, PostalAddress y) {
        if (x == null && y == null) {
            return true;
        }

        if (x == null || y == null) {
            return false;
        }

        return x.equals(y);
    }

    /**
     * Operator_s the equality.
     */
    public static boolean op_Equality(PostalAddress a, PostalAddress b) {
        if (a == null && b == null) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        return a.equals(b);
    }

    /**
     * Operator_s the inequality.
     */
    public static boolean op_Inequality(PostalAddress a, PostalAddress b) {
        return !op_Equality(a, b);
    }

    /**
     * Compares to.
     */
    @Override
    public int compareTo(PostalAddress obj) {
        if (obj == null) {
            return 1;
        }

        return StringHelper.compare(this.toString(), obj.toString(), (short) 3);
    }
}
