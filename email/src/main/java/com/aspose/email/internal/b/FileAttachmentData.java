package com.aspose.email.internal.b;

import com.aspose.email.internal.core.Uri;

/** A URI reference under the name some callers use: see {@link Uri}. */
public class FileAttachmentData extends Uri {

    public FileAttachmentData(String uriString) {
        super(uriString);
    }

    public FileAttachmentData(String uriString, int uriKind) {
        super(uriString, uriKind);
    }

    /** The reference that relativeUri names when resolved against baseUri. */
    public FileAttachmentData(Uri baseUri, String relativeUri) {
        super(baseUri, relativeUri);
    }

    public static boolean isValid(String uriString, int uriKind) {
        return isWellFormedUriString(uriString, uriKind);
    }

    /** The text the reference was made from. */
    public String getRawValue() {
        return getOriginalString();
    }

    public String getValue() {
        return getOriginalString();
    }
}
