/*
 * Holds an optional GraphicsState for each of the four sides, left, right, top and bottom, each
 * null until set, and produces copies through deepClone.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.DeepCloneable;
import com.belvovio.parser.internal.vendor.pdf.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.vendor.pdf.pd.internal.util.ValueConverter;

public final class Shading implements DeepCloneable {
    public Shading() {
    }

    private GraphicsState left;
    private GraphicsState right;
    private GraphicsState top;
    private GraphicsState bottom;
    private static final ContentOperatorSet propertyNames = new ContentOperatorSet(
            "RoundedBorderRadius",
            "Left",
            "Right",
            "Top",
            "Bottom",
            "All"
    );

    public GraphicsState getLeft() {
        return this.left;
    }

    public void setLeft(GraphicsState value) {
        this.left = value;
    }

    public GraphicsState getRight() {
        return this.right;
    }

    public void setRight(GraphicsState value) {
        this.right = value;
    }

    public GraphicsState getTop() {
        return this.top;
    }

    public void setTop(GraphicsState value) {
        this.top = value;
    }

    public GraphicsState getBottom() {
        return this.bottom;
    }

    public void setBottom(GraphicsState value) {
        this.bottom = value;
    }

    @Override
    public Object deepClone() {
        // Starts from a fresh instance whose sides are all null and clones only the sides that are
        // set, so a null side stays null in the copy and a set side receives the object returned
        // by that side's own deepClone.
        Shading result = new Shading();
        if (this.getLeft() != null) {
            // deepClone is typed to return Object, so tryCast narrows the result back to
            // GraphicsState before it is stored.
            result.setLeft(ValueConverter.tryCast(this.getLeft().deepClone(), GraphicsState.class));
        }

        if (this.getRight() != null) {
            result.setRight(ValueConverter.tryCast(this.getRight().deepClone(), GraphicsState.class));
        }

        if (this.getTop() != null) {
            result.setTop(ValueConverter.tryCast(this.getTop().deepClone(), GraphicsState.class));
        }

        if (this.getBottom() != null) {
            result.setBottom(ValueConverter.tryCast(this.getBottom().deepClone(), GraphicsState.class));
        }

        return result;
    }
}
