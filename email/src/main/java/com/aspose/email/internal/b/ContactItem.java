package com.aspose.email.internal.b;

import com.aspose.email.internal.core.Uri;

import java.net.URI;

/** A URI reference under the name some callers use: see {@link Uri}. */
public class ContactItem extends Uri {

    public ContactItem(String uriString) {
        super(uriString);
    }

    public ContactItem(String uriString, int uriKind) {
        super(uriString, uriKind);
    }

    public static ContactItem fromUri(URI value) {
        return value == null ? null : new ContactItem(value.toString(), RELATIVE_OR_ABSOLUTE);
    }

    public static boolean isValid(String uriString, int uriKind) {
        return isWellFormedUriString(uriString, uriKind);
    }

    /** The text the reference was made from. */
    public String getRaw() {
        return getOriginalString();
    }

    public String getValue() {
        return getOriginalString();
    }
}
