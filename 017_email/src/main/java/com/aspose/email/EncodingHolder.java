/*
 * Single shared holder for the preferred text encoding, starting at the default code page. The
 * Charset getter and setter convert through CodePage, so every user of INSTANCE reads and changes
 * the same setting.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;

import java.nio.charset.Charset;

class EncodingHolder extends EncodingBase implements IPreferredTextEncodingProvider {

    public static EncodingHolder INSTANCE = new EncodingHolder();
    private CodePage encoding = CodePage.getDefault();

    private EncodingHolder() {
    }

    @Override
    public Charset getPreferredTextEncoding() {
        return CodePage.toCharset(getEncoding());
    }

    @Override
    public void setPreferredTextEncoding(Charset value) {
        setEncoding(CodePage.fromCharset(value));
    }

    @Override
    CodePage getEncoding() {
        return encoding;
    }

    @Override
    void setEncoding(CodePage value) {
        encoding = value;

    }
}
