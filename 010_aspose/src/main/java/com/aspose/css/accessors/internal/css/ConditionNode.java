/*
 * Sorts a style value into one of three flags and reads its four side lengths. The auto keyword
 * marks the node as default, with auto on every side. A property whose default code is 24 is
 * marked inline when it is an InsetRectValue and named otherwise, and its sides come from the
 * scaled paint of the value read as a paint holder. Any other value leaves all three flags false
 * and all four sides null.
 */
package com.aspose.css.accessors.internal.css;

public class ConditionNode extends SyntaxNode {
    public ConditionNode(com.aspose.css.StyleValue node) {
        super(node);
        if (node == com.aspose.css.CssKeywords.autoValue) {
            isDefault = true;
            top = Length.auto();
            right = Length.auto();
            bottom = Length.auto();
            left = Length.auto();
        } else if (((com.aspose.css.StyleProperty)node).getDefaultCode() == 24) {
            if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(node, com.aspose.css.handlers.values.InsetRectValue.class)) {
                isInline = true;
            } else {
                isNamed = true;
            }

            com.aspose.css.ScaledPaint scale = ((com.aspose.css.handlers.values.PaintHolder)node).getPaint();
            top = Length.parse(scale.getTop());
            right = Length.parse(scale.getRight());
            bottom = Length.parse(scale.getBottom());
            left = Length.parse(scale.getLeft());
        }
    }

    private boolean isDefault;
    private boolean isNamed;
    private boolean isInline;
    private com.aspose.accessors.TextRun top;

    public com.aspose.accessors.TextRun getTop() {
        return top;
    }

    private com.aspose.accessors.TextRun right;

    public com.aspose.accessors.TextRun getRight() {
        return right;
    }

    private com.aspose.accessors.TextRun bottom;

    public com.aspose.accessors.TextRun getBottom() {
        return bottom;
    }

    public com.aspose.accessors.TextRun getLeft() {
        return left;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isInline() {
        return isInline;
    }

    public boolean isNamed() {
        return isNamed;
    }
    private com.aspose.accessors.TextRun left;
}
