/*
 * Holds text in an HtmlStringBuilder together with an optional encoding and name. toString returns
 * only the buffered text. The string constructor seeds the buffer, and later appends go through
 * getBuffer.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;

class LineBuffer {

    private final HtmlStringBuilder buffer = new HtmlStringBuilder();
    /**
     * Null unless set by the encoding constructor or setEncoding.
     */
    private AsciiEncoder encoding;
    private String name;

    public LineBuffer() {
    }

    public LineBuffer(String line) {
        getBuffer().append(line);
    }

    public LineBuffer(AsciiEncoder encoding) {
        setEncoding(encoding);
    }

    public final HtmlStringBuilder getBuffer() {
        return buffer;
    }

    public final AsciiEncoder getEncoding() {
        return encoding;
    }

    public final void setEncoding(AsciiEncoder encoding) {
        this.encoding = encoding;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return getBuffer().toString();
    }

}
