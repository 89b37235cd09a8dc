/*
 * Reads a style value in one of two ways. The initial keyword sets the default flag and leaves the
 * index at 0. Any other value is parsed as a Length, and its size is converted to an int index.
 */
package com.aspose.css.accessors.internal.css;

public class FlagNode extends SyntaxNode {
    public FlagNode(com.aspose.css.StyleValue node) {
        super(node);
        if (node == com.aspose.css.CssKeywords.initialValue) {
            isDefault = true;
        } else {
            index = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt((Length.parse(node).getSize()), 13);
        }
    }

    private boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
