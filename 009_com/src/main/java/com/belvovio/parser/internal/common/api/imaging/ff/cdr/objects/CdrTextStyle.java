/*
 * Holds the character and paragraph settings of a text run: font name, weight, size, alignment,
 * fill, outline, line spacing, indents, space before and column count. copy produces a new style
 * carrying these settings over, so a run can be changed without altering the style it was taken
 * from.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrTextStyle extends CdrIdentifiedObject {
    private String fontName;
    private short weight;
    private double fontSize;
    private int alignment;
    private Outline fill;
    private Pen outline;
    private int lineSpacing;
    private double rightIndent;
    private double spaceBefore;
    private double leftIndent;
    private int columnCount;

    /**
     * Leaves every field at its default, which means null references and zeros.
     */
    public CdrTextStyle() {
    }

    public final String getFontName() {
        return fontName;
    }

    public final void setFontName(String value) {
        fontName = value;
    }

    public final void setWeight(short value) {
        weight = value;
    }

    public final double getFontSize() {
        return fontSize;
    }

    public final void setFontSize(double value) {
        fontSize = value;
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setAlignment(int value) {
        alignment = value;
    }

    public final Outline getFill() {
        return fill;
    }

    public final void setFill(Outline value) {
        fill = value;
    }

    public final Pen getOutline() {
        return outline;
    }

    public final void setOutline(Pen value) {
        outline = value;
    }

    public final int getLineSpacing() {
        return lineSpacing;
    }

    public final void setLineSpacing(int value) {
        lineSpacing = value;
    }

    public final void setRightIndent(double value) {
        rightIndent = value;
    }

    public final void setSpaceBefore(double value) {
        spaceBefore = value;
    }

    public final void setLeftIndent(double value) {
        leftIndent = value;
    }

    public final void setColumnCount(int value) {
        columnCount = value;
    }

    /**
     * The copy is shallow: fill and outline refer to the same objects as the source, so only the
     * primitive fields and the immutable font name are independent. The inherited id is not copied
     * and stays 0 in the result.
     */
    public final CdrTextStyle copy() {
        CdrTextStyle result = new CdrTextStyle();
        result.outline = outline;
        result.lineSpacing = lineSpacing;
        result.weight = weight;
        result.fill = fill;
        result.spaceBefore = spaceBefore;
        result.fontName = fontName;
        result.fontSize = fontSize;
        result.alignment = alignment;
        result.leftIndent = leftIndent;
        result.columnCount = columnCount;
        result.rightIndent = rightIndent;
        return result;
    }
}
