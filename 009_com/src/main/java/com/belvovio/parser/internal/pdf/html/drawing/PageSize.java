package com.belvovio.parser.internal.pdf.html.drawing;

import com.belvovio.parser.internal.core.ported.pd.internal.guards.Guard;

/// <summary>
///     Represents the size of an object.
/// </summary>
public class PageSize implements Cloneable {
    /**
     * The constructor and setters reject null, so width and height are always set.
     */
    private DpiLength height;
    private DpiLength width;

    /// <summary>
    ///     Initializes a new instance of the <see cref="PageSize"/> class.
    /// </summary>
    public PageSize() {
        // A zero-by-zero size in pixels.
        this(0, 0);
    }

    /// <summary>
    ///     Initializes a new instance of the <see cref="PageSize"/> class
    ///     based on the width and height, in pixels, of the size.
    /// </summary>
    /// <param name="width">
    ///     The <em>width</em>, in pixels, of the size.
    /// </param>
    /// <param name="height">
    ///     The <em>height</em>, in pixels, of the size.
    /// </param>
    public PageSize(int width, int height) {
        // Both sides become pixel lengths at the default 72 dpi.
        this(Dimension2.pixels(width), Dimension2.pixels(height));
    }

    public PageSize(DpiLength width, DpiLength height) {
        // These checks fail with the parameter names, before the setters' generic "value" check.
        Guard.argumentNotNull(width, "width");
        Guard.argumentNotNull(height, "height");

        this.setWidth(width);
        this.setHeight(height);
    }

    /// <summary>
    ///     Gets the height of the size.
    /// </summary>
    public DpiLength getHeight() {
        return height;
    }

    public void setHeight(DpiLength value) {
        Guard.argumentNotNull(value, "value");

        height = value;
    }

    /// <summary>
    ///     Gets the width of the size.
    /// </summary>
    public DpiLength getWidth() {
        return width;
    }

    public void setWidth(DpiLength value) {
        Guard.argumentNotNull(value, "value");

        width = value;
    }

    /**
     * Rebuilds each side from its raw value and unit, so the resolution of the copy resets to 72
     * dpi.
     */
    public PageSize deepCopy() {
        final PageSize copy = (PageSize) this.memberwiseClone();
        copy.setWidth(new DpiLength(this.getWidth().getValue(), this.getWidth().getUnit()));
        copy.setHeight(new DpiLength(this.getHeight().getValue(), this.getHeight().getUnit()));

        return copy;
    }

    /**
     * PageSize implements Cloneable, so clone() does not throw; the result is shallow.
     */
    protected Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
