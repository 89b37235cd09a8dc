package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

/**
 * Represents vCard load options.
 */
public class VCardLoadOptions {
    private SignedPayload properties;

    final SignedPayload getProperties() {
        return properties;
    }

    private TextEncoding preferredEncoding;

    /**
     * Gets and sets the preferred encoding used while loading vCard file.
     * 
     * @return the preferred encoding.
     * @param value
     *            the preferred encoding.
     */
    public final Charset getPreferredEncoding() {
        return TextEncoding.toCharset(getEncodingValue());
    }

    TextEncoding getEncodingValue() {
        return preferredEncoding;
    }

    public final void setPreferredEncoding(Charset value) {
        setEncodingValue(TextEncoding.fromCharset(value));
    }

    void setEncodingValue(TextEncoding value) {
        preferredEncoding = value;
    }

}
