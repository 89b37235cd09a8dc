/*
 * Holds two fixed user-facing error messages, each joined once from its string parts when the
 * class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ClientMessages {
    final static String PICKUP_DIRECTORY_MESSAGE =
        StringUtil.concat(new String[]{
        "Email can't be created in specified pickup directory.",
        "Please note: only absolute directories are allowed for pickup directory."
    });
    final static String CONNECTION_MODE_MESSAGE =
        StringUtil.concat(new String[]{
        " User cann't create default connections in 'ConnectionAsgmtType.UseMain' mode.\r\n",
        " To create default connections please chenge 'EmailClient.ConnectionAsgmtMode' \r\n",
        " to 'ConnectionAsgmtType.UseMainOrDefault' or 'ConnectionAsgmtType.UseDefault' mode."
    });
}
