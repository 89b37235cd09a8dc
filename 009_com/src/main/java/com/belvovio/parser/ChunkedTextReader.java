package com.belvovio.parser;

import com.belvovio.parser.internal.core.port.ms.System.IO.TextReader;
import com.belvovio.parser.internal.core.port.ms.System.Platform;
import com.belvovio.parser.internal.core.port.ms.System.Strings;

abstract class ChunkedTextReader extends TextReader
{
    private String text = null;
    private IntRangeCursor lineCursor = null;

    protected ChunkedTextReader()
    {
        // prevent outside from instantiation
    }

    /**
     * Reads the next character from the text reader without changing the state of the reader or the character source.
     * Returns the next available character without actually reading it from the reader.
     *
     * @return An integer representing the next character to be read, or -1 if no more characters are available.
     */
    @Override
    public int peek()
    {
        if (lineCursor == null && !loadNextChunk())
            return -1;

        int start = !lineCursor.getCurrent().hasValue() ? 0 : (Integer) lineCursor.getCurrent().getValue() + 1;
        if (start >= text.length())
        {
            lineCursor = null;
            return peek();
        }
        return text.length() == 0 ? 0 : text.charAt(start);
    }

    /**
     * Reads the next character from the text reader and advances the character position by one character.
     *
     * @return The next character from the text reader, or -1 if no more characters are available.
     */
    @Override
    public int read()
    {
        if (lineCursor == null && !loadNextChunk())
            return -1;

        if (!lineCursor.moveNext())
        {
            lineCursor = null;
            return read();
        }

        return text.charAt((Integer)lineCursor.getCurrent().getValue());
    }

    /**
     * Reads a line of characters from the current stream and returns the data as a string.
     *
     * @return The next line from the input stream, or null if all characters have been read.
     */
    @Override
    public String readLine()
    {
        if ((lineCursor == null || !lineCursor.moveNext()) && !loadNextChunk())
            return null;

        int start = !lineCursor.getCurrent().hasValue() ? 0 : (Integer) lineCursor.getCurrent().getValue();
        int end = text.length() - start - Platform.getNewLine().length();
        lineCursor = null;

        return start == 0 && end == text.length() ? text : Strings.substring(text, start, end);
    }

    protected final void loadText(String text)
    {
        this.text = Strings.concat(text, Platform.getNewLine());
        this.lineCursor = new IntRangeCursor(0, this.text.length() - 1);
    }

    /**
     * Loads the next text portion to a TextReader
     *
     * @return true if a text portion was loaded, or false if all data has been read.
     */
    protected abstract boolean loadNextChunk();
}
