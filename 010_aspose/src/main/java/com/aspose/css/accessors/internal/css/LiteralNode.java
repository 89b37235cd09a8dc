/*
 * Parses a style value into a Length once, at construction; isInteger reports whether that length
 * is auto.
 */
package com.aspose.css.accessors.internal.css;

public class LiteralNode extends SyntaxNode {
    public LiteralNode(com.aspose.css.StyleValue node) {
        super(node);
        value = Length.parse(node);
    }

    private Length value;

    public boolean isInteger() {
        return value.isAuto();
    }

    public Length getLength() {
        return value;
    }
}
