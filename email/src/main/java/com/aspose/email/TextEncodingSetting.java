/*
 * Single shared holder of the preferred text encoding, starting at TextEncoding.getDefault(). The
 * Charset getter and setter convert through TextEncoding and go through getValue and setValue, so
 * both views read and write the same field.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

class TextEncodingSetting extends StateHolderBase implements IPreferredTextEncodingProvider {

    /**
     * The private constructor makes this the only instance, so a change made through any caller is
     * seen by all.
     */
    public static final TextEncodingSetting instance = new TextEncodingSetting();
    private TextEncoding encoding = TextEncoding.getDefault();

    private TextEncodingSetting() {
    }

    @Override
    public Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(getValue());
    }

    @Override
    public void setPreferredTextEncoding(Charset value) {
        setValue(TextEncoding.fromCharset(value));
    }

    /// Gets the text encoding instance.
    @Override
    TextEncoding getValue() {
        return encoding;
    }

    /// Sets the text encoding.
    @Override
    void setValue(TextEncoding value) {
        encoding = value;
    }
}
