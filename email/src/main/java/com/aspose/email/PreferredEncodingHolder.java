/*
 * Shared holder of the preferred text encoding, which starts as UTF-8. The Charset getter and
 * setter convert to and from the internal TextEncoding, which other code reads directly.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;

import java.nio.charset.Charset;

/// <summary>
/// Preferred message text encoding provider.
/// </summary>
final class PreferredEncodingHolder implements IPreferredTextEncodingProvider, PreferredEncodingProvider {
    /**
     * The constructor is private, so this field is the one instance. Its mutable encoding field
     * means a change is seen by every user.
     */
    public static PreferredEncodingHolder INSTANCE = new PreferredEncodingHolder();

    private TextEncoding preferredEncoding = com.aspose.email.private_.encoding.TextEncoding.getUtf8();

    private PreferredEncodingHolder() {
    }

    @Override
    public final Charset getPreferredTextEncoding() {
        return getPreferredTextEncodingInternal().getCharset();
    }

    @Override
    public final void setPreferredTextEncoding(Charset newValue) {
        // The getter later returns the charset of this converted encoding.
        TextEncoding encoding = com.aspose.email.private_.encoding.TextEncoding.forCharset(newValue);
        this.preferredEncoding = encoding;
    }

    public final TextEncoding getPreferredTextEncodingInternal() {
        return this.preferredEncoding;
    }
}
