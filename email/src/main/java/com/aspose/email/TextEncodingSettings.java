/*
 * Holds a single preferred text encoding in the static instance, starting from
 * TextEncoding.getPreferredDefault(). The Charset getter and setter convert to and from the stored
 * TextEncoding through getValue and setValue.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

class TextEncodingSettings extends StateHolderBase implements IPreferredTextEncodingProvider {
    private TextEncodingSettings() {
    }

    /**
     * The private constructor makes this the only object, so every caller shares one setting.
     */
    public static final TextEncodingSettings instance = new TextEncodingSettings();

    private TextEncoding encoding = TextEncoding.getPreferredDefault();

    public final Charset getPreferredTextEncoding() {
        return CharsetResolver.getCharset(getValue());
    }

    @Override
    TextEncoding getValue() {
        return encoding;
    }

    public final void setPreferredTextEncoding(Charset charset) {
        // The Charset is turned into a TextEncoding before it is stored.
        setValue(TextEncoding.fromCharset(charset));
    }

    @Override
    void setValue(TextEncoding encoding) {
        this.encoding = encoding;
    }
}
