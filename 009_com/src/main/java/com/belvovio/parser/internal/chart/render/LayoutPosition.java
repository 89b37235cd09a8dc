/*
 * Exposes a PositionCursor through the TextPosition interface. Each instance holds its own cursor
 * field, filled through copyTo at construction. The static factories place the cursor at the
 * document's start or end, and getLeading, getTrailing and getMiddle return new LayoutPositions
 * built from the corresponding cursors.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class LayoutPosition implements TextPosition
{
    private final PositionCursor state = new PositionCursor();

    public static LayoutPosition ofStart(TextContainer document)
    {
        return new LayoutPosition(PositionCursor.atStart(document).cloneCursor());
    }

    public static LayoutPosition ofEnd(TextContainer document)
    {
        return new LayoutPosition(PositionCursor.atEnd(document).cloneCursor());
    }

    private LayoutPosition(PositionCursor position)
    {
        position.copyTo(state);
    }

    @Override
    public final TextOrigin getOrigin()
    {
        return state.getOrigin();
    }

    @Override
    public final byte getFlags()
    {
        return state.getFlags();
    }

    @Override
    public final char getSymbol()
    {
        return state.getSymbol();
    }

    @Override
    public final int getOffset()
    {
        return state.getOffset();
    }

    @Override
    public final int getLength()
    {
        return state.getCharIndex();
    }

    @Override
    public final TextPosition getLeading()
    {
        return new LayoutPosition(state.getLeading().cloneCursor());
    }

    @Override
    public final TextPosition getTrailing()
    {
        return new LayoutPosition(state.getTrailing().cloneCursor());
    }

    @Override
    public final TextPosition getMiddle()
    {
        return new LayoutPosition(state.getMiddle().cloneCursor());
    }

    /**
     * The argument must be a LayoutPosition; any other TextPosition implementation makes the cast
     * throw a ClassCastException. The same holds for contains.
     */
    @Override
    public final boolean equalsRange(TextPosition other)
    {
        return PositionCursor.equalsRange(state, ((LayoutPosition) other).state);
    }

    @Override
    public final boolean contains(TextPosition point)
    {
        return PositionCursor.contains(state, ((LayoutPosition) point).state);
    }

    /**
     * Prints the paragraph and character indexes, for example P: 2, Ch: 5.
     */
    @Override
    public String toString()
    {
        return StringHelper.format("P: {0}, Ch: {1}", state.getParagraphIndex(), state.getCharIndex());
    }
}
