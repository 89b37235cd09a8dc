/*
 * Holds text gathered in a t buffer beside an optional l body and a label. The text constructor
 * passes its argument to buffer.jv, while the l constructor only sets body; toString returns the
 * buffer's text alone, without body or label.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;

class ContentHolder2 
{
    private final t buffer = new t();

    private l body;

    public ContentHolder2() {}

    public ContentHolder2(String text) {
    	buffer.jv(text);
    }

    public ContentHolder2(l source) {
        setBody(source);
    }

    public final t getBuffer() {
        return buffer;
    }

    public final l getBody() {
        return body;
    }

    public final void setBody(l value) {
        body = value;
    }

    private String label;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    @Override
    public String toString() {
        return getBuffer().toString();
    }
}
