/*
 * Wraps the inherited URI reference type under another name, with conversions from and to
 * java.net.URI and a parse that reports failure by its return value instead of throwing.
 */
package com.aspose.email.internal.b;

import com.aspose.email.internal.core.Uri;

import java.net.URI;

/** A URI reference under the name some callers use: see {@link Uri}. */
public class ContentReference extends Uri {

    public ContentReference(String uriString) {
        super(uriString);
    }

    public ContentReference(String uriString, int uriKind) {
        super(uriString, uriKind);
    }

    public static ContentReference fromUri(URI value) {
        return value == null ? null : new ContentReference(value.toString(), RELATIVE_OR_ABSOLUTE);
    }

    public static URI toUri(Uri value) {
        return toJava(value);
    }

    public static boolean isValid(String uriString, int uriKind) {
        return isWellFormedUriString(uriString, uriKind);
    }

    /**
     * Any RuntimeException from the constructor becomes a false return with result[0] set to null;
     * result needs at least one slot, or the write itself throws.
     */
    public static boolean tryParse(String uriString, int uriKind, ContentReference[] result) {
        try {
            result[0] = new ContentReference(uriString, uriKind);
            return true;
        } catch (RuntimeException e) {
            result[0] = null;
            return false;
        }
    }
}
