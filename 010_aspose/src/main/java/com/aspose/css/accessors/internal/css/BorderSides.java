/*
 * Wraps a style value as four side lengths. The auto keyword gives an auto length on every side.
 * Any other value is read as a paint holder, and its scaled paint supplies the top, right, bottom
 * and left entries, each parsed into a Length.
 */
package com.aspose.css.accessors.internal.css;

public class BorderSides extends SyntaxNode {
    private Length top;

    public Length getTop() {
        return top;
    }

    private Length right;

    public Length getRight() {
        return right;
    }

    private Length bottom;

    public Length getBottom() {
        return bottom;
    }

    private Length left;

    public Length getLeft() {
        return left;
    }

    public BorderSides(com.aspose.css.StyleValue node) {
        super(node);
        if (node == com.aspose.css.CssKeywords.autoValue) {
            top = Length.auto();
            right = Length.auto();
            bottom = Length.auto();
            left = Length.auto();
            return;
        }

        // A non-auto value that is not a PaintHolder makes this cast throw ClassCastException.
        com.aspose.css.ScaledPaint scale = ((com.aspose.css.handlers.values.PaintHolder)node).getPaint();
        top = Length.parse(scale.getTop());
        right = Length.parse(scale.getRight());
        bottom = Length.parse(scale.getBottom());
        left = Length.parse(scale.getLeft());
    }
}
