package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.conversion.TypeHelper;

/**
 *  Represents a postal address received for a contact, usually on the card for the contact.
 */
@ApiMarker
public class PostalAddress implements Comparable<PostalAddress> {


    /**
     * Gets bool Returns whether this is the preferred address to use if user has a multi-addresses.
     *
     * @return boolean
     */
    private boolean preferred;

    public final boolean getPrefered() {
        return preferred;
    }

    /**
     * Sets bool return value for prefered property.
     *
     * @param value The obj.
     */
    public final void setPrefered(boolean value) {
        preferred = value;
    }

    /**
     * Gets apiSyntax:PostalAddressCategory The category of postal address.
     *
     * @return apiSyntax:PostalAddressCategory
     */
    private PostalAddressCategory category;

    public final PostalAddressCategory getCategory() {
        return category;
    }

    // set category property

    /**
     * Sets apiSyntax:PostalAddressCategory return value for category property.
     *
     * @param value The category value.
     */
    public final void setCategory(PostalAddressCategory value) {
        category = value;
    }

    /**
     * Gets bool Returns whether this is the mailing address.
     *
     * @return returen value for mailing address
     */
    private boolean mailingAddress;

    public final boolean isMailingAddress() {
        return mailingAddress;
    }

    /**
     * Sets bool return value for mailing address.
     *
     * @param value The value.
     */
    public final void setMailingAddress(boolean value) {
        mailingAddress = value;
    }

    /**
     * Gets String Full address, possibly including multiple lines
     *
     * @return string
     */
    private String street;

    public final String getStreet() {
        return street;
    }

    /**
     * Sets full strret value
     *
     * @param value The value.
     */
    public final void setStreet(String value) {
        street = value;
    }

    /**
     * Gets String The locality of an address (usually meaning the city)
     *
     * @return The locality of an address (usually meaning the city)
     */
    private String city;

    public final String getCity() {
        return city;
    }

    // set city property

    /**
     * Sets String The locality of an address, return value of enstity.
     *
     * @param value The value.
     */
    public final void setCity(String value) {
        city = value;
    }

    /**
     * Gets String The string representation of the address
     *
     * @return the string representation of the address
     */
    private String address;

    public final String getAddress() {
        return address;
    }

    // set address property

    /**
     * Sets String The string representation of the address (return value of entity)
     *
     * @param value The value.
     */
    public final void setAddress(String value) {
        address = value;
    }

    /**
     * Gets String The 2 letter ISO 3166 country code
     *
     * @return String The 2 letter ISO 3166
     * country code
     */
    private String countryCode;

    public final String getCountryCode() {
        return countryCode;
    }

    // set country code property

    /**
     * Sets String iso code
     *
     * @param value 2 letter ISO 3166
     *              country code
     */
    public final void setCountryCode(String value) {
        countryCode = value;
    }

    /**
     * Gets String The post office box number of an address
     *
     * @return String The post office box number of an address
     */
    private String postOfficeBox;

    public final String getPostOfficeBox() {
        return postOfficeBox;
    }

    // set post office box property

    /**
     * Sets String The post office box number of an address
     *
     * @param value The value.
     */
    public final void setPostOfficeBox(String value) {
        postOfficeBox = value;
    }

    /**
     * Gets String The country or region of an address
     *
     * @return String The country or region of an address
     */
    private String country;

    public final String getCountry() {
        return country;
    }

    // set country property

    /**
     * Sets String The country or region of an address
     *
     * @param value The value.
     */
    public final void setCountry(String value) {
        country = value;
    }

    /**
     * Gets String The postal code, zipcode or other postal identifier of an address
     *
     * @return String The postal code, zipcode or other postal
     * identifier of an address
     */
    private String postalCode;

    public final String getPostalCode() {
        return postalCode;
    }

    // set postal code property

    /**
     * Sets String The postal code, zipcode or other postal identifier of an address
     *
     * @param value The value.
     */
    public final void setPostalCode(String value) {
        postalCode = value;
    }

    /**
     * Gets String The province (for example, Queensland)
     *
     * @return String The province (for example, Queensland)
     */
    private String stateOrProvince;

    public final String getStateOrProvince() {
        return stateOrProvince;
    }

    // set state or province property

    /**
     * Sets String The province (for example, Queensland)
     *
     * @param value The value.
     */
    public final void setStateOrProvince(String value) {
        stateOrProvince = value;
    }

    /**
     * Format as a string.
     *
     * @return The string-format of the creation.
     */
    @Override
    public String toString() {
        return StringHelper.format(
                ResourceStringReader.decodeString(
                        new byte[]{}),
                this.getCategory(), this.getStreet(), this.getCity(), this.getStateOrProvince(),
                this.getCountry(),
                this.getPostalCode());
    }

    /**
     * Provides hash code for the object.
     *
     * @return Return the hashcode for the object.
     */
    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    public int hashCode(PostalAddress obj) {
        if (obj == null) throw new AsposeArgumentNullException("Parameter can not be null");

        return obj.hashCode();
    }

    /**
     * Returns a value indicating whether this addres is equals to another address.
     *
     * @param obj An Address object.
     * @return {@code true} if this address object is equal to another address object;
     * {@code false} otherwise.
     */
    public final boolean equals(PostalAddress obj) {
        if (obj == null) return false;

        return StringHelper.equal(this.toString(), obj.toString());
    }

    /**
     * Returns a value indicating whether this address is equals to another address.
     *
     * @param obj An Address object.
     * @return {@code true} if this address object is equal to another address object;
     * {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (!TypeHelper.isInstance(obj, PostalAddress.class)) return false;

        return this.equals((PostalAddress) obj);
    }

    /**
     * Returns a value indicating whether two addresses is equals.
     *
     * @param x The object to compare.
     * @param y Another object to compare.
     * @return {@code true} if two address objects is equal; {@code false}
     * otherwise.
     */
    public final boolean equals(PostalAddress x, PostalAddress y) {
        if (x == null && y == null) return true;

        if (x == null || y == null) return false;

        return x.equals(y);
    }

    /**
     * Equalityies the x.
     *
     * @param x The x.
     * @param y The y.
     * @return boolean.
     */
    public static boolean op_Equality(PostalAddress x, PostalAddress y) {
        if (x == null && y == null) return true;

        if (x == null || y == null) return false;

        return x.equals(y);
    }

    /**
     * Inequalities the x.
     *
     * @param x The x.
     * @param y The y.
     * @return boolean.
     */
    public static boolean op_Inequality(PostalAddress x, PostalAddress y) {
        return !op_Equality(x, y);
    }

    /**
     * Compares the another address to this address. The comparison ignores case.
     *
     * @param obj An Address object.
     * @return A signed number indicating the relative values of this instance and the value parameter.
     * If less than zero, this instance precedes the another address in the sort order.
     * If zero, this instance occurs in the same position in the sort order as the another address.
     * If greater than zero, this instance follows the another address in the sort order.
     */
    @Override
    public int compareTo(PostalAddress obj) {
        if (obj == null) return 1;

        return StringHelper.compare(this.toString(), obj.toString(), StringComparison.InvariantCultureIgnoreCase);
    }
}
