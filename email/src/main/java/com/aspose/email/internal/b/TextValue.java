package com.aspose.email.internal.b;

import com.aspose.email.internal.core.Uri;

import java.net.URI;

/** A URI reference under the name some callers use: see {@link Uri}. */
public class TextValue extends Uri {

    public TextValue(String uriString) {
        super(uriString);
    }

    public TextValue(String uriString, int uriKind) {
        super(uriString, uriKind);
    }

    public TextValue(Uri baseUri, String relativeUri) {
        super(baseUri, relativeUri);
    }

    public static TextValue fromUri(URI value) {
        return value == null ? null : new TextValue(value.toString(), RELATIVE_OR_ABSOLUTE);
    }

    public static URI fromUri(Uri value) {
        return toJava(value);
    }

    public static TextValue of(URI value) {
        return fromUri(value);
    }

    public static boolean check(String uriString, int uriKind) {
        return isWellFormedUriString(uriString, uriKind);
    }

    public static boolean isValid(String uriString, int uriKind) {
        return isWellFormedUriString(uriString, uriKind);
    }

    public static boolean tryParse(String uriString, int uriKind, TextValue[] result) {
        try {
            result[0] = new TextValue(uriString, uriKind);
            return true;
        } catch (RuntimeException e) {
            result[0] = null;
            return false;
        }
    }
}
