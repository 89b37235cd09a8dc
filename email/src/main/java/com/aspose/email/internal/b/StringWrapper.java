package com.aspose.email.internal.b;

import com.aspose.email.internal.core.Uri;

import java.net.URI;

/** A URI reference under the name some callers use: see {@link Uri}. */
public class StringWrapper extends Uri {

    public StringWrapper(String uriString) {
        super(uriString);
    }

    public StringWrapper(String uriString, int uriKind) {
        super(uriString, uriKind);
    }

    public static StringWrapper fromUri(URI value) {
        return value == null ? null : new StringWrapper(value.toString(), RELATIVE_OR_ABSOLUTE);
    }

    public static URI fromUri(Uri value) {
        return toJava(value);
    }
}
