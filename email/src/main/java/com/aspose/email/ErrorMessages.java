/*
 * Holds two fixed error texts and pass-through helpers; only the byte overload converts anything,
 * decoding its bytes as UTF-8, while the string overloads return their argument unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ErrorMessages
{
    final static String PICKUP_DIR_ERROR = StringHelper.concat(new String[] {"Email can't be created in specified pickup directory.",
            "Please note: only absolute directories are allowed for pickup directory."});


    /**
     * Every part but the last ends in CRLF, so the text spans three lines.
     */
    final static String DEFAULT_CONNECTION_ERROR = StringHelper.concat(new String[] {" User cann't create default connections in 'ConnectionAsgmtType.UseMain' mode.\r\n",
            " To create default connections please chenge 'EmailClient.ConnectionAsgmtMode' \r\n",
            " to 'ConnectionAsgmtType.UseMainOrDefault' or 'ConnectionAsgmtType.UseDefault' mode."});

    // the hidden-string names that the callers use: the text or bytes as they are
    static String decode(byte[] data)
    {
        // Names UTF-8 explicitly, so the result does not depend on the JVM's default charset.
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    static String decode(String text)
    {
        return text;
    }

    static String get(String text)
    {
        return text;
    }

    static String message(String text)
    {
        return text;
    }
}
