/*
 * Parses the unquoted string as a Uri once at construction and gives back its text as the ALTREP
 * value.
 */
package com.aspose.email;

import com.aspose.ms.System.Uri;
import com.aspose.ms.System.UriKind;

final class AltRepValue extends NameValuePair {
    private Uri value;

    public AltRepValue(String value) {
        this(new Uri(PackedTypeValue.unquote(value), UriKind.DEFAULT));
    }

    private AltRepValue(Uri value) {
        super("ALTREP");
        this.value = value;
    }

    @Override
    final String getValue() {
        {
            return value.toString();
        }
    }
}
