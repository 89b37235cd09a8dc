/*
 * Stores the four edges of a box as mutable doubles and offers a deep copy that duplicates all
 * four.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.core.formats.pd.internal.ms.System.DeepCloneable;
import com.belvovio.parser.internal.core.formats.pd.internal.util.ContentOperatorSet;

public final class TextState implements DeepCloneable {
    private double left;
    private double right;
    private double top;
    private double bottom;
    private static final ContentOperatorSet boxKeys = new ContentOperatorSet("Left", "Right", "Top", "Bottom");

    /**
     * A default instance has all four edges at 0.0.
     */
    public TextState() {
    }

    /**
     * Arguments come in left, bottom, right, top order, not field order, and nothing checks that
     * left <= right or bottom <= top.
     */
    public TextState(double left, double bottom, double right, double top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    public double getLeft() {
        return this.left;
    }

    public void setLeft(double value) {
        this.left = value;
    }

    public double getRight() {
        return this.right;
    }

    public void setRight(double right) {
        this.right = right;
    }

    public double getTop() {
        return this.top;
    }

    public void setTop(double value) {
        this.top = value;
    }

    public double getBottom() {
        return this.bottom;
    }

    public void setBottom(double bottom) {
        this.bottom = bottom;
    }

    @Override
    public Object deepClone() {
        TextState instance = new TextState();
        instance.setLeft(this.getLeft());
        instance.setRight(this.getRight());
        instance.setTop(this.getTop());
        instance.setBottom(this.getBottom());
        return instance;
    }
}
