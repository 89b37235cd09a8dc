/*
 * Parses a style value into a Length at construction. isInteger reports whether it is none, and
 * getLength returns it as a TextRun.
 */
package com.aspose.css.accessors.internal.css;

public class SimpleNode extends SyntaxNode {
    public SimpleNode(com.aspose.css.StyleValue node) {
        super(node);
        value = Length.parse(node);
    }

    private Length value;

    public boolean isInteger() {
        return value.isNone();
    }

    public com.aspose.accessors.TextRun getLength() {
        return value;
    }
}
