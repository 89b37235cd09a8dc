package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

/**
 * Represents an EMF record with bounds, integer parameters, a matrix and bitmap information.
 */
public final class PenPaletteRecord extends RecordBase {
    /**
     * The bounds field.
     */
    private final Rectangle2 bounds = new Rectangle2();

    /**
     * The left value.
     */
    private int left;
    /**
     * The top value.
     */
    private int top;
    /**
     * The right value.
     */
    private int right;
    /**
     * The bottom value.
     */
    private int bottom;
    /**
     * The style value.
     */
    private int style;
    /**
     * The x value.
     */
    private int x;
    /**
     * The y value.
     */
    private int y;

    /**
     * The pen matrix.
     */
    private Matrix pen;

    /**
     * The cx value.
     */
    private int cx;
    /**
     * The cy value.
     */
    private int cy;
    /**
     * The flags value.
     */
    private int flags;
    /**
     * The mode value.
     */
    private int mode;
    /**
     * The palette value.
     */
    private WmfBitmapInfo palette;

    /**
     * Initializes a new instance of the PenPaletteRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public PenPaletteRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Gets the bounds.
     *
     * @return The bounds.
     */
    public Rectangle2 getBounds() {
        return this.bounds;
    }

    /**
     * Sets the bounds by copying the specified value.
     *
     * @param value The bounds to copy.
     */
    public void setBounds(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    /**
     * Gets the left.
     *
     * @return The left.
     */
    public int getLeft() {
        return this.left;
    }

    /**
     * Sets the left.
     *
     * @param value The left.
     */
    public void setLeft(int value) {
        this.left = value;
    }

    /**
     * Gets the top.
     *
     * @return The top.
     */
    public int getTop() {
        return this.top;
    }

    /**
     * Sets the top.
     *
     * @param value The top.
     */
    public void setTop(int value) {
        this.top = value;
    }

    /**
     * Gets the right.
     *
     * @return The right.
     */
    public int getRight() {
        return this.right;
    }

    /**
     * Sets the right.
     *
     * @param value The right.
     */
    public void setRight(int value) {
        this.right = value;
    }

    /**
     * Gets the bottom.
     *
     * @return The bottom.
     */
    public int getBottom() {
        return this.bottom;
    }

    /**
     * Sets the bottom.
     *
     * @param value The bottom.
     */
    public void setBottom(int value) {
        this.bottom = value;
    }

    /**
     * Gets the style.
     *
     * @return The style.
     */
    public int getStyle() {
        return this.style;
    }

    /**
     * Sets the style.
     *
     * @param value The style.
     */
    public void setStyle(int value) {
        this.style = value;
    }

    /**
     * Gets the x.
     *
     * @return The x.
     */
    public int getX() {
        return this.x;
    }

    /**
     * Sets the x.
     *
     * @param value The x.
     */
    public void setX(int value) {
        this.x = value;
    }

    /**
     * Gets the y.
     *
     * @return The y.
     */
    public int getY() {
        return this.y;
    }

    /**
     * Sets the y.
     *
     * @param value The y.
     */
    public void setY(int value) {
        this.y = value;
    }

    /**
     * Gets the pen.
     *
     * @return The pen.
     */
    public Matrix getPen() {
        return this.pen;
    }

    /**
     * Sets the pen.
     *
     * @param value The pen.
     */
    public void setPen(Matrix value) {
        this.pen = value;
    }

    /**
     * Gets the cx.
     *
     * @return The cx.
     */
    public int getCx() {
        return this.cx;
    }

    /**
     * Sets the cx.
     *
     * @param value The cx.
     */
    public void setCx(int value) {
        this.cx = value;
    }

    /**
     * Gets the cy.
     *
     * @return The cy.
     */
    public int getCy() {
        return this.cy;
    }

    /**
     * Sets the cy.
     *
     * @param value The cy.
     */
    public void setCy(int value) {
        this.cy = value;
    }

    /**
     * Gets the flags.
     *
     * @return The flags.
     */
    public int getFlags() {
        return this.flags;
    }

    /**
     * Sets the flags.
     *
     * @param value The flags.
     */
    public void setFlags(int value) {
        this.flags = value;
    }

    /**
     * Gets the mode.
     *
     * @return The mode.
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * Sets the mode.
     *
     * @param value The mode.
     */
    public void setMode(int value) {
        this.mode = value;
    }

    /**
     * Gets the palette.
     *
     * @return The palette.
     */
    public WmfBitmapInfo getPalette() {
        return this.palette;
    }

    /**
     * Sets the palette.
     *
     * @param value The palette.
     */
    public void setPalette(WmfBitmapInfo value) {
        this.palette = value;
    }
}
