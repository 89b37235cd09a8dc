package com.aspose.email.internal.common;

import com.aspose.email.internal.core.Uri;

/** A URI reference under the name some callers use: see {@link Uri}. */
public class UriReference extends Uri {

    public UriReference(String uriString) {
        super(uriString);
    }

    public UriReference(String uriString, int uriKind) {
        super(uriString, uriKind);
    }
}
