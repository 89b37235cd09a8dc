package com.aspose.email;

import com.aspose.ms.System.StringHelper;

abstract class TextWriterBase2 implements TextWriterBase
{
    private TextFilter filter;

    @Override public void writeCodePoint(int ucsCodePoint ) {
        writeCodePointFiltered(ucsCodePoint, filter);
    }

    @Override public void writeChars(final char[] c, int offs, int len ) {
        writeCharsFiltered(c, offs, len, filter);
    }

    char[] buffer = new char[128];

    // Writes a single unicode character to the output stream
    final void writeChar(char c1 ) {
        writeCharFiltered( c1, null);
    }

    /// <summary>
    ///  Writes a string to the output stream
    /// </summary>
    /// <param name="s">String to write.</param>
    void writeString(String s ) {
        writeSubstringFiltered(s, 0, s.length(), null);
    }

    // Writes a single unicode character to the output stream using a custom text filter
    final void writeCharFiltered(char c1, TextFilter textFilter ) {
        buffer[0] = c1;
        writeCharsFiltered(buffer, 0, 1, textFilter);
    }

    /// <summary>
    ///  Writes a code point of a Unicode character to the output stream using a custom text filter.
    /// </summary>
    /// <param name="ucsCodePoint">UCS 4-code point of the character to write.</param>
    /// <param name="textFilter">Custom text filter to apply to the input character code point.</param>
    final void writeCodePointFiltered(int ucsCodePoint, TextFilter textFilter ) {
        boolean writeRemaining;

        if( ucsCodePoint > 0xFFFF) {
            buffer[0] = SurrogateHelper.highSurrogate(ucsCodePoint);
            buffer[1] = SurrogateHelper.lowSurrogate(ucsCodePoint);
        } else {
            buffer[0] = (char)ucsCodePoint;
        }

        writeRemaining = true;

        // for HTML filters the other code points are written as a formatted string
        if( ucsCodePoint != 0x22  && ucsCodePoint != 0x26  && ucsCodePoint != 0x3C  && ucsCodePoint != 0x3E  && ucsCodePoint != 0xA0  ) {
            if( textFilter instanceof HtmlTextWriter ) {
            writeString( StringHelper.format(XorStringDecoder.decode(new byte[ ] {}), new Object[]{Integer.valueOf(ucsCodePoint)} ));
            writeRemaining = false;
            }
        }

        if( writeRemaining ) {
            writeCharsFiltered(buffer, 0, ucsCodePoint > 0xFFFF ? 2 : 1, textFilter);
        }
    }

    final void writeStringFiltered(String s, TextFilter textFilter ) {
        writeSubstringFiltered(s, 0, s.length(), textFilter);
    }

    /// <summary>
    ///  Writes a substring of a string to the output stream
    /// </summary>
    /// <param name="source">Source string to get the substring from for writing.</param>
    /// <param name="startIndex">The start position of the substring within source specified by an int value. </param>
    /// <param name="count">The number of characters in the substring. </param>
    final void writeSubstring(String source, int startIndex, int count ) {
        writeSubstringFiltered(source, startIndex, count, null);
    }

    /// <summary>
    ///  Writes a substring of a string to the output stream using a custom filter.
    /// </summary>
    /// <param name="source">Source string to get the substring from for writing.</param>
    /// <param name="startIndex">The start position of the substring within source specified by an int value. </param>
    /// <param name="count">The number of characters in the substring. </param>
    /// <param name="textFilter">Filter to use to filter the characters.</param>
    final void writeSubstringFiltered(String source, int startIndex, int count, TextFilter textFilter ) {
        if( buffer.length  < count)
            buffer = new char[ (count * 2)];

        StringHelper.copyChars(source, startIndex , buffer, 0, count);
        writeCharsFiltered(buffer, 0, count, textFilter);
    }

    /// <summary>
    ///  Writes a number of characters to the output stream using a custom text filter.
    /// </summary>
    /// <param name="c">Characters to write to the underlying output.</param>
    /// <param name="offs">Offset to start reading characters from the provided array.</param>
    /// <param name="len">Number of characters to read from the provided array.</param>
    /// <param name="textFilter">Filter to use to filter the characters.</param>
    abstract void writeCharsFiltered( char[] c, int offs, int len, TextFilter textFilter );

    // <summary>
    //  Finishes this instance.
    // </summary>
    abstract void finish();

    // <summary>
    //  Return true if the writer has no data waiting to be passed on.
    // </summary>
    abstract boolean isIdle();

    // <summary>
    //  Always false.
    // </summary>
    @Override public final boolean isBufferFull() {
        return false;
    }
}
