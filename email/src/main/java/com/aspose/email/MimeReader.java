package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimeReader implements IDisposable {
    /// <summary>
    /// The underlying stream.
    /// </summary>
    protected Stream stream;
    /// <summary>
    /// The size of the underlying buffer.
    /// </summary>
    private int bufferLength;
    /// <summary>
    /// Raw value buffer.
    /// </summary>
    protected byte[] buffer;
    protected int position = -1;
    /// <summary>
    /// Memory stream segment for long buffer.
    /// </summary>
    protected MemoryStream memory;
    /// <summary>
    /// The token start index
    /// </summary>
    protected int tokenStart;
    /**
     * <summary>
     * End of a part in a multi-part message was reached.
     * </summary>
     */
    private boolean endOfPart;
    /// <summary>
    /// Current line ending.
    /// </summary>
    private String lineEnding;
    /// <summary>
    /// The current character in the reader.
    /// </summary>
    protected byte current;
    /**
     * <summary>
     * Are we searching within the boundary?
     * </summary>
     */
    private boolean inBoundary;
    /**
     * <summary>
     * Value will be set to true by The dispose method and false otherwise.
     * </summary>
     */
    private boolean disposed;

    /**
     * <summary>
     * Called when data are about to be read from a stream.
     * </summary>
     */
    protected void onStart() {
    }

    private void prime() {
        onStart();
        bufferLength = 100 * (1024);
        // If stream is smaller than default buffer size then use smaller buffer
        // to
        // avoid unnecessary allocations
        bufferLength = (int) IntegerHelper.min(stream.getLength(), bufferLength);
        buffer = new byte[bufferLength];
        bufferLength = stream.read(buffer, 0, bufferLength);
        advance();

        skipBom();
        while (current == 32 || current == 9 || current == 13 || current == 10 || current == 58) {
            advance();
        }
    }

    public MimeReader(Stream value) {
        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!value.canRead()) {
            throw new NotSupportedException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        // if the user is reusing a stream, and didn't call Seek(0)
        if (value.getPosition() == value.getLength()) {
            value.seek(0, 0);
        }

        stream = value;
        prime();
    }

    /**
     * <summary>
     * Gets flag indicating whether the end of the stream has been reached.
     * </summary>
     *
     * </summary>
     */
    public final boolean isEndOfStream() {
        return bufferLength == 0;
    }

    /**
     * <summary>
     * Get the end of part in multi-part message.
     * </summary>
     *
     * </summary>
     */
    public final boolean isEndOfPart() {
        return endOfPart;
    }

    /**
     * <summary>
     * Set the end of part in multi-part message.
     * </summary>
     *
     * @param value
     *            a true value indicate the end of part, false otherwise.
     * </summary>
     */
    public final void setEndOfPart(boolean value) {
        endOfPart = value;
    }

    /**
     * <summary>
     * Returns the current character from the reader.
     * </summary>
     *
     * </summary>
     */
    protected final byte currentByte() {
        return current;
    }

    /**
     * <summary>
     * Current position in buffer.
     * </summary>
     *
     * </summary>
     */
    final int getPosition() {
        return position;
    }

    final void setPosition(int value) {
        position = value;
    }

    /// <summary>
    /// Index where token started.
    /// </summary>
    protected final int getTokenStart() {
        return tokenStart;
    }

    protected final void setTokenStart(int value) {
        tokenStart = value;
    }

    /// <summary>
    /// Memory stream holding buffer overflow.
    /// </summary>
    protected final MemoryStream getMemory() {
        return memory;
    }

    protected final void setMemory(MemoryStream value) {
        memory = value;
    }

    /**
     * <summary>
     * Returns the buffered content data that MimeReader has already consumed,
     * but
     * has not yet returned as a token.
     * </summary>
     */
    protected final byte[] getBuffer() {
        return buffer;
    }

    @Override
    public final void dispose() {
        release(true);
        DisposeHelper.suppressFinalize(this);
    }

    /**
     * <summary>
     * Reads a block of data from the input stream, up to the next MIME
     * boundary.
     * </summary>
     *
     * @param boundary
     *            The multi-part mime boundary.
     *
     * @return The block stream, or null if reached end of stream.
     *         </summary>
     */
    public final Stream readPart(byte[] boundary) {
        // If already at the end of stream, simply exit
        if (isEndOfStream()) {
            return null;
        }

        if (boundary == null || boundary.length == 0) {
            return readToEnd();
        }

        endOfPart = false;
        memory = new MemoryStream();

        int trailer = 0;
        tokenStart = position;

        boolean firstPassAfterBoundary = true;
        do {
            if (current == 13 || current == 10 || current == 45) {
                if (!inBoundary) {
                    trailer = skipLineBreak();
                } else {
                    trailer += skipLineBreak();
                }

                if (current == 45) {
                    advance();
                    if (current == 45) {
                        advance();
                        trailer += 2;

                        if (matchBoundary(boundary)) {
                            trailer += boundary.length;
                            if (current == 45) {
                                advance();
                                trailer += 1;

                                if (current == 45) {
                                    trailer += 1;

                                    advance();
                                    endOfPart = true;
                                }
                            }

                            inBoundary = endOfPart;

                            // Skip spaces after boundary end mark.
                            while ((current & 0xFF) == 32) {
                                trailer += 1;
                                advance();
                            }

                            int br = skipLineBreak();
                            if (br > 0 || isEndOfStream()) {
                                trailer += br;

                                // Boundary found; break
                                break;
                            }
                        }
                    }
                } else if (firstPassAfterBoundary) {
                    if ((memory.getLength() + position
                            - tokenStart) == trailer) {
                        // stream begins with line break.
                        tokenStart = position;
                        memory = new MemoryStream();
                        firstPassAfterBoundary = false;
                    }
                }

                if (!inBoundary) {
                    trailer = 0;
                }

                endOfPart = false;
            } else {
                advance();
            }
        } while (bufferLength > 0);

        if (tokenStart < position) {
            memory.write(buffer, tokenStart, position - tokenStart);
        }

        if (trailer > 0) {
            if (memory.getLength() >= trailer) {
                memory.setLength(memory.getLength() - trailer);
            } else {
                memory.setLength(0);
            }
        }

        MemoryStream result = memory;
        memory = null;
        result.seek(0, 0);
        return result;
    }

    /**
     * <summary>
     * Checks whether a boundary line follows the current position.
     * </summary>
     *
     * @param boundary
     *            A <see cref="T:System.Byte" /> represent boundary.
     *
     * @return true if an opening boundary was found.
     *         </summary>
     */
    public final boolean tryReadBoundary(byte[] boundary) {
        tokenStart = position;

        skipLineBreak();
        if (isEndOfStream()) {
            return false;
        }

        if (current == 45) {
            advance();
            if (current == 45) {
                advance();

                if (matchBoundary(boundary)) {
                    // A trailing "--" after the boundary marks the closing delimiter.
                    if (current != 45) {
                        position = tokenStart - 1;
                        if (buffer != null) {
                            advance();
                        }
                        return true;
                    } else {
                        advance();
                        if (current == 45) {
                            advance();
                            position = tokenStart - 1;
                            if (buffer != null) {
                                advance();
                            }
                            return false;
                        }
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

    private boolean matchBoundary(byte[] boundary) {
        boolean result = true;
        for (byte t : boundary) {
            if (current != t) {
                result = false;
                break;
            }

            advance();
        }

        if ((current
                & 0xFF) != 13 && (current & 0xFF) != 10 && (current & 0xFF) != 45
                && (current & 0xFF) != 32 && !isEndOfStream()) {
            result = false;
        }
        return result;
    }

    /**
     * <summary>
     * Reads the next header from the input, including folded headers.
     * </summary>
     */
    public final RtfProperty readHeader() {
        int offset = position;
        endOfPart = false;

        String name = readHeaderName();
        if (StringHelper.isNullOrEmpty(name)) {
            return null;
        }

        byte[] raw = readHeaderValue();

        if (ResourceStringDecoder
                .decode(new byte[]{})
                .equals(name)
                && ResourceStringDecoder
                .decode(new byte[]{})
                .equals(Encodings.getDefaultEncoding().getString(raw))) {

            position = offset;
            return null;
        }

        inBoundary = false;
        return new RtfProperty(name, raw);
    }

    /**
     * <summary>
     * Reads the next entire line (may be
     * beyond the boundary when nested boundary encountered)
     * </summary>
     *
     * @return The next entire line or null if this line is not a boundary line
     * </summary>
     */
    public final byte[] readRawLine() {
        int position = this.position;
        memory = new MemoryStream();
        tokenStart = this.position;
        int skipLen = 0;
        boolean isBoundary = false;
        if ((current & 0xFF) == 13 || (current & 0xFF) == 10) {
            skipLen = skipLineBreak();
            if ((current & 0xFF) == 45) // 45 - '-'
            {
                advance();
                if ((current & 0xFF) == 45) // 45 - '-'
                {
                    // double dash (--) marks a boundary.
                    advance();
                    isBoundary = true;
                    skipLen += 2;
                }
            }
        }

        if (!isBoundary) {
            memory = null;
            this.position = position + skipLen;
            return null;
        } else {
            while ((current & 0xFF) != 13 && (current & 0xFF)
                    != 10) // 10 - line feed
            {
                advance();
            }

            if (tokenStart + skipLen < this.position - skipLen) {
                memory.write(buffer, tokenStart + skipLen,
                        this.position - tokenStart - skipLen);
            }

            byte[] result = memory.toArray();
            this.position = position - 1;
            if (buffer != null) {
                advance();
            }

            return result;
        }
    }

    protected void release(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                // Release managed resources
                if (stream != null) {
                    stream.dispose();
                }

                if (memory != null) {
                    memory.dispose();
                }
            }

            // Release unmanaged resources
            memory = null;
            stream = null;
        }

        disposed = true;
    }

    /**
     * <summary>
     * Skip to the beginning of the first MIME part.
     * </summary>
     *
     * @param boundary
     *            The multi-part mime boundary.
     *            </summary>
     */
    public final void skipBoundary(byte[] boundary) {
        while ((current & 0xFF) == 32) // 32 - ' '
        {
            advance();
        }

        skipLineBreak();
        skipLineBreak();

        if (current == 45) // 45 - '-'
        {
            advance();
            if (current == 45) // 45 - '-'
            {
                // double dash (--) marks a boundary.
                advance();

                if (matchBoundary(boundary)) {
                    // A trailing "--" after the boundary marks the closing delimiter.
                    if (current == 45) // 45 - '-'
                    {
                        advance();
                        if (current == 45) // 45 - '-'
                        {
                            advance();
                            endOfPart = true;
                        }
                    }
                }

                inBoundary = endOfPart;
                skipLineBreak();
            }
        }
    }

    /**
     * <summary>
     * Skips the line break (either CR LF or just CR or just LF).
     * </summary>
     *
     * @return A <see cref="T:System.Int32" /> denoting the number of line break
     *         characters encountered.
     *         </summary>
     */
    protected int skipLineBreak() {
        int count = 0;
        if (current == 13 || current == 10) // 13: CR,
        // 10: LF
        {
            if (current == 13) // 13: CR,
            {
                advance();
                count += 1;
                lineEnding = "\r";
            } else {
                lineEnding = StringHelper.EMPTY;
            }

            if (current == 10) // 10: LF
            {
                advance();
                count += 1;
                lineEnding = StringHelper.concat(lineEnding, "\n");
            }
        }

        return count;
    }

    /**
     * <summary>
     * Skips to the next character in the reader.
     * </summary>
     *
     * </summary>
     */
    void advance() {
        position++;
        if (position >= bufferLength) {
            if (memory == null) {
                memory = new MemoryStream();
            }

            memory.write(buffer, tokenStart, bufferLength - tokenStart);
            position = 0;
            tokenStart = 0;

            if (stream.getPosition() < stream.getLength()) {
                bufferLength = stream.read(buffer, 0, bufferLength);
                current = buffer[0]; // set new current
            } else {
                bufferLength = 0;
                buffer = null;
                current = 0;
            }
        } else {
            current = buffer[position];
        }
    }

    private Stream readToEnd() {
        skipLineBreak();

        if (isEndOfStream()) {
            return null;
        }

        MemoryStream readToEndMemory = new MemoryStream();
        if (position < bufferLength) {
            readToEndMemory.write(buffer, position, bufferLength - position);
        }

        while (true) {
            bufferLength = stream.read(buffer, 0, bufferLength);
            if (bufferLength < 1) {
                break;
            }

            readToEndMemory.write(buffer, 0, bufferLength);
        }

        readToEndMemory.seek(0, 0);
        return readToEndMemory;
    }

    protected String readHeaderName() {
        if ((!isEndOfStream() && ((this.current & 0xFF) >= 33) && ((this.current
                & 0xFF) <= 126) && ((this.current & 0xFF) != 58)) || ((currentByte()
                & 0xFF) == 255)
                || (!isEndOfStream() && ((this.current & 0xFF) >= 128))) {
            tokenStart = position;
            memory = null;

            byte last = this.current;

            while (!isEndOfStream()) {

                if (((last & 0xFF) == 60) && (((this.current
                        & 0xFF) == 13) || ((this.current & 0xFF) == 10))
                        && (tokenStart < position)) {
                    if (memory == null) {
                        position -= position - tokenStart + 1;
                    } else {
                        byte[] memBuffer = memory.toArray();
                        buffer = MapiPropertyHelper.concatBytes(memBuffer,
                                buffer);
                        bufferLength = buffer.length;
                        position = -1;
                        memory = null;
                    }

                    return null;
                }

                if (((this.current & 0xFF) > 31) && ((this.current
                        & 0xFF) != 127)) // 127: DEL
                {
                    if (((this.current
                            & 0xFF) == 32) && (!isHeaderNameAhead())
                            || ((this.current & 0xFF) == 13) || ((this.current
                            & 0xFF) == 10)) {
                        // Un-fold folded header; find next line and continue
                        int nlCount = 0;
                        while (((this.current & 0xFF) != 13) && ((this.current
                                & 0xFF) != 10)) {
                            if (isEndOfStream()) {
                                return null;
                            }

                            advance();
                        }

                        while (skipLineBreak() > 0) {
                            nlCount += 1;
                        }

                        // Unexpected end of stream
                        if (isEndOfStream()) {
                            return null;
                        }

                        this.memory = null;

                        if (nlCount > 1) {
                            return null;
                        }

                        this.tokenStart = this.position;
                        this.memory = null;
                    }
                } else {
                    tokenStart = position + 1;
                    memory = null;
                }

                if (isEndOfStream()) {
                    break;
                }

                advance();
                if ((this.current & 0xFF) == 58) {
                    break;
                }
            }

            String result;
            if (memory != null) {
                if (position - 1 > tokenStart) {
                    // append current buffer to memory
                    memory.write(buffer, tokenStart, position - tokenStart);
                }

                byte[] data = memory.toArray();
                memory = null;
                result = StringHelper.trim(Encodings.getDefaultEncoding().getString(data), new char[]{});
            } else {
                if (position == tokenStart) {
                    result = null;
                } else {
                    result = StringHelper.trim(Encodings.getDefaultEncoding().getString(buffer, tokenStart,
                            position - tokenStart), new char[]{});
                }
            }

            return result;
        }

        return null;
    }

    private boolean isHeaderNameAhead() {
        for (int i = position; i < bufferLength; i++) {
            if (buffer[i] == 58) {
                position = i - 1;
                return true;
            }

            if (buffer[i] != 32) {
                return false;
            }
        }

        return false;
    }

    protected byte[] readHeaderValue() {
        if (isEndOfStream()) {
            return null;
        }

        if (current == 58) {
            advance();
        }

        // ignore all the WSP (space or tab).
        while (current == 32) // 32 - space
        {
            advance();
        }

        if (current == 9) // 9 - tab
        {
            advance();
        }

        int trailer = 0;
        tokenStart = position;
        memory = null;
        while (true) {
            if ((current == 13) || (current == 10)) {
                trailer = skipLineBreak();
                // a folded line continues with space, tab or '>'
                if (isEndOfStream() || ((current & 0xFF) != 32) && ((current & 0xFF) != 9)
                        && ((current & 0xFF) != 62)) {
                    break;
                }

                trailer = 0;
            }

            if (isEndOfStream()) {
                break;
            }

            advance();
        }

        byte[] result;
        if (memory != null) {
            if (position - trailer
                    > tokenStart) // position can be negative after trailer is
            // set
            {
                memory.write(buffer, tokenStart, position - tokenStart
                        - trailer);
            } else {
                // attempt to remove all bytes from memory that are in trailer
                // (line break)
                int excess = trailer - (position - tokenStart);
                if (excess > 0) {
                    if (memory.getLength() >= excess) {
                        memory.setLength(memory.getLength() - excess);
                    }
                }
            }

            result = memory.toArray();
            memory.close();
        } else {
            if ((position - trailer < tokenStart) || (buffer == null)) {
                result = new byte[0];
            } else {
                result = new byte[position - trailer - tokenStart];
                ArrayCopier.copy(Array.boxing(buffer), tokenStart,
                        Array.boxing(result), 0, result.length);
            }
        }

        return result;
    }

    /**
     * <summary>
     * Skip Byte Order Mark (BOM) that sometimes found on the very beginning of
     * a Stream.
     * </summary>
     *
     * </summary>
     */
    private void skipBom() {
        if ((current
                & 0xFF) == 239) // if UTF-8 BOM is present 239,187,191 bytes
            // are skipped.
        {
            advance();

            if ((current & 0xFF) == 187) {
                advance();

                if ((current & 0xFF) == 191) {
                    advance();
                }
            }
        }
    }
}
