package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

class TextEncodingSetting extends MailObject implements IPreferredTextEncodingProvider {

    public static final TextEncodingSetting instance = new TextEncodingSetting();
    private TextEncoding encoding = TextEncoding.getDefault();

    private TextEncodingSetting() {
    }

    @Override
    public Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(getEncoding());
    }

    @Override
    public void setPreferredTextEncoding(Charset value) {
        setEncoding(TextEncoding.fromCharset(value));
    }

    /// Gets the text encoding instance.
    @Override
    TextEncoding getEncoding() {
        return encoding;
    }

    /// Sets the text encoding.
    @Override
    void setEncoding(TextEncoding value) {
        encoding = value;
    }
}
