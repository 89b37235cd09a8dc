/*
 * Holds two fixed error texts, each built once when the class loads by passing its fragments to
 * StringUtils.join.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Static error message texts.
 */
class MessageStrings {
    static final String pickupDirError = StringUtils.join(new String[]{
            "Email can't be created in specified pickup directory.",
            "Please note: only absolute directories are allowed for pickup directory."});

    /**
     * Three fragments, each ending in a line break except the last, joined into one message.
     */
    static final String connectionModeError = StringUtils.join(new String[]{
            " User cann't create default connections in 'ConnectionAsgmtType.UseMain' mode.\r\n",
            " To create default connections please chenge 'EmailClient.ConnectionAsgmtMode' \r\n",
            " to 'ConnectionAsgmtType.UseMainOrDefault' or 'ConnectionAsgmtType.UseDefault' mode."
    });
}
