package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * The base of the MIME writers: a writer takes header lines first, then hands out the stream for the body.
 * The writers name the same operation in two ways (MimeWriter: closeWriter/beginContent/getLineEnding/
 * setLineEnding; MimeWriter2: finish/openContent/getNewLine/setNewLine); each pair calls the other, so a writer
 * overrides one name of every pair.
 */
abstract class HeaderWriterBase {
    private boolean lastPart;

    /** Writes one header line ("name: value" and the line ending), folding long values when fold is set. */
    abstract void writeHeader(String name, String value, boolean fold);

    /** Writes every header of the collection. */
    abstract void writeHeaders(HeaderCollection headers);

    /** Ends the writing: the closing line ending or boundary, then the output is closed. */
    void closeWriter() {
        finish();
    }

    void finish() {
        closeWriter();
    }

    /** Ends the headers and returns the stream that takes the body. */
    Stream beginContent() {
        return openContent();
    }

    Stream openContent() {
        return beginContent();
    }

    /** The stream that takes the body (the headers end here). */
    final Stream getOutputStream() {
        return openContent();
    }

    /** The bytes that end a line. */
    byte[] getLineEnding() {
        return getNewLine();
    }

    byte[] getNewLine() {
        return getLineEnding();
    }

    void setLineEnding(byte[] value) {
        setNewLine(value);
    }

    void setNewLine(byte[] value) {
        setLineEnding(value);
    }

    /** The line break that the body encoders put between their lines. */
    final byte[] getBoundaryBytes() {
        return getNewLine();
    }

    /** The log that sees what is written; none by default. */
    Logger getLogger() {
        return null;
    }

    /** The log that the parts write their text to (the writer's log). */
    final Logger getTextWriter() {
        return getLogger();
    }

    /** The log that a nested writer is given (the writer's log). */
    final Logger getCharset() {
        return getLogger();
    }

    /** The encoding of header text that is not ASCII. */
    TextEncoding getNonAsciiEncoding() {
        return TextEncoding.getUTF8();
    }

    /** Whether the blank line that ends the headers has already been written (the writers write it). */
    boolean isHeaderSeparatorWritten() {
        return false;
    }

    /** The transfer encoding of the body stream that getOutputStream hands out: 3, as it is. */
    int getTransferEncoding() {
        return 3;
    }

    final void setLastPart(boolean value) {
        lastPart = value;
    }
}
