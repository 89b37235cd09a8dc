/*
 * Mutable holder for the encoding used to decode 8-bit strings; it is null until setEncoding is
 * called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

final class CodePageHolder {
    private TextEncoding encoding;

    public final TextEncoding getEncoding() {
        return this.encoding;
    }

    public final void setEncoding(TextEncoding encoding) {
        this.encoding = encoding;
    }

    public CodePageHolder() {
    }
}
