package com.aspose.email.internal.b;

import com.aspose.email.internal.core.Uri;

/** A URI reference under the name some callers use: see {@link Uri}. */
public class StringValue extends Uri {

    public StringValue(String uriString, int uriKind) {
        super(uriString, uriKind);
    }
}
