/*
 * Holds four non-null LengthOrAuto sides for an element. Each setter rejects null, so a side can
 * never be missing. deepCopy starts from a shallow clone and then replaces every side with a new
 * instance, so the copy shares no side objects with the source.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

import com.belvovio.parser.internal.core.ported.pd.internal.guards.Guard;

/// <summary>
///     Represents the margins of an element.
/// </summary>
public class Margins implements Cloneable {
    private LengthOrAuto left;
    private LengthOrAuto top;
    private LengthOrAuto right;
    private LengthOrAuto bottom;

    /// <summary>
    ///     Initializes a new instance of the <see cref="Margins"/> class.
    /// </summary>
    public Margins() {
        this(
                new LengthOrAuto(),
                new LengthOrAuto(),
                new LengthOrAuto(),
                new LengthOrAuto());
    }

    private Margins(LengthOrAuto left, LengthOrAuto top, LengthOrAuto right, LengthOrAuto bottom) {
        // Each side goes through its guarded setter, so the constructor rejects null sides in the
        // same way later assignments do.
        this.setTop(top);
        this.setRight(right);
        this.setBottom(bottom);
        this.setLeft(left);
    }

    /// <summary>
    ///     Gets the top margin value.
    /// </summary>
    public LengthOrAuto getTop() {
        return this.top;
    }

    public void setTop(LengthOrAuto value) {
        Guard.argumentNotNull(value, "value");

        this.top = value;
    }

    /// <summary>
    ///     Gets the right margin value.
    /// </summary>
    public LengthOrAuto getRight() {
        return this.right;
    }

    public void setRight(LengthOrAuto value) {
        Guard.argumentNotNull(value, "value");

        this.right = value;
    }

    /// <summary>
    ///     Gets the bottom margin value.
    /// </summary>
    public LengthOrAuto getBottom() {
        return this.bottom;
    }

    public void setBottom(LengthOrAuto value) {
        Guard.argumentNotNull(value, "value");

        this.bottom = value;
    }

    /// <summary>
    ///     Gets the left margin value.
    /// </summary>
    public LengthOrAuto getLeft() {
        return this.left;
    }

    public void setLeft(LengthOrAuto value) {
        Guard.argumentNotNull(value, "value");

        this.left = value;
    }

    public Margins deepCopy() {
        final Margins copy = (Margins) this.memberwiseClone();
        // An auto side stays auto. Any other side is converted to points and rebuilt as a new
        // point length at the default 72 dpi, so the copy's sides are always in points whatever
        // unit and dpi the source used.
        copy.setLeft(this.getLeft().isAuto()
                ? new LengthOrAuto()
                : LengthOrAuto.of(Dimension2.points(this.getLeft().getLength().convertTo(CssUnit.PT))));
        copy.setRight(this.getRight().isAuto()
                ? new LengthOrAuto()
                : LengthOrAuto.of(Dimension2.points(this.getRight().getLength().convertTo(CssUnit.PT))));
        copy.setTop(this.getTop().isAuto()
                ? new LengthOrAuto()
                : LengthOrAuto.of(Dimension2.points(this.getTop().getLength().convertTo(CssUnit.PT))));
        copy.setBottom(this.getBottom().isAuto()
                ? new LengthOrAuto()
                : LengthOrAuto.of(Dimension2.points(this.getBottom().getLength().convertTo(CssUnit.PT))));

        return copy;
    }

    /**
     * Object.clone makes a shallow copy. Since Margins implements Cloneable, the checked exception
     * is only wrapped to satisfy the compiler.
     */
    protected Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
