/*
 * Carries the optional encoding for type-30 strings; when it is null, readers use
 * EncodingUtils.getDefaultCharset instead.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;

final class ReaderContext {

    private l encoding;

    public final l getEncoding() {
        return encoding;
    }

    public final void setEncoding(l value) {
        this.encoding = value;
    }

    public ReaderContext() {
    }
}
