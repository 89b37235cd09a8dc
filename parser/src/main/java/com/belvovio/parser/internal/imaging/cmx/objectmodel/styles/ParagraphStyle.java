package com.belvovio.parser.internal.imaging.cmx.objectmodel.styles;

/**
 * 
 * Paragraph style
 *
 */
public class ParagraphStyle
{
    /**
     * Gets or sets the space before.
     */
    private float spaceBefore;

    /**
     * Gets or sets the space after.
     */
    private float spaceAfter;

    /**
     * Gets or sets the indent.
     */
    private float indent;

    /**
     * Gets or sets the line spacing.
     */
    private float lineSpacing;

    /**
     * Gets or sets the alignment.
     */
    private int horizontalAlignment;

    /**
     * Gets or sets the space before.
     */
    public final float getSpaceBefore() {
        // Plain holder. Every field starts at 0 and setters accept any value, including negative
        // spacing or indent. Unlike the other styles it has no toString override.
        return this.spaceBefore;
    }

    public final void setSpaceBefore(float value) {
        this.spaceBefore = value;
    }

    /**
     * Gets or sets the space after.
     */
    public final float getSpaceAfter() {
        return this.spaceAfter;
    }

    public final void setSpaceAfter(float value) {
        this.spaceAfter = value;
    }

    /**
     * Gets or sets the indent.
     */
    public final float getIndent() {
        return this.indent;
    }

    public final void setIndent(float value) {
        this.indent = value;
    }

    /**
     * Gets or sets the line spacing.
     */
    public final float getLineSpacing() {
        return this.lineSpacing;
    }

    public final void setLineSpacing(float value) {
        this.lineSpacing = value;
    }

    /**
     * Gets or sets the alignment.
     */
    public final int getHorizontalAlignment() {
        // Alignment is kept as a raw int; nothing here limits it to known values.
        return this.horizontalAlignment;
    }

    public final void setHorizontalAlignment(int value) {
        this.horizontalAlignment = value;
    }

}
