package com.aspose.email;

import com.aspose.email.internal.text.Encoding;

import java.nio.charset.Charset;

/**
 * Represents additional options that label to the loading of a contact.
 */
public class VCardLoadOptions {
    private ChecksumBlock properties;

    final ChecksumBlock getProperties() {
        return properties;
    }

    /**
     * Gets the character encoding to be used when loading
     */
    public final Charset getPreferredEncoding() {
        return Encoding.toCharset(getEncoding());
    }

    Encoding getEncoding() {
        return encoding;
    }

    public final void setPreferredEncoding(Charset value) {
        setEncoding(Encoding.fromCharset(value));
    }

    void setEncoding(Encoding encoding) {
        this.encoding = encoding;
    }

    private Encoding encoding;
}
