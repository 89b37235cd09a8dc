package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.core.engine.graphics.runtime.collections.Generic.ItemList;

/**
 * Style and position data for one text run. Layout results (x, y, character row and column,
 * widths, scale, segments) start unset and are filled in by setters after construction.
 */
public class StyledRun {
    private String name;
    private Font2 font;
    /**
     * 0 makes getLineHeight use the scaled font height; any other value makes it use fixedWidth.
     */
    private int widthMode;
    private Color2 style;
    private int startIndex;

    private int length;
    private double sizeFactor;

    private int lineHeight;
    private double x;

    private int charColumn;
    private double y;

    private int charRow;
    private int extra;
    private float sizeScale;

    private int fixedWidth;
    private double scale;
    private int[] charWidths;

    private int level;
    private ItemList<TextSegment> segments;
    private int index;

    // Initializes a new styled run.
    public StyledRun(String name, int index, Font2 font, Color2 style, int startIndex, int length, double sizeFactor,
                     int widthMode, int fixedWidth, float sizeScale, int lineHeight, int level) {
        this.name = name;
        this.font = font;
        // Stored through copy(), and getStyle also returns copy().
        this.style = style.copy();
        this.startIndex = startIndex;
        this.length = length;
        this.sizeFactor = sizeFactor;

        this.index = index;
        this.widthMode = widthMode;
        this.fixedWidth = fixedWidth;
        this.sizeScale = sizeScale;
        this.lineHeight = lineHeight;

        this.level = level;
    }

    /**
     * The startIndex argument becomes the new run's index. The new run keeps the source's
     * startIndex, length and other metrics.
     */
    public StyledRun(StyledRun run, int startIndex, String name) {
        this(name, startIndex, run.font, run.getStyle(), run.startIndex, run.length,
                run.sizeFactor, run.widthMode, run.fixedWidth, run.sizeScale, run.lineHeight, run.level);
    }

    /**
     * Gets the name of the Run.
     *
     * @return The name of the Run.
     */
    public final String getName() {
        return this.name;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int value) {
        this.index = value;
    }

    /**
     * Gets the font of the line.
     *
     * @return The font of the line.
     */
    public final Font2 getFont() {
        return this.font;
    }

    /**
     * Gets the line color.
     *
     * @return The line color.
     */
    public final Color2 getStyle() {
        return this.style.copy();
    }

    /**
     * Gets the line length.
     *
     * @return The line length.
     */
    public final int getLength() {
        return this.length;
    }

    /**
     * Gets the line size factor.
     *
     * @return The line size factor.
     */
    public final double getSizeFactor() {
        return this.sizeFactor;
    }

    /**
     * Gets the line level.
     *
     * @return The line level.
     */
    public final int getLevel() {
        return this.level;
    }

    /**
     * Gets the line font height scaled by the size scale.
     *
     * @return The line font height.
     */
    public final int getFontHeight() {
        // Font size times sizeScale, converted to int; a size of 12 with a scale of 1.5 gives 18.
        return ValueConverter.toInt32(Float.valueOf(this.font.getSize() * this.sizeScale));
    }

    /**
     * Gets the line height.
     *
     * @return The line height.
     */
    public final int getLineHeight() {
        // fixed line height or automatic line height?
        return this.widthMode == 0 ? this.getFontHeight() : this.fixedWidth;
    }

    /**
     * Gets the line height given to the constructor.
     *
     * @return The line height given to the constructor.
     */
    public final int getX() {
        // Returns the lineHeight constructor argument, not the x field. x is read through
        // getColumn.
        return this.lineHeight;
    }

    /**
     * Gets the line row.
     *
     * @return The line row.
     */
    public final int getY() {
        // Returns the field set by setExtra. The y field is read through getRow and written by
        // setY.
        return this.extra;
    }

    /**
     * Sets the line row.
     *
     * @param value The line row.
     */
    public final void setExtra(int value) {
        this.extra = value;
    }

    /**
     * Gets the line column.
     *
     * @return The line column.
     */
    public final double getColumn() {
        return this.x;
    }

    /**
     * Sets the line column.
     *
     * @param value The line column.
     */
    public final void setX(double value) {
        this.x = value;
    }

    /**
     * Gets the line row.
     *
     * @return The line row.
     */
    public final double getRow() {
        return this.y;
    }

    /**
     * Sets the line row.
     *
     * @param value The line row.
     */
    public final void setY(double value) {
        this.y = value;
    }

    /**
     * Gets the line character column.
     *
     * @return The line character column.
     */
    public final int getCharColumn() {
        return this.charColumn;
    }

    /**
     * Sets the line character column.
     *
     * @param value The line character column.
     */
    public final void setCharColumn(int value) {
        this.charColumn = value;
    }

    /**
     * Gets the line character row.
     *
     * @return The line character row.
     */
    public final int getCharRow() {
        return this.charRow;
    }

    /**
     * Sets the line character row.
     *
     * @param value The line character row.
     */
    public final void setCharRow(int value) {
        this.charRow = value;
    }

    /**
     * Gets the line character widths.
     *
     * @return The line character widths.
     */
    public final int[] getCharWidths() {
        // Null until setCharWidths is called; the array is shared, not copied.
        return this.charWidths;
    }

    /**
     * Sets the line character widths.
     *
     * @param value The line character widths.
     */
    public final void setCharWidths(int[] value) {
        this.charWidths = value;
    }

    /**
     * Gets the line scale.
     *
     * @return The line scale.
     */
    public final double getScale() {
        return this.scale;
    }

    /**
     * Sets the line scale.
     *
     * @param value The line scale.
     */
    public final void setScale(double value) {
        this.scale = value;
    }

    /**
     * Gets an array of the line's segments.
     *
     * @return Returns an array of the line's segments, or null if none.
     */
    public final ItemList<TextSegment> getSegments() {
        // Null until setSegments is called; the list is shared, not copied.
        return this.segments;
    }

    /**
     * Sets an array of the line's segments.
     *
     * @param value An array of the line's segments.
     */
    public final void setSegments(ItemList<TextSegment> value) {
        this.segments = value;
    }
}
