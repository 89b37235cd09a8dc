package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents the information that describes how to route a message (email) to a recipient.
 */
public final class MapiElectronicAddress {
    /**
     * Display name.
    */
    private String displayName;

    private String addressType;
    private String emailAddress;
    private String faxNumber;
    private String originalDisplayName;

    /**
     * Initializes a new instance of the <see cref="MapiElectronicAddress"/> class.
    */
    public MapiElectronicAddress() {
    }

    /**
     * Initializes a new instance of the <see cref="MapiElectronicAddress"/> class with display name, address type,
     * and email address.
    
     * @param displayName The display name property for new electronic address.
     * @param addressType The address type for new electronic address.
     * @param emailAddress The email address property for electronic address.
    */
    public MapiElectronicAddress(String displayName, String addressType, String emailAddress) {
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.addressType = addressType;
    }

    /**
     * Initializes a new instance of the <see cref="MapiElectronicAddress"/> class.
    
     * @param emailAddress E-mail address string.
    */
    public MapiElectronicAddress(String emailAddress) {
        this("", emailAddress);
    }

    /**
     * Initializes a new instance of the <see cref="MapiElectronicAddress"/> class.
    
     * @param faxNumber Fax number string.
     * @param emailAddress E-mail address string.
    */
    public MapiElectronicAddress(String faxNumber, String emailAddress) {
        if (StringHelper.isNullOrEmpty(emailAddress)) {
            throw new ArgumentException(zblm.a(new byte[]{}));
        }

        this.faxNumber = faxNumber;
        this.emailAddress = emailAddress;
    }

    /**
     * Converts string that contains e-mail address to the <see cref="MapiElectronicAddress"/> object.
    
     * @param emailAddress String that contains e-mail address.
     @return The object that corresponds to the provided e-mail address.
    */
    public static MapiElectronicAddress to_MapiElectronicAddress(String emailAddress) {
        if (StringHelper.isNullOrEmpty(emailAddress)) {
            return null;
        } else {
            return new MapiElectronicAddress(emailAddress);
        }

    }

    /**
     * Returns a value that indicates whether <see cref="MapiElectronicAddress"/> object is empty.
    */
    public final boolean isEmpty() {
        return StringHelper.isSame(StringHelper.trim(TypeHelper.coalesce(displayName, StringHelper.EMPTY)), StringHelper.EMPTY)
                && StringHelper.isSame(StringHelper.trim(TypeHelper.coalesce(addressType, StringHelper.EMPTY)), StringHelper.EMPTY)
                && StringHelper.isSame(StringHelper.trim(TypeHelper.coalesce(emailAddress, StringHelper.EMPTY)), StringHelper.EMPTY)
                && StringHelper.isSame(StringHelper.trim(TypeHelper.coalesce(faxNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
                && StringHelper.isSame(StringHelper.trim(TypeHelper.coalesce((originalDisplayName == null) ? StringHelper.EMPTY : originalDisplayName, StringHelper.EMPTY)), StringHelper.EMPTY);
    }

    /**
     * Gets or sets display name string.
    */
    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets or sets Outlook-like display name string.
    */
    public final String getOriginalDisplayName() {
        return originalDisplayName;
    }

    public final void setOriginalDisplayName(String value) {
        originalDisplayName = value;
    }

    /**
     * Gets or sets address type.
    */
    public final String getAddressType() {
        return addressType;
    }

    public final void setAddressType(String value) {
        addressType = value;
    }

    /**
     * Gets or sets email address string.
    */
    public final String getEmailAddress() {
        return emailAddress;
    }

    public final void setEmailAddress(String value) {
        if (!StringHelper.isNullOrEmpty(value)) {
            boolean isValid = true;

            if (StringHelper.compare(addressType, zblm.a(new byte[]{}),
                    true) == 0) {
                isValid = CharsetConverter.isMatch(StringHelper.replace(StringHelper.replace(value, " ", StringHelper.EMPTY), ".",
                        StringHelper.EMPTY), zblm.a(new byte[]{}));
                if (!isValid) {
                    throw new ArgumentException(zblm.a(new byte[]{}));
                }

            } else if (StringHelper.compare(addressType, zblm.a(new byte[]{}), true) == 0) {
                isValid = AddressValidator.isMarked(value);
                if (!isValid) {
                    throw new ArgumentException(zblm.a(new byte[]{}));
                }

            } else if (StringHelper.compare(addressType, "", true) == 0) {
                isValid = CharsetConverter.isMatch(value, zblm.a(new byte[]{}));
                if (!isValid) {
                    throw new ArgumentException(zblm.a(new byte[]{}));
                }

            } else {
                isValid = AddressValidator.isMarked(value);
                if (!isValid) {
                    throw new ArgumentException(zblm.a(new byte[]{}));
                }

            }

        }

        emailAddress = value;
    }

    /**
     * Gets or sets fax number.
    */
    public final String getFaxNumber() {
        return faxNumber;
    }

    public final void setFaxNumber(String value) {
        faxNumber = value;
    }
}
