/*
 * Holds four side runs of a border, a fill holder and a visibility flag as a plain mutable record,
 * with no checks in any getter or setter. The constructor sets nothing, so the sides and fill
 * start null and visibility starts false until a caller assigns them.
 */
package com.aspose.css.accessors.internal.css;

public class BorderStyles {
    private com.aspose.accessors.TextRun top;
    public com.aspose.accessors.TextRun getTop() {
        return top;
    }

    public void setTop(com.aspose.accessors.TextRun value) {
        top = value;
    }


    private com.aspose.accessors.TextRun right;
    public com.aspose.accessors.TextRun getRight() {
        return right;
    }

    public void setRight(com.aspose.accessors.TextRun value) {
        right = value;
    }


    private com.aspose.accessors.TextRun bottom;
    public com.aspose.accessors.TextRun getBottom() {
        return bottom;
    }

    public void setBottom(com.aspose.accessors.TextRun value) {
        bottom = value;
    }


    private com.aspose.accessors.TextRun left;
    public com.aspose.accessors.TextRun getLeft() {
        return left;
    }

    public void setLeft(com.aspose.accessors.TextRun value) {
        left = value;
    }


    private ValueHolder fill;
    public ValueHolder getFill() {
        return fill;
    }

    public void setFill(ValueHolder value) {
        fill = value;
    }


    private boolean visible;
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

}
