package com.aspose.email.internal.core;

import com.aspose.email.internal.core.Uri;

import java.net.URI;

/** A URI reference under the name some callers use: see {@link Uri}. */
public class UriValue extends Uri {

    public UriValue(String uriString) {
        super(uriString);
    }

    public UriValue(String uriString, int uriKind) {
        super(uriString, uriKind);
    }

    public static UriValue fromJava(URI value) {
        return value == null ? null : new UriValue(value.toString(), RELATIVE_OR_ABSOLUTE);
    }

    public static UriValue of(URI value) {
        return fromJava(value);
    }
}
