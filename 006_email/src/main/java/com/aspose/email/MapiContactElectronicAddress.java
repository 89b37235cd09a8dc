package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents contact electronic address.
 */
public final class MapiContactElectronicAddress {
    //region Fields

    private String displayName = null;
    private String addressType = null;
    private String emailAddress = null;
    private String faxNumber = null;
    private String originalDisplayName = null;

    //endregion

    //region Constructors

    /**
     * Initializes a new instance of the MapiContactElectronicAddress class.
     */
    public MapiContactElectronicAddress() {
    }

    /**
     * Initializes a new instance of the MapiContactElectronicAddress class.
     *
     * @param displayName  The name of the recipient.
     * @param addressType  The type of address used for the recipient.
     * @param emailAddress The electronic address of the recipient.
     */
    public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress) {

        if (StringUtils.isNullOrEmpty(emailAddress)) {
            throw new ArgumentException(zbfa.a(new byte[]{}));
        }

        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.addressType = addressType;
    }

    /**
     * Initializes a new instance of the MapiContactElectronicAddress class.
     *
     * @param emailAddress the electronic address of the recipient.
     */
    public MapiContactElectronicAddress(String emailAddress) {
        this("", emailAddress);
    }

    /**
     * Initializes a new instance of the MapiContactElectronicAddress class.
     *
     * @param displayName  The name of the recipient.
     * @param emailAddress The electronic address of the recipient.
     */
    public MapiContactElectronicAddress(String displayName, String emailAddress) {

        if (StringUtils.isNullOrEmpty(emailAddress)) {
            throw new ArgumentException(zbfa.a(new byte[]{}));
        }

        this.faxNumber = displayName;
        this.emailAddress = emailAddress;
    }

    //endregion

    //region Methods

    public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String value) {
        return (StringUtils.isNullOrEmpty(value)) ? null : new MapiContactElectronicAddress(value);
    }

    /**
     * Gets a value indicating whether all parts of this contact electronic address are empty or blank.
     *
     * @return the empty.
     */
    public boolean isEmpty() {
        if (StringUtils.equals(StringUtils.trim(((this.displayName != null)) ? this.displayName : ""), "")
                && StringUtils.equals(StringUtils.trim(((this.addressType != null)) ? this.addressType : ""), "") && StringUtils
                .equals(StringUtils.trim(((this.emailAddress != null)) ? this.emailAddress : ""), "") && StringUtils
                .equals(StringUtils.trim(((this.faxNumber != null)) ? this.faxNumber : ""), "") && StringUtils
                .equals(StringUtils.trim(((this.originalDisplayName != null)) ? this.originalDisplayName : ""), "")) {
            return true;
        }

        return false;
    }

    //endregion

    //region Properties

    /**
     * Gets or sets the name of the recipient.
     *
     * @return the display name.
     */
    public String getDisplayName() {
        return displayName;
    }
    /**
     * Gets or sets the name of the recipient.
     *
     * @param value The displayName to set.
     */
    public void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets or sets the actual name of the recipient from the original electronic submission.
     *
     * @return the original display name.
     */
    public String getOriginalDisplayName() {
        return originalDisplayName;
    }
    /**
     * Gets or sets the actual name of the recipient from the original electronic submission.
     *
     * @param value The originalDisplayName to set.
     */
    public void setOriginalDisplayName(String value) {
        originalDisplayName = value;
    }

    /**
     * Gets or sets the type of address used for the recipient.
     *
     * @return the address type.
     */
    public String getAddressType() {
        return addressType;
    }
    /**
     * Gets or sets the type of address used for the recipient.
     *
     * @param value The addressType to set.
     */
    public void setAddressType(String value) {
        addressType = value;
    }

    /**
     * Gets or sets the electronic address of the recipient (such as "john@example.com").
     *
     * @return the email address.
     */
    public String getEmailAddress() {
        return emailAddress;
    }
    /**
     * Gets or sets the electronic address of the recipient (such as "john@example.com").
     *
     * @param value The emailAddress to set.
     */
    public void setEmailAddress(String value) {
        emailAddress = value;
    }
    public String getFaxNumber() {
        return faxNumber;
    }
    public void setFaxNumber(String value) {
        faxNumber = value;
    }

    //endregion

    //region Methods

    /**
     * Gets the email address information.
     *
     * @return the string.
     */
    @Override
    public String toString() {
        return getEmailAddress();
    }

    /**
     * Determines whether the specified object is equal to the current object.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Serves as a hash function for a particular type.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
    //endregion
}
