package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * A laid-out piece of text with its bounds and vertical metrics. After construction only top can
 * change.
 */
public class TextSegment {
    private Point2 origin;

    private int[] charCodes;

    private Rectangle2 bounds;

    private String text;

    private double leftIndent;

    private double ascent;

    private double top;

    private double descent;

    private double spacing;

    /**
     * Create a text segment.
     *
     * @param text     The segment text.
     * @param charCodes The segment character codes.
     * @param bounds   The segment bounds.
     * @param leftIndent The segment left indent.
     * @param top      The segment top position.
     * @param ascent The segment ascent.
     * @param descent The segment descent.
     * @param spacing  The segment spacing.
     */
    public TextSegment(String text, int[] charCodes, Rectangle2 bounds, double leftIndent, double top, double ascent,
                       double descent, double spacing) {
        this.origin = new Point2();
        this.text = text;
        // The array is kept as given and returned by getCharCodes, so changes by the caller show
        // through.
        this.charCodes = charCodes;
        // Stored through copy(), and getBounds also returns copy(), so readers never get the
        // stored instance.
        this.bounds = bounds.copy();
        this.leftIndent = leftIndent;
        this.top = top;
        this.ascent = ascent;
        this.descent = descent;
        this.spacing = spacing;
    }

    /**
     * Gets the segment character codes.
     *
     * @return Returns the segment character codes.
     */
    public final int[] getCharCodes() {
        return this.charCodes;
    }

    /**
     * Gets the segment bounds.
     *
     * @return Returns the segment bounds.
     */
    public final Rectangle2 getBounds() {
        return this.bounds.copy();
    }

    /**
     * Gets the segment text.
     *
     * @return Returns the segment text.
     */
    public final String getText() {
        return this.text;
    }

    /**
     * Gets the segment width.
     *
     * @return Returns the segment width.
     */
    public final int getIntWidth() {
        Rectangle2 bounds = this.getBounds();
        // Only a positive left indent adds width. With width 40, an indent of 5 gives 45 and an
        // indent of -3 gives 40.
        return TypeHelper.toInt32(bounds.getWidth() + (this.leftIndent > 0 ? this.leftIndent : 0));
    }

    /**
     * Gets the segment left indent.
     *
     * @return Returns the segment left indent.
     */
    public final double getLeftIndent() {
        return this.leftIndent;
    }

    /**
     * Gets the segment top position.
     *
     * @return Returns the segment top position.
     */
    public final double getTop() {

        return this.top;
    }

    /**
     * Sets the segment top position.
     *
     * @param value Sets the segment top position.
     */
    public final void setTop(double value) {
        this.top = value;
    }

    /**
     * Gets the segment descent.
     *
     * @return Returns the segment descent.
     */
    public final double getDescent() {
        return this.descent;
    }

    /**
     * Gets the segment spacing.
     *
     * @return Returns the segment spacing.
     */
    public final double getSpacing() {
        return this.spacing;
    }
}
