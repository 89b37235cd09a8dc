/*
 * Holds a single shared preferred text encoding and converts between the library Encoding type and
 * java.nio Charset. Setting it through either setter changes the value every user of instance
 * sees.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;

import java.nio.charset.Charset;

class PreferredEncodingHolder extends HeaderBase implements IPreferredTextEncodingProvider {
    private PreferredEncodingHolder() {
    }

    /**
     * The private constructor makes this the only instance.
     */
    public final static PreferredEncodingHolder instance = new PreferredEncodingHolder();

    private Encoding encoding;

    {
        // Runs during construction, so instance already holds the platform-preferred default when
        // the class finishes loading.
        encoding = Encoding.getPreferredDefault();
    }

    @Override
    public final Charset getPreferredTextEncoding() {
        // Converts the stored Encoding to a Charset on each call, and setPreferredTextEncoding
        // converts back the other way.
        return CharsetResolver.resolveCharset(getEncoding());
    }

    @Override
    Encoding getEncoding() {
        return this.encoding;
    }


    @Override
    public final void setPreferredTextEncoding(Charset charset) {
        setEncoding(Encoding.fromCharset(charset));
    }

    @Override
    void setEncoding(Encoding value) {
        encoding = value;
    }
}
