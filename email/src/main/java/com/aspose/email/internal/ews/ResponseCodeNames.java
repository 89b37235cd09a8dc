package com.aspose.email.internal.ews;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;

/** The name of an EWS response code, as it stands in responses ("NoError", ...). */
public final class ResponseCodeNames {

    private ResponseCodeNames() {
    }

    /** The name of the code, or null for null. */
    public static String getName(ResponseCodeType code) {
        return code == null ? null : code.value();
    }
}
