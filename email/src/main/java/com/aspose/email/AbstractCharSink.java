package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// A sink of characters.
/// </summary>
abstract class AbstractCharSink implements CharSink {
    private CharDecoder target;
    /// <summary>
    /// A cache for the buffer so that it can be reused.
    /// </summary>

    char[] buffer = new char[128];

    /// <summary>
    /// Empties the fragment buffer.
    /// </summary>
    abstract void drain();

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public void setCapacity(int value) {
        this.writeCodePointTo(value, this.target);
    }

    @Override
    public void writeChars(char[] chars, int start, int length) {
        this.writeCharsTo(chars, start, length, this.target);
    }

    /// <summary>
    /// Writes a character.
    /// </summary>
    final void writeChar(char ch) {
        this.writeCharTo(ch, null);
    }

    /// <summary>
    /// Copy string to the fragment buffer.
    /// </summary>
    void writeString(String s) {
        this.writeRangeTo(s, 0, (s).length(), null);
    }

    /// <summary>
    /// Moves the character into the fragment buffer.
    /// </summary>
    final void writeCharTo(char ch, CharDecoder target) {
        this.buffer[0] = ch;
        this.writeCharsTo(this.buffer, 0, 1, target);
    }

    /// <summary>
    /// Encodes the character to the allotted buffer and copies them to the
    /// internal buffer.
    /// </summary>
    final void writeCodePointTo(int ch, CharDecoder target) {
        if (ch > Character.MAX_VALUE) {
            this.buffer[0] = Character.highSurrogate(ch);
            this.buffer[1] = Character.lowSurrogate(ch);
        } else {
            this.buffer[0] = (char) ch;
        }

        // For an escaping target, characters other than quote, ampersand, angle brackets
        // and no-break space are written through a format string.
        if (ch != 34 && ch != 38 && ch != 60 && ch != 62 && ch != 160 && target instanceof HtmlWriter) {
            this.writeString(StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{ch}));
        } else {
            this.writeCharsTo(this.buffer, 0, ch > Character.MAX_VALUE ? 2 : 1, target);
        }
    }

    /// <summary>
    /// Copy string to the fragment buffer with an optional encoder.
    /// </summary>
    final void writeStringTo(String s, CharDecoder target) {
        this.writeRangeTo(s, 0, s.length(), target);
    }

    /// <summary>
    /// Writes a string range.
    /// </summary>
    final void writeRange(String s, int start, int length) {
        this.writeRangeTo(s, start, length, null);
    }

    /// <summary>
    /// Writes a string range with an optional encoder.
    /// </summary>
    final void writeRangeTo(String s, int start, int length, CharDecoder target) {
        if (this.buffer.length < length) {
            this.buffer = new char[length * 2];
        }

        StringHelper.copyTo(s, start, this.buffer, 0, length);
        this.writeCharsTo(this.buffer, 0, length, target);
    }

    /// <summary>
    /// Writes an array slice.
    /// </summary>
    /// <param name="chars">The character array.</param>
    /// <param name="start">The starting index of the slice.</param>
    /// <param name="length">The length of the slice.</param>
    abstract void writeCharsTo(char[] chars, int start, int length, CharDecoder target);

    /// <summary>
    /// Returns whether the fragment buffer is empty and needs to be drained.
    /// </summary>
    abstract boolean hasPendingOutput();

}
