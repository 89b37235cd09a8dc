package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>Fast MIME parser.</summary>
class MimeStreamParser implements IDisposable {

    protected Stream source;
    private boolean disposed;
    private int bufferLength;
    private int position = -1;
    private MemoryStream output;
    private byte[] buffer;


    /**
     * Marks the current position in the stream for
     * finish writing output to the buffer.
     */
    private int tokenStart;

    /**
     * Set <c>true</c> if the parser has encountered
     * the end of a MIME part and terminated its scan.
     */
    private boolean endOfPart;

    /**
     * Line ending found in the data stream.
     */
    private String lineEnding;

    /**
     * Gets the current byte on which the tokenizer is hovering.
     */
    private byte currentByte;

    private boolean partEnded;

    public MimeStreamParser(Stream source) {
        if (source == null) {
            throw new ArgumentNullException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        if (!source.canRead()) {
            throw new NotSupportedException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        if (source.getPosition() == source.getLength()) {
            source.seek(0, 0);
        }

        this.source = source;
        prime();
    }

    /**
     * Initializes the base stream tokenizer.
     */
    protected void initialize() {
    }

    /**
     * Reads the first block of data from the source stream and then advances
     * the tokenizer to the first byte.
     */
    private void prime() {
        initialize();
        bufferLength = 102400;
        bufferLength = (int) MathUtils.min(source.getLength(),
                (long) bufferLength);
        buffer = new byte[bufferLength];
        bufferLength = source.read(buffer, 0, bufferLength);
        advance();

        skipByteOrderMark();

        while (currentByte == ' ' || currentByte == '\t' ||
                currentByte == '\r' || currentByte == '\n' ||
                currentByte == ':') {
            advance();
        }
    }

    public final boolean isEof() {
        return bufferLength == 0;
    }

    public final boolean isEndOfPart() {
        return endOfPart;
    }

    public final void setEndOfPart(boolean value) {
        endOfPart = value;
    }

    /**
     * Gets the current byte on which the tokenizer is hovering.
     */
    protected final byte getCurrentByte() {
        return currentByte;
    }

    /**
     * position of the tokenizer within the byte buffer.
     */
    final int getPosition() {
        return position;
    }

    final void setPosition(int value) {
        position = value;
    }

    /**
     * Marks the current position in the stream for
     * finish writing output to the buffer.
     */
    protected final int getTokenStart() {
        return tokenStart;
    }

    protected final void setTokenStart(int value) {
        tokenStart = value;
    }

    protected final com.aspose.email.system.io.MemoryStream getOutput() {
        return output;
    }

    protected final void setOutput(MemoryStream value) {
        output = value;
    }

    /**
     * Gets the byte buffer.
     */
    protected final byte[] getBuffer() {
        return buffer;
    }

    /**
     * Implements the IDisposable interface method.
     */
    @Override
    public final void dispose() {
        release(true);
        GcHelper.suppressFinalize(this);
    }

    /**
     * Reads the content of the MIME part.
     */
    public final Stream readUntilBoundary(byte[] boundary) {
        if (isEof()) {
            return null;
        }

        if ((boundary == null) || (boundary.length == 0)) {
            return readRemaining();
        }

        boolean firstLine;
        int length;

        endOfPart = false;
        firstLine = true;
        output = new MemoryStream();
        tokenStart = position;
        length = 0;
        do {
            if (currentByte == '\r' || currentByte == '\n') {
                if (!partEnded) {
                    length = skipLineBreak();
                } else {
                    length += skipLineBreak();
                }

                if (currentByte == '-') {
                    advance();
                    if (currentByte == '-') {
                        advance();
                        length += 2;

                        // Check boundary
                        if (matchBoundary(boundary)) {
                            length += boundary.length;

                            if (currentByte == '-') {
                                advance();
                                length++;
                                if (currentByte == '-') {
                                    length++;
                                    advance();
                                    endOfPart = true;
                                }
                            }

                            partEnded = endOfPart;

                            // Skip spaces!
                            while ((currentByte & 0xFF) == 32) {
                                length++;
                                advance();
                            }

                            // Handle the EOL
                            int breakLength = skipLineBreak();

                            // Check is this end of part
                            if (breakLength > 0 || isEof()) {
                                length += breakLength;
                                break;
                            }
                        }
                    }
                } else if (firstLine &&
                        (output.getLength() + position - tokenStart ==
                        length)) {
                    // The first line contained all whitespace (we may not start
                    // writing on the first line, we must first determine that
                    // we haven't reached the end of the mime part looking
                    // for whitespace only lines.
                    tokenStart = position;
                    output = new MemoryStream();
                    firstLine = false;
                }

                if (!partEnded) {
                    length = 0;
                }

                endOfPart = false;
            } else {
                advance();
            }
        } while (bufferLength > 0);

        if (tokenStart < position) {
            output.write(buffer, tokenStart, position - tokenStart);
        }

        if (length > 0) {
            if (output.getLength() >= length) {
                output.setLength(output.getLength() - length);
            } else {
                output.setLength(0);
            }
        }

        MemoryStream buf = output;

        output = null;
        buf.seek(0, 0);

        return buf;
    }

    /**
     * Matches the boundary.
     */
    private boolean matchBoundary(byte[] boundaryBytes) {
        boolean isPart = true;

        for (byte b : boundaryBytes) {
            if (currentByte != b) {
                isPart = false;
                break;
            }

            advance();
        }

        return isPart;
    }

    /**
     * Reads the next MIME header.
     */
    public final RtfProperty readHeader() {
        int startIndex = position;
        endOfPart = false;

        // Get the header name
        String headerName = readHeaderName();
        if (StringHelper.isNullOrEmpty(headerName)) {
            return null;
        }

        // Get the header value
        byte[] headerValue = readHeaderValue();

        if (ResourceStringDecoder.decode(new byte[]{}).equals(headerName) &&
                ResourceStringDecoder.decode(new byte[]{})
                        .equals(TextEncoding.getDefaultEncoding()
                                .getString(headerValue))) {
            position = startIndex;
            return null;
        }

        partEnded = false;

        return new RtfProperty(headerName, headerValue);
    }

    /**
     * Reads the raw MIME part content.
     */
    public final byte[] readRawPart() {
        int startIndex = position;
        output = new MemoryStream();
        tokenStart = position;
        boolean boundaryFound = false;
        int length = 0;

        if (((currentByte & 0xFF) == '\r') ||
                ((currentByte & 0xFF) == '\n')) {
            length = skipLineBreak();
            if ((currentByte & 0xFF) == '-') {
                advance();
                if ((currentByte & 0xFF) == '-') {
                    advance();
                    boundaryFound = true;
                    length += 2;
                }
            }
        }

        if (!boundaryFound) {
            output = null;
            position = startIndex + length;

            return null;
        }

        while (((currentByte & 0xFF) != '\r') &&
                ((currentByte & 0xFF) != '\n')) {
            advance();
        }

        if (tokenStart + length < position - length) {
            output.write(buffer, tokenStart + length,
                    position - tokenStart - length);
        }

        byte[] paresed = output.toArray();

        position = startIndex - 1;

        if (buffer != null) {
            advance();
        }

        return paresed;
    }

    /**
     * Determines if there is another MIME part in the current scanner
     * context by parsing forward to the next boundary marker.
     */
    public final boolean hasNextPart(byte[] boundaryBytes) {
        tokenStart = position;
        skipLineBreak();

        if (isEof()) {
            return false;
        }

        if (currentByte == '-') {
            advance();

            if (currentByte == '-') {
                advance();

                if (matchBoundary(boundaryBytes)) {
                    if (currentByte != '-') {
                        position = tokenStart;
                        return true; // There is another part
                    }

                    advance();

                    if (currentByte == '-') {
                        advance();
                        position = tokenStart;
                        return false;
                    }
                }
            }
        }

        position = tokenStart - 1;

        if (buffer != null) {
            advance();
        }

        return false;
    }

    public final void skipBoundary(byte[] boundary) {
        while ((currentByte & 0xFF) == 32) {
            advance();
        }

        skipLineBreak();
        skipLineBreak();

        if (currentByte == '-') {
            advance();

            if (currentByte == '-') {
                advance();

                if (matchBoundary(boundary)) {
                    if (currentByte != '-') {
                        // there is another part.
                    } else {
                        advance();

                        if (currentByte == '-') {
                            advance();
                            endOfPart = true;
                        }
                    }
                }

                partEnded = endOfPart;

                // Handle the EOL
                skipLineBreak();
            }
        }
    }

    /**
     * Releases the unmanaged resources used by the parser and
     * optionally releases the managed resources.
     *
     * @param disposing true to release both managed and unmanaged resources;
     *                  false to release only unmanaged resources.
     */
    protected void release(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                if (source != null) {
                    source.dispose();
                }

                if (output != null) {
                    output.dispose();
                }
            }

            output = null;
            source = null;
        }

        disposed = true;
    }

    /**
     * Skips over line breaks between headers.
     */
    protected int skipLineBreak() {
        if (currentByte == '\r' || currentByte == '\n') {
            int n = 0;

            if (currentByte == '\r') {
                advance();
                n++;
                lineEnding = "\r";
            } else {
                lineEnding = StringHelper.Empty;
            }

            if (currentByte == '\n') {
                advance();
                n++;
                lineEnding = StringHelper.concat(lineEnding, "\n");
            }

            return n;
        }

        return 0;
    }

    /**
     * Advances the tokenizer.
     */
    protected void advance() {
        ++position;

        if (position >= bufferLength) {
            MemoryStream output = this.output != null ? this.output
                    : (this.output = new MemoryStream());

            output.write(buffer, tokenStart, bufferLength - tokenStart);

            position = 0;
            tokenStart = 0;

            if (source.getPosition() < source.getLength()) {
                bufferLength = source.read(buffer, 0, bufferLength);
                currentByte = buffer[0];
            } else {
                bufferLength = 0;
                buffer = null;
                currentByte = 0;
            }
        } else {
            currentByte = buffer[position];
        }
    }

    /**
     * Returns a stream that contains the remaining content that the parser
     * has not yet consumed.
     */
    private Stream readRemaining() {
        skipLineBreak();

        if (isEof()) {
            return null;
        }

        Stream st = new MemoryStream();

        if (position < bufferLength) {
            st.write(buffer, position, bufferLength - position);
        }

        do {
            if ((bufferLength = source.read(buffer, 0, bufferLength)) < 1) {
                st.seek(0, 0);
                return st;
            }

            st.write(buffer, 0, bufferLength);
        } while (true);
    }

    /**
     * Reads the next MIME header field name from the stream. According to
     * RFC 2822, the header must be in printable ASCII with the exception of
     * spaces.
     */
    protected String readHeaderName() {
        // Find the start of the next header
        if (isEof() ||
                ((currentByte & 0xFF) < 33) || ((currentByte & 0xFF) > 126) ||
                ((currentByte & 0xFF) == ':')) {
            // Special handling for messages whose first bytes are invalid
            if ((getCurrentByte() & 0xFF) != 0xff) {
                if (isEof() || ((currentByte & 0xFF) < 0x80)) {
                    return null;
                }
            }
        }

        tokenStart = position;
        output = null;

        byte prev = currentByte;

        for (; ; ) {
            if (isEof()) {
                break;
            }

            if ((((prev & 0xFF) == '<') &&
                    (((currentByte & 0xFF) == '\r') ||
                            ((currentByte & 0xFF) ==
                                    '\n'))) &&
                    (tokenStart < position)) {
                if (output == null) {
                    position -= ((position - tokenStart) + 1);
                } else {
                    buffer = MapiUtils.concatBytes(output.toArray(), buffer);
                    bufferLength = buffer.length;
                    position = -1;
                    output = null;
                }

                return null;
            }

            if ((((currentByte & 0xFF) <= 31) ||
                    ((currentByte & 0xFF) == 127))) {
                tokenStart = position + 1;
                output = null;
            } else if ((((currentByte & 0xFF) == ' ') &&
                    !isHeaderSeparator())
                    // Header fields can contain whitespace,
                    || (((currentByte & 0xFF) == '\r') ||
                    ((currentByte & 0xFF) ==
                            '\n'))) // but whitespace before a ':' doesn't count.
            {
                int count = 0;
                // skip to the end of the line
                while (
                        ((currentByte & 0xFF) != '\r') &&
                                ((currentByte & 0xFF) != '\n')) {
                    if (isEof()) {
                        return null;
                    }

                    advance();
                }

                // count the new lines;
                while (skipLineBreak() > 0) {
                    ++count;
                }

                if (isEof()) {
                    return null;
                }

                output = null;

                // Here if there are more than one new line then the following text is part of the body.
                if (count > 1) {
                    return null;
                }

                tokenStart = position;
                output = null;
            }

            if (isEof()) {
                break;
            }

            advance();

            if ((currentByte & 0xFF) == ':') {
                break;
            }
        }

        if (output != null) {
            if (position - 1 > tokenStart) {
                output.write(buffer, tokenStart, position - tokenStart);
            }

            byte[] nameBytes = output.toArray();

            output = null;

            return StringHelper.trim(
                    TextEncoding.getDefaultEncoding()
                            .getString(nameBytes), new char[]{});
        }

        if (position == tokenStart) {
            return null;
        }

        return StringHelper.trim(
                TextEncoding.getDefaultEncoding()
                        .getString(buffer, tokenStart, position - tokenStart),
                new char[]{});
    }

    private boolean isHeaderSeparator() {
        for (int ix = position; ix < bufferLength; ix++) {
            if (buffer[ix] == ':') {
                position = ix - 1;
                return true;
            }

            if (buffer[ix] != ' ') {
                return false;
            }
        }

        return false;
    }

    /**
     * Reads the value of the MIME header from the stream.
     */
    private byte[] readHeaderValue() {
        if (isEof()) {
            return null;
        }

        // Line beginning can be in following formats:
        // Name:  Value<CR><LF>
        // any number of TAB or SPACE delimiters are allowed
        // Name[TAB]:[SPACE]Value<CR><LF>
        if (currentByte == ':') {
            advance();
        }

        while (currentByte == ' ') {
            advance();
        }

        if (currentByte == '\t') {
            advance();
        }

        tokenStart = position;
        output = null;
        int length = 0;

        for (; ; ) {
            if ((currentByte == '\r') || (currentByte == '\n')) {
                length = skipLineBreak();

                if (isEof() ||
                        (((((currentByte & 0xFF) != ' ') &&
                                ((currentByte & 0xFF) != '\t')) &&
                                ((currentByte & 0xFF) != '>')))) {
                    break;
                }

                // else spaces/tabs/'>' following a newline within a header has no
                // special significance.
                length = 0;
            }

            if (isEof()) {
                break;
            }

            advance();
        }

        if (output != null) {
            if (position - length > tokenStart) {
                output.write(buffer, tokenStart,
                        position - tokenStart - length);
            } else {
                int wrongtest = length - (position - tokenStart);

                if ((wrongtest > 0) && (output.getLength() >= wrongtest)) {
                    output.setLength(output.getLength() - wrongtest);
                }
            }

            byte[] value = output.toArray();

            output.close();

            return value;
        }

        if ((position - length < tokenStart) || (buffer == null)) {
            return new byte[]{};
        }

        byte[] arr = new byte[(position - length) - tokenStart];

        ArrayCopy.copy(Array.boxing(buffer), tokenStart, Array.boxing(arr), 0,
                arr.length);

        return arr;
    }

    private void skipByteOrderMark() {
        if ((currentByte & 0xFF) == 0xef) {
            advance();

            if ((currentByte & 0xFF) == 0xbb) {
                advance();

                if ((currentByte & 0xFF) == 0xbf) {
                    advance();
                }
            }
        }
    }
}
