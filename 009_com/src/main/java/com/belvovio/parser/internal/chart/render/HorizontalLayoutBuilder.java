/*
 * Paragraph layout settings, each with a getter and a setter: an int alignment; float line
 * spacing, space before and after, indents and tab offset; byte margins on four sides; and an int
 * tab count. Tab stops are reached through getTabStops only.
 */
package com.belvovio.parser.internal.chart.render;

public interface HorizontalLayoutBuilder {
    int getAlignment();

    void setAlignment(int value);

    float getLineSpacing();

    void setLineSpacing(float value);

    float getSpaceBefore();

    void setSpaceBefore(float value);

    float getSpaceAfter();

    void setSpaceAfter(float value);

    /**
     * Margins are Java bytes, so each holds -128 to 127, unlike the float spacing and indent
     * values.
     */
    byte getLeftMargin();

    void setLeftMargin(byte value);

    byte getRightMargin();

    void setRightMargin(byte value);

    byte getTopMargin();

    void setTopMargin(byte value);

    byte getBottomMargin();

    void setBottomMargin(byte value);

    float getIndent();

    void setIndent(float value);

    float getFirstIndent();

    void setFirstIndent(float value);

    float getHangingIndent();

    void setHangingIndent(float value);

    float getTabOffset();

    void setTabOffset(float value);

    TabStopCollection getTabStops();

    int getTabCount();

    void setTabCount(int value);
}
