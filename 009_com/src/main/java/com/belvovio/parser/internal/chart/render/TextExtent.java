/*
 * Records the start and estimated end of a text token as a character index and a horizontal
 * position.
 */
package com.belvovio.parser.internal.chart.render;

final class TextExtent
{
    private final int startIndex;
    private final float startPos;
    private final int endIndex;
    private final float endPos;

    public TextExtent(TextToken token, int tokenIndex, float tokenPos)
    {
        startIndex = tokenIndex;
        startPos = tokenPos;

        // Every character is given the same width: the token's spacing in pixels at 96 dpi when
        // its spacing type is non-zero, otherwise the font's average width. Example: 3 characters
        // of width 7 starting at 10 end at 31, and the end index is the start plus 3.
        float widthNear = token.getSpacing().getType() != 0 ?
                token.getSpacing().toPixels(96.0F) :
                token.style.fontMetrics.getAverageWidth();
        endIndex = startIndex + token.getSegment().text.length();
        endPos = startPos + token.getSegment().text.length() * widthNear;
    }

    /**
     * Creates an empty extent whose end equals its start.
     */
    public TextExtent(int index, float pos)
    {
        startIndex = index;
        endIndex = startIndex;
        startPos = pos;
        endPos = startPos;
    }

    public final int getEndIndex()
    {
        return endIndex;
    }

    public final float getEndPos()
    {
        return endPos;
    }
}
