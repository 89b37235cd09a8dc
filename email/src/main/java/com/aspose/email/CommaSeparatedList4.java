/*
 * Parses a comma-separated string into a list of RequestContext items and turns that list back
 * into comma-joined text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList4 {
    private final List<RequestContext> items = new List<RequestContext>();
    
    public CommaSeparatedList4() {
    }
    
    public CommaSeparatedList4(String csl) {
        ValueTokenizer tokenizer = new ValueTokenizer(csl, ",");
        // Each token is unquoted before it is wrapped, so the list keeps the unquoted text.
        while (tokenizer.hasMoreTokens())
            items.addItem(new RequestContext(TextEscaper.unquote(tokenizer.nextToken())));
    }
    
    @Override
    public String toString() {
        TextBuffer buffer = new TextBuffer();
        // Each item is formatted by TextEscaper and followed by a comma. An empty list gives an
        // empty string, because the trim runs only when the buffer holds text.
        for (RequestContext item : items)
            buffer.append(TextEscaper.formatText(TextEscaper.toStringOrEmpty(item))).append(',');
        // Drop the trailing comma.
        return (buffer.getLength() > 0) ? buffer.substring(0, buffer.getLength() - 1) : buffer.toString();
    }
}
