package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents an Exchange distribution list.
*/
public class ExchangeDistributionList {
    
    /**
     * The ID of the distribution list.
    */
    private String id;
    
    /**
     * The changeKey of the distribution list.
    */
    private String changeKey;
    
    /**
     * The display name of the distribution list.
    */
    private String displayName;

    /**
     * Gets the display name of the distribution list.
     *
     * @return java.lang.String
     */
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the display name of the distribution list.
     * @param value java.lang.String
     */
    public final void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the ID of the distribution list.
     *
     * @return java.lang.String
     */
    public final String getId() {
        return id;
    }

    /**
     * Sets the ID of the distribution list.
     * @param value java.lang.String
     */
    public final void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the changeKey of the distribution list.
     *
     * @return java.lang.String
     */
    public final String getChangeKey() {
        return changeKey;
    }

    /**
     * Sets the changeKey of the distribution list.
     * @param value java.lang.String
     */
    public final void setChangeKey(String value) {
        this.changeKey = value;
    }

    /**
     * Converts Exchange distribution list to MailAddress
     * @return MailAddress The converted MailAddress object
     */
    public final MailAddress toMailAddress() {
        if (StringHelper.isNullOrEmpty(this.id)) {
           throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // the address carries the distribution list id
        MailAddress emailAddress = new MailAddress(ResourceStringDecoder.decode(new byte[]{}), true);

        emailAddress.getId().setEWSId(this.id);

        return emailAddress;
    }
}
