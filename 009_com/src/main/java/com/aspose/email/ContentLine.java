/*
 * Renders a named element as text. toString passes a t instance, in turn, the open token, a colon,
 * the name, the separator and the options, then a closing part, and returns that instance's
 * string.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;

// Element written as an opening line, its content and a closing line.
class ContentLine extends NamedElement {
    public ContentLine() {
        super(CONTENT_LINE_KIND);
    }

    public ContentLine(ItemContext context) {
        super(CONTENT_LINE_KIND, context);
    }

    @Override
    public String toString() {
        t text = new t();

        text.jv(openToken);
        text.V(':');
        text.jv(getName());
        text.jv(StringEncoder.separator);
        text.au(getOptions());

        // The closing part repeats colon, name and separator after closeToken, so both ends carry
        // the same name.
        text.jv(closeToken);
        text.V(':');
        text.jv(getName());
        text.jv(StringEncoder.separator);
        return text.toString();
    }
}
