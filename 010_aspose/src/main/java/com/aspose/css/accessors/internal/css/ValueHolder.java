/*
 * Reads the node's color source once, at construction, and keeps it; getColor returns that
 * holder's node as a color value.
 */
package com.aspose.css.accessors.internal.css;

public class ValueHolder extends SyntaxNode {
    public ValueHolder(com.aspose.css.StyleValue node) {
        super(node);
        holder = getValue();
    }

    public com.aspose.slides.internal.system.drawing.ColorValue getColor()
    {
        return holder.getNode();
    }

    private com.aspose.css.ColorSource holder;

    public com.aspose.css.ColorSource getHolder() {
        return holder;
    }
}
