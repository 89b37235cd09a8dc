package com.aspose.email.internal.ews;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;

/** The name of an EWS response code, as it stands in responses ("NoError", ...). */
public final class ResponseCodeConverter {

    private ResponseCodeConverter() {
    }

    /** The name of the code, or null for null. */
    public static String convert(ResponseCodeType code) {
        return code == null ? null : code.value();
    }
}
