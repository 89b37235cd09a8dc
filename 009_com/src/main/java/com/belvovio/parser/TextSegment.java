package com.belvovio.parser;

/**
 * A span of text given by a start index and a length.
 */
final class TextSegment
{
    private int position;

    private int length;

	/**
	 * Initializes a new instance of the {@link TextSegment} class.
	 *
	 * @param position
	 *            The position.
	 */
    TextSegment(int position)
    {
        this(position, 0);
    }

	/**
	 * Initializes a new instance of the {@link TextSegment} class.
	 *
	 * @param position
	 *            The position.
	 * @param length
	 *            The length.
	 */
    TextSegment(int position, int length)
    {
        // A negative position is rejected, but the length is not checked.
        if (position < 0)
        {
            throw new IllegalArgumentException("position");
        }

        setPosition(position);
        setLength(length);
    }

	/**
	 * Gets the position of slot.
	 *
	 * @return The position.
	 */
    public final int getPosition()
    {
        return position;
    }

    private void setPosition(int value)
    {
        position = value;
    }

	/**
	 * Gets the end position of slot.
	 *
	 * @return The end position.
	 */
    public final int getEnd()
    {
        // The end is exclusive: position 3 and length 4 give 7.
        return getPosition() + getLength();
    }

	/**
	 * Gets the length of slot.
	 *
	 * @return The length.
	 */
    public final int getLength()
    {
        return length;
    }

    private void setLength(int value)
    {
        length = value;
    }

	/**
	 * Splits the words.
	 *
	 * @param text
	 *            The text to split.
	 * @param startCharacterIndex
	 *            Start character index.
	 * @param length
	 *            The length.
	 * @return TextSegments collection.
	 */
    public static com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<TextSegment> splitWords(String text, int startCharacterIndex, int length)
    {
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<TextSegment> slots = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<TextSegment>();

        TextSegment slot = null;
        int i;
        // This scans text from startCharacterIndex up to startCharacterIndex + length, and the
        // caller must keep that range inside the text. For "ab, cd" with start 0 and length 6 the
        // result is (0,2) and (4,2).
        for (i = startCharacterIndex; i < startCharacterIndex + length; i++)
        {
            boolean isDelimiter = RectangleFilter.isDelimiter(text.charAt(i));

            // A delimiter closes the open word. A non-delimiter then opens a new one.
            if (isDelimiter && slot != null)
            {
                slot.setLength(i - slot.getPosition());
                slots.addItem(slot);
                slot = null;
            }

            if (!isDelimiter && slot == null)
            {
                slot = new TextSegment(i);
            }
        }

        // A word that runs to the end of the range is closed with i equal to start + length.
        if (slot != null)
        {
            slot.setLength(i - slot.getPosition());
            slots.addItem(slot);
        }

        return slots;
    }
}
