/*
 * Renders the value as a block: a begin keyword line with the type name, then the body, then an
 * end keyword line with the same type name, each keyword line closed by TextEncoder.LINE_BREAK.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class VCardStructuredField extends HeaderValue2 {
    public VCardStructuredField() {
        super(DEFAULT_KIND);
    }

    public VCardStructuredField(HeaderCollection2 headers) {
        super(DEFAULT_KIND, headers);
    }

    @Override
    public String toString() {
        TextBuilder res = new TextBuilder();
        res.append(beginKeyword);
        res.appendChar(':');
        res.append(this.getTypeName());
        res.append(TextEncoder.LINE_BREAK);
        // The body is appended unchanged, so it must end with its own line break for the end
        // keyword to start a new line.
        res.append(this.getBody());
        res.append(endKeyword);
        res.appendChar(':');
        res.append(this.getTypeName());
        res.append(TextEncoder.LINE_BREAK);
        return res.toString();
    }
}
