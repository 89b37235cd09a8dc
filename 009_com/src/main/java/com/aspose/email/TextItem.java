/*
 * A node whose text is a Uri: a string argument is first run through StringEncoder, and getText
 * returns the Uri's string form.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.Uri;

class TextItem extends BaseNode {

    private final Uri text;

    public TextItem(String stringValue) {
        this(new Uri(StringEncoder.encode(stringValue), 0));
    }

    public TextItem(Uri uriValue) {
        super(TEXT_ITEM);
        text = uriValue;
    }

    @Override
    protected String getText() {
        return text.toString();
    }
}
