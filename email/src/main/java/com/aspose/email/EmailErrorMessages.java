/*
 * Holds two fixed error texts, each built once at class load by joining its parts.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class EmailErrorMessages {
    static final String pickupDirectoryMessage = StringHelper.concat(new String[]{
            "Email can't be created in specified pickup directory.",
            "Please note: only absolute directories are allowed for pickup directory."
    });

    /**
     * concat adds no separator, so these parts carry their own leading spaces and CRLF line
     * breaks.
     */
    static final String connectionModeMessage = StringHelper.concat(new String[]{
            " User cann't create default connections in 'ConnectionAsgmtType.UseMain' mode.\r\n",
            " To create default connections please chenge 'EmailClient.ConnectionAsgmtMode' \r\n",
            " to 'ConnectionAsgmtType.UseMainOrDefault' or 'ConnectionAsgmtType.UseDefault' mode."});
}
