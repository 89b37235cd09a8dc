package com.aspose.email.internal.core;

import com.aspose.email.internal.core.Uri;

import java.net.URI;

/** A URI reference under the name some callers use: see {@link Uri}. */
public class EncodingInfo extends Uri {

    public EncodingInfo(String uriString) {
        super(uriString);
    }

    public EncodingInfo(String uriString, int uriKind) {
        super(uriString, uriKind);
    }

    public static EncodingInfo fromUri(URI value) {
        return value == null ? null : new EncodingInfo(value.toString(), RELATIVE_OR_ABSOLUTE);
    }

    public static URI toUri(Uri value) {
        return toJava(value);
    }
}
