/*
 * Holds the preferred text encoding in one static instance. The value is stored as an
 * EncodingHelper, starting from getDefaultEncoding. The public Charset getter and setter convert
 * to and from it, while package code can read or replace the EncodingHelper directly.
 */
package com.aspose.email;

import java.nio.charset.Charset;

// Holds the preferred text encoding.
class TextEncodingHolder implements IPreferredTextEncodingProvider {

    public static final TextEncodingHolder instance = new TextEncodingHolder();

    private com.aspose.email.internal.text.EncodingHelper encoding = com.aspose.email.internal.text.EncodingHelper.getDefaultEncoding();


    /**
     * The private constructor keeps instance as the only holder.
     */
    private TextEncodingHolder() {
        ;
    }

    /**
     * Gets or sets the preferred text encoding.
     */
    @Override
    public final java.nio.charset.Charset getPreferredTextEncoding() {
        return com.aspose.email.internal.text.EncodingHelper.toCharset(getEncoding());
    }

    com.aspose.email.internal.text.EncodingHelper getEncoding() {
        return encoding;
    }

    @Override
    public final void setPreferredTextEncoding(java.nio.charset.Charset value) {
        setEncoding(com.aspose.email.internal.text.EncodingHelper.fromCharset(value));
    }


    void setEncoding(com.aspose.email.internal.text.EncodingHelper value) {
        encoding = value;
    }
}
