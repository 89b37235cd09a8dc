package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class ExchangeDistributionList {
    private String id;
    private String changeKey;
    private String displayName;

    /**
     * Display name
     */
    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * The id of the list
     */
    public final String getId() {
        return id;
    }

    public final void setId(String value) {
        id = value;
    }

    /**
     * The change key of the list
     */
    public final String getChangeKey() {
        return changeKey;
    }

    public final void setChangeKey(String value) {
        changeKey = value;
    }

    /**
     * Returns a {@link MailAddress} object representing a mail address from the exchange distribution list.
     */
    public final MailAddress toMailAddress() {
        if (StringHelper.isNullOrEmpty(id)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MailAddress address = new MailAddress(StringDecoder.decode(new byte[]{}), true);
        address.getId().setValue(id);
        return address;
    }
}
