package com.aspose.email;

import com.aspose.email.RegexMatcher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * 
 * Represents an address item in a recipient entry.
 */
public final class MapiElectronicAddress {

    /**
     * Instantiates a new MapiElectronicAddress object.
     * 
     */
    public MapiElectronicAddress() {

    }

    /**
     * Initializes a new instance of the MapiElectronicAddress class.
     * 
     * @param displayName The name of the recipient.
     * @param addressType The address type of recipient like SMTP.
     * @param emailAddress Represents the email account name.
     */
    public MapiElectronicAddress(String displayName, String addressType, String emailAddress) {
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.addressType = addressType;
    }

    /**
     * Instantiates a new MapiElectronicAddress object.
     * 
     * @param emailAddress Represents the email account name.
     */
    public MapiElectronicAddress(String emailAddress) {
        this("", emailAddress);
    }

    /**
     * Initializes a new instance of the MapiElectronicAddress class.
     * 
     * @param faxNumber Represents Fax number of the recipient.
     * @param emailAddress Represents the email account name.
     */
    public MapiElectronicAddress(String faxNumber, String emailAddress) {
        if (StringHelper.isNullOrEmpty(emailAddress))
            throw new ArgumentException(zbpb.a(new byte[]{}));
        this.faxNumber = faxNumber;
        this.emailAddress = emailAddress;
    }

    /**
     * Instantiates a new MapiElectronicAddress object.
     * 
     * @param emailAddress The e-mail Address.
     * @return The MapiElectronicAddress object.
     */
    public static MapiElectronicAddress to_MapiElectronicAddress(String emailAddress) {
        return !StringHelper.isNullOrEmpty(emailAddress) ? new MapiElectronicAddress(emailAddress) : null;
    }

    /**
     * Gets whether All Properties value is not given or empty or null.
     * 
     * @return Boolean value True if all the properties are null, otherwise false.
     */
    public final boolean isEmpty() {
        String defaultValue = (originalDisplayName == null) ? StringHelper.EMPTY : StringHelper.EMPTY;
        if (StringHelper.areEqual(StringHelper.trim(TypeConverter.defaultIfNull(displayName, StringHelper.EMPTY)),
                StringHelper.EMPTY)
                && StringHelper.areEqual(StringHelper.trim(TypeConverter.defaultIfNull(addressType, StringHelper.EMPTY)),
                        StringHelper.EMPTY)
                && StringHelper.areEqual(StringHelper.trim(TypeConverter.defaultIfNull(emailAddress, StringHelper.EMPTY)),
                        StringHelper.EMPTY)
                && StringHelper.areEqual(StringHelper.trim(TypeConverter.defaultIfNull(faxNumber, StringHelper.EMPTY)),
                        StringHelper.EMPTY)
                && StringHelper.areEqual(
                        StringHelper.trim(TypeConverter.defaultIfNull(originalDisplayName, StringHelper.EMPTY)),
                        StringHelper.EMPTY))
            return true;
        else
            return false;
    }

    private String displayName;

    /**
     * Gets the name of the recipient.
     * 
     * @return Name of the person or the displayName of the contact.
     */
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the name of the recipient.
     * 
     * @param value Name of the person or the displayName of the contact.
     */
    public final void setDisplayName(String value) {
        displayName = value;
    }

    private String originalDisplayName;

    /**
     * Gets the originally stored Display name when the mail message is saved as diagnostic TNEF file. Flag determines to store Original displayname in
     * OriginalDisplayName property of MapiElectronicAddress.
     * 
     */
    public final String getOriginalDisplayName() {
        return originalDisplayName;
    }

    /**
     * Sets the originally stored Display name when the mail message is saved as diagnostic TNEF file. Flag determines to store Original displayname in
     * OriginalDisplayName property of MapiElectronicAddress.
     * 
     */
    public final void setOriginalDisplayName(String value) {
        originalDisplayName = value;
    }

    private String addressType;

    /**
     * Gets the AddressType of the recipient.
     * 
     */
    public final String getAddressType() {
        return addressType;
    }

    /**
     * Sets the AddressType of the recipient.
     * 
     */
    public final void setAddressType(String value) {
        addressType = value;
    }

    private String emailAddress;

    /**
     * Gets the Email account name.
     * 
     * @return Email address of the recipient.
     */

    public final String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets the Email account name.
     *
     */
    public final void setEmailAddress(String value) {
        if (!StringHelper.isNullOrEmpty(value)) {
            if (StringHelper.compareIgnoreCase(addressType, zbpb.a(new byte[]{}), true) == 0) {
                // spaces and dots are removed before matching
                if (RegexMatcher
                        .isMatch(StringHelper.replace(StringHelper.replace(value, " ", StringHelper.EMPTY), ".", StringHelper.EMPTY),
                                zbpb.a(new byte[]{})) == false)
                    throw new ArgumentException(zbpb.a(new byte[]{}));
            } else if (StringHelper.compareIgnoreCase(addressType, zbpb.a(new byte[]{}),
                    true) == 0) {
                if (AddressValidator.isAddress(value) == false)
                    throw new ArgumentException(zbpb.a(new byte[]{}));
            } else if (StringHelper.compareIgnoreCase(addressType, "", true) == 0) {
                if (RegexMatcher.isMatch(value, zbpb.a(new byte[]{})) == false)
                    throw new ArgumentException(zbpb.a(new byte[]{}));
            } else {
                if (AddressValidator.isAddress(value) == false)
                    throw new ArgumentException(zbpb.a(new byte[]{}));
            }
        }

        emailAddress = value;
    }

    private String faxNumber;

    /**
     * Gets the Fax number of the recipient.
     * 
     */
    public final String getFaxNumber() {
        return faxNumber;
    }

    /**
     * Sets the Fax number of the recipient.
     * 
     */
    public final void setFaxNumber(String value) {
        faxNumber = value;
    }
}
