/*
 * Process-wide holder of the preferred text encoding, shared through the static instance since the
 * constructor is private. It starts at AsciiEncoder's default, and the Charset accessors convert
 * to and from the stored AsciiEncoder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;

import java.nio.charset.Charset;

class PreferredTextEncoding extends EncodingHolder2 implements IPreferredTextEncodingProvider {
    private PreferredTextEncoding() {
    }

    private AsciiEncoder encoding = AsciiEncoder.getDefault();

    @Override
    AsciiEncoder getEncoding() {
        return this.encoding;
    }

    @Override
    void setEncoding(AsciiEncoder value) {
        this.encoding = value;
    }

    @Override
    public final Charset getPreferredTextEncoding() {
        return AsciiEncoder.toCharset(getEncoding());
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setEncoding(AsciiEncoder.fromCharset(value));
    }

    public static final PreferredTextEncoding instance = new PreferredTextEncoding();
}
