/*
 * Text node that stores a y value, building one from StringEncoder's encoding when given a String,
 * and returns that value's toString as its text.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.y;

class TextNode extends NodeBase
{
    private final y text;

    public TextNode(String value) {
        this(new y(StringEncoder.encode(value), 0));
    }

    public TextNode(y value) {
        super(DEFAULT);
        this.text = value;
    }

	@Override
    protected String getText() {
        return text.toString();
    }
}
