package com.aspose.email.internal.text;

import com.aspose.email.internal.core.Uri;

/**
 * A Uri (an address taken as one) under the name some callers use.
 */
public class StringWrapper extends Uri {
    public StringWrapper(String uriString, int uriKind) {
        super(uriString, uriKind);
    }
}
