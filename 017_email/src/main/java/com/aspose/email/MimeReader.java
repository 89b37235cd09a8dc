/*
 * Parses MIME data from a readable stream one byte at a time. advance moves a cursor through a
 * buffer of up to 102400 bytes and refills it from the source; when the buffer runs out, it first
 * spills the bytes from markStart onward into the collector stream. All the readers share
 * currentByte, position, markStart and collector, so a captured range is the collector's bytes
 * followed by buffer[markStart, position). Header fields come from readHeader until a blank line
 * makes it return null. Part bodies come from readUntilBoundary, and matchBoundary and
 * readCloseBoundary inspect the next delimiter. The reader counts as empty once the source is used
 * up and bufferSize drops to zero.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimeReader implements IDisposable {
    /**
     * Set by disposeResources, after which further calls no longer release the source or
     * collector.
     */
    private boolean disposed;
    private Stream source;
    /**
     * Starts as the buffer capacity, then holds how many bytes the last read put in buffer; zero
     * means the input is used up.
     */
    private int bufferSize = 102400;
    private byte[] buffer;
    /**
     * Index of currentByte in buffer; it starts at -1 so the first advance lands on index 0.
     */
    private int position = -1;
    /**
     * Bytes of the range being captured that a refill pushed out of buffer; null while the whole
     * range still sits in buffer.
     */
    private MemoryStream collector;
    /**
     * Start in buffer of the range being captured; a refill resets it to 0 after moving the
     * earlier bytes to collector.
     */
    private int markStart;
    /**
     * True after a closing delimiter, the boundary followed by two dashes, has been read.
     */
    private boolean boundaryReached;
    /**
     * The line-end characters that skipLineEnd last consumed.
     */
    private String currentText;
    /**
     * Byte at position, or 0 once the input is used up.
     */
    private byte currentByte;

    public MimeReader(Stream stream) {
        this.init();

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (!stream.canRead()) {
            throw new NotSupportedException("Stream does not support reading");
        }

        // A stream already read to its end is rewound so its whole content is parsed.
        if (stream.getPosition() == stream.getLength()) {
            stream.seek(0, 0);
        }

        this.source = stream;
        // The buffer is never larger than the stream, so a 300-byte stream gets a 300-byte buffer.
        this.bufferSize = (int) MathUtil.min(this.source.getLength(), this.bufferSize);

        this.buffer = new byte[this.bufferSize];
        // From here on bufferSize is the count actually read, which is what advance compares
        // position against.
        this.bufferSize = this.source.read(this.buffer, 0, this.bufferSize);

        // Moves position from -1 to 0 and loads the first byte.
        this.advance();
        this.skipUtf8Bom();

        // Spaces, tabs and line ends before the first header are skipped.
        while (this.currentByte == ' ' || this.currentByte == 9 || this.currentByte == '\r'
                || this.currentByte == '\n') {
            this.advance();
        }
    }

    protected void init() {
    }

    public boolean isEmpty() {
        return this.bufferSize == 0;
    }

    public boolean getBoundaryReached() {
        return this.boundaryReached;
    }

    public void setBoundaryReached(boolean value) {
        this.boundaryReached = value;
    }

    public String getCurrentText() {
        return this.currentText;
    }

    protected byte getCurrentByte() {
        return this.currentByte;
    }

    protected int getPosition() {
        return this.position;
    }

    protected int getMarkStart() {
        return this.markStart;
    }

    protected void setMarkStart(int value) {
        this.markStart = value;
    }

    protected MemoryStream getCollector() {
        return this.collector;
    }

    protected void setCollector(MemoryStream value) {
        this.collector = value;
    }

    protected byte[] getBuffer() {
        return this.buffer;
    }

    @Override
    public void dispose() {
        this.disposeResources(true);
        ObjectRegistry.suppressFinalize(this);
    }

    /**
     * Returns the bytes up to the next line that starts with two dashes and the boundary and ends
     * with a line end or the end of input; the delimiter line and the line end before it are left
     * out. Example with boundary XY: the input abc CR LF --XY CR LF collects 11 bytes,
     * boundaryLength becomes 2+2+2+2 = 8, and the returned stream holds abc. Returns null when the
     * reader is already empty.
     */
    public Stream readUntilBoundary(byte[] boundary) {
        if (this.isEmpty()) {
            return null;
        }

        // With no boundary, the whole remaining input becomes the part.
        if (boundary == null || Array.boxing(boundary).getLength() == 0) {
            return this.readRest();
        }

        this.boundaryReached = false;
        this.collector = new MemoryStream();

        // The part starts at the current byte.
        this.markStart = this.position;

        int boundaryLength = 0;
        boolean firstBoundary = true;

        // look for start of boundary
        do {
            if (this.currentByte != '\r' && this.currentByte != '\n') {
                this.advance();
            } else {
                // skipped is the length of the line end before a possible delimiter, so that line
                // end is trimmed together with the delimiter.
                int skipped = this.skipLineEnd();
                if (this.currentByte == '-') {
                    this.advance();
                    if (this.currentByte == '-') {
                        this.advance();

                        boolean boundaryMatch = true;
                        boundaryLength = skipped + 2;

                        // verify boundary's string
                        for (byte boundaryByte : boundary) {
                            if (this.currentByte != boundaryByte) {
                                boundaryMatch = false;
                                break;
                            } else {
                                this.advance();
                            }
                        }

                        if (boundaryMatch) {
                            boundaryLength += Array.boxing(boundary).getLength();
                            // meta-check for closing boundary
                            if (this.currentByte == '-') {
                                this.advance();
                                boundaryLength++;
                                if (this.currentByte == '-') {
                                    boundaryLength++;
                                    this.advance();
                                    this.boundaryReached = true;
                                }
                            }

                            int postBoundary = this.skipLineEnd();

                            // include the line end after the boundary
                            if (postBoundary > 0 || this.isEmpty()) {
                                boundaryLength += postBoundary;
                                break;
                            }
                        }
                    }
                } else {
                    // Applies only to a part that begins with a line end: the capture restarts
                    // after that line end, and this happens at most once.
                    if (firstBoundary) {
                        // drop a line end that directly precedes the content
                        if (this.collector.getLength() + this.position - this.markStart == skipped) {
                            this.markStart = this.position;
                            this.collector = new MemoryStream();
                            firstBoundary = false;
                        }
                    }
                }

                // A failed or partial match leaves no trimming length and no closing flag behind.
                boundaryLength = 0;
                this.boundaryReached = false;
            }
        } while (this.bufferSize > 0);

        // Bytes still in buffer are appended after the spilled bytes, so the collector holds the
        // whole part.
        if (this.markStart < this.position) {
            this.collector.write(this.buffer, this.markStart, this.position - this.markStart);
        }

        if (boundaryLength > 0) {
            // A collector shorter than the delimiter length is left as it is.
            if (this.collector.getLength() >= boundaryLength) {
                this.collector.setLength(this.collector.getLength() - boundaryLength);
            }
        }

        // The collector goes to the caller and is cleared, so the next spill starts a new stream.
        MemoryStream result = this.collector;
        this.collector = null;
        result.seek(0, 0);
        return result;
    }

    /**
     * Reads one header field. It returns null when no name can be read, which happens at the blank
     * line ending a header block and at the end of input.
     */
    public MimeHeader readHeader() {
        // Cleared so the flag only reports delimiters read after this call.
        this.boundaryReached = false;
        String name = this.readHeaderName();
        if (StringArrayUtil.isNullOrEmpty(name)) {
            return null;
        }

        byte[] value = this.readHeaderValue();
        return new MimeHeader(name, value);
    }

    /**
     * Looks ahead for an opening delimiter: a line end, two dashes, the boundary and no further
     * dash. Only that case returns true; a closing delimiter or any other text returns false.
     * Unless the input runs out right after the line end, the cursor is put back where it started.
     */
    public boolean matchBoundary(byte[] boundary) {
        int testPos = this.position;
        this.skipLineEnd();
        if (this.isEmpty()) {
            return false;
        }

        if (this.currentByte == '-') {
            this.advance();
            if (this.currentByte == '-') {
                this.advance();

                boolean boundaryMatch = true;

                for (byte boundaryByte : boundary) {
                    if (this.currentByte != boundaryByte) {
                        boundaryMatch = false;
                        break;
                    } else {
                        this.advance();
                    }
                }

                if (boundaryMatch) {
                    // meta-check for closing boundary
                    if (this.currentByte != '-') {
                        // The rewind reloads currentByte from buffer at testPos, so it holds only
                        // while the lookahead stays within one buffer load.
                        this.position = testPos - 1;
                        if (this.buffer != null)
                            this.advance();
                        return true;
                    }

                    this.advance();
                    if (this.currentByte == '-') {
                        this.advance();

                        this.position = testPos - 1;
                        if (this.buffer != null)
                            this.advance();
                        return false;
                    }
                }
            }
        }

        this.position = testPos - 1;
        this.advance();
        return false;

    }

    /**
     * Consumes a delimiter line and the line end after it, setting boundaryReached when the line
     * is a closing one with two trailing dashes. If the line starts with two dashes but the
     * boundary differs, a FormatException is thrown when StaticState.enabled is set. Text that
     * does not start with two dashes is left in place after the skipped line end.
     */
    public void readCloseBoundary(byte[] boundary) {
        this.skipLineEnd();

        // meta-check for closing boundary
        if (this.currentByte == '-') {
            this.advance();
            if (this.currentByte == '-') {
                this.advance();

                boolean boundaryMatch = true;

                // verify boundary's string
                for (byte boundaryByte : boundary) {
                    if (this.currentByte != boundaryByte) {
                        boundaryMatch = false;
                        break;
                    } else {
                        this.advance();
                    }
                }

                if (boundaryMatch) {
                    // meta-check for closing boundary
                    if (this.currentByte == '-') {
                        this.advance();
                        if (this.currentByte == '-') {
                            this.advance();

                            this.boundaryReached = true;
                        }
                    }
                }

                this.skipLineEnd();

                if (!boundaryMatch) {
                    if (StaticState.enabled) {
                        throw new FormatException("Multipart mime document has incorrect structure");
                    }
                }
            }
        }
    }

    /**
     * The source and collector are disposed only when disposing is true, but both references are
     * dropped on the first call in either case.
     */
    protected void disposeResources(boolean disposing) {
        if (!this.disposed) {
            if (disposing) {
                if (this.source != null) {
                    this.source.dispose();
                }

                if (this.collector != null) {
                    this.collector.dispose();
                }
            }

            this.collector = null;
            this.source = null;
        }

        this.disposed = true;
    }

    /**
     * Consumes one line end and returns its length: 2 for CR LF, 1 for CR or LF, 0 when the
     * current byte is not a line end. In the last case currentText keeps its previous value. Only
     * one LF is consumed, so in LF LF the second one stays.
     */
    protected int skipLineEnd() {
        int result = 0;
        if (this.currentByte == '\r' || this.currentByte == '\n') {
            if (this.currentByte == '\r') {
                this.advance();
                result = 1;
                this.currentText = "\r";
            } else {
                result = 0;
                this.currentText = StringArrayUtil.EMPTY;
            }

            if (this.currentByte == '\n') {
                this.advance();
                result += 1;
                this.currentText = StringArrayUtil.concat(this.currentText, "\n");
            }
        }

        return result;
    }

    /**
     * Moves to the next byte. Past the loaded bytes it first copies buffer[markStart, bufferSize)
     * into the collector, creating the collector if needed, so a range being captured survives the
     * refill. It then reads the next chunk into the buffer from index 0. When the source has no
     * more bytes, buffer becomes null and bufferSize and currentByte become 0.
     */
    protected void advance() {
        this.position++;

        if (this.position >= this.bufferSize) {
            MemoryStream tmpCollector = this.collector;
            if (tmpCollector == null) {
                tmpCollector = this.collector = new MemoryStream();
            }

            tmpCollector.write(this.buffer, this.markStart, this.bufferSize - this.markStart);

            // reset buffer scanner
            this.position = 0;
            this.markStart = 0;

            if (this.source.getPosition() < this.source.getLength()) {
                // The next read asks for at most as many bytes as the previous one returned.
                this.bufferSize = this.source.read(this.buffer, 0, this.bufferSize);
                this.currentByte = this.buffer[0];
            } else {
                this.bufferSize = 0;
                this.buffer = null;
                this.currentByte = 0;
            }
        } else {
            this.currentByte = this.buffer[this.position];
        }
    }

    /**
     * Returns everything after an optional leading line end, from the current position to the end
     * of the source; bytes already spilled into the collector are not part of it. Returns null
     * when nothing is left.
     */
    private Stream readRest() {
        this.skipLineEnd();

        if (this.isEmpty()) {
            return null;
        }

        // create target stream
        MemoryStream result = new MemoryStream();

        // copy from current position
        if (this.position < this.bufferSize) {
            result.write(this.buffer, this.position, this.bufferSize - this.position);
        }

        // continue reading the rest
        while (true) {
            // The loop ends when read returns less than 1, and bufferSize keeps that value.
            this.bufferSize = this.source.read(this.buffer, 0, this.bufferSize);
            if (this.bufferSize < 1) {
                break;
            }

            result.write(this.buffer, 0, this.bufferSize);
        }

        result.seek(0, 0);
        return result;
    }

    /**
     * Reads a header name up to the colon and returns it trimmed, or null for an empty name, a
     * blank line or the end of input. A first byte outside printable ASCII, or a colon, ends the
     * header block, with two exceptions that start a name anyway: 0xFF, and bytes of 0x80 and
     * above when StaticState.enabled is not set. When StaticState.enabled is set, bytes above 126
     * other than 0xFF throw a FormatException.
     */
    protected String readHeaderName() {
        if (this.isEmpty() || (this.currentByte & 0xFF) < '!' || (this.currentByte & 0xFF) > '~'
                || this.currentByte == ':') {
            if ((this.getCurrentByte() & 0xFF) == 255) {
                // continue
            } else if (StaticState.enabled) {
                if ((this.getCurrentByte() & 0xFF) > 126) {
                    throw new FormatException("The header name has an unexpected characters");
                }

                return null;
            } else if (this.isEmpty() || (this.currentByte & 0xFF) < 0x80) {
                return null;
            }
        }

        // this is just headerName without first and last whitespace
        this.markStart = this.position;
        this.collector = null;

        while (!this.isEmpty()) {
            // A control byte, DEL, or a space not followed by spaces and a colon restarts the name
            // after it. In Bad Name: x only Name is kept, and text before a line end is dropped.
            if ((this.currentByte & 0xFF) <= '\u001f' || this.currentByte == 127 || this.currentByte == ' '
                    && !this.isHeaderSeparatorAhead()) {
                // mark startOfHeaderName pos
                this.markStart = this.position + 1;
                this.collector = null;
            }

            this.advance();

            if (this.currentByte == ':') {
                break;
            }
        }

        String name = null;
        if (this.collector != null) {
            // When a refill split the name, the spilled bytes come first and the rest of the name
            // follows from buffer.
            if (this.position - 1 > this.markStart) {
                this.collector.write(this.buffer, this.markStart, this.position - this.markStart);
            }

            byte[] bytes = this.collector.toArray();
            this.collector.close();

            name = StringArrayUtil.trim(CodePage.getHeaderEncoding().getString(bytes), new char[0]);
        } else if (this.position == this.markStart) {
            return null;
        } else {
            name = StringArrayUtil.trim(
                    CodePage.getHeaderEncoding().getString(this.buffer, this.markStart, this.position - this.markStart),
                    new char[0]);
        }

        return name;
    }

    /**
     * Checks whether only spaces lie between the current byte and a colon within the loaded
     * buffer. If so, it moves position to just before the colon so the next advance stops on it;
     * the spaces stay in the name range and trim removes them.
     */
    private boolean isHeaderSeparatorAhead() {
        for (int p = this.position; p < this.bufferSize; p++) {
            if (this.buffer[p] == ':') {
                this.position = p - 1;
                return true;
            } else if (this.buffer[p] != ' ') {
                return false;
            }
        }

        return false;
    }

    /**
     * Returns the raw bytes of a header value: after the colon, any spaces and one tab, up to the
     * first line end not followed by a space or tab, which is left out. Folded lines keep their
     * line end and leading whitespace. Example: for Subject: Hi CR LF X, the mark is at H,
     * scanning stops on X with numberOfSkippedBytes at 2, and 2 bytes, Hi, are copied.
     */
    private byte[] readHeaderValue() {
        if (this.isEmpty()) {
            return null;
        }

        if (this.currentByte == ':') {
            this.advance();
        }

        while (this.currentByte == ' ') {
            this.advance();
        }

        if (this.currentByte == 9) {
            this.advance();
        }

        // mark valueStart pos
        this.markStart = this.position;
        this.collector = null;

        // Length of the final line end, subtracted so that it is not part of the value.
        int numberOfSkippedBytes = 0;
        while (true) {
            if (this.currentByte == '\r' || this.currentByte == '\n') {
                numberOfSkippedBytes = this.skipLineEnd();

                // a folded line continues with a space or tab
                if (!this.isEmpty() && (this.currentByte == ' ' || this.currentByte == 9)) {
                    // just continue
                    numberOfSkippedBytes = 0;
                } else {
                    break;
                }
            }

            if (this.isEmpty()) {
                break;
            }

            this.advance();
        }

        byte[] value = null;

        if (this.collector != null) {
            if (this.position - numberOfSkippedBytes > this.markStart) {
                this.collector.write(this.buffer, this.markStart, this.position - this.markStart - numberOfSkippedBytes);
            } else {
                // Here a refill split the final line end and part of it is already in the
                // collector. With ab CR spilled and LF first in the new buffer, position 1,
                // markStart 0 and 2 skipped bytes give an excess of 1, which trims the CR.
                int excessLength = numberOfSkippedBytes - (this.position - this.markStart);
                if (excessLength > 0) {
                    if (this.collector.getLength() >= excessLength) {
                        this.collector.setLength(this.collector.getLength() - excessLength);
                    }
                }
            }

            value = this.collector.toArray();
            this.collector.close();
        } else if (this.position - numberOfSkippedBytes < this.markStart || this.buffer == null) {
            value = new byte[0];
        } else {
            value = new byte[this.position - numberOfSkippedBytes - this.markStart];
            ArrayCopy.copy(Array.boxing(this.buffer), this.markStart, Array.boxing(value), 0,
                    Array.boxing(value).getLength());
        }

        return value;
    }

    /**
     * Skips the UTF-8 byte order mark EF BB BF; on a partial match, the bytes that did match are
     * consumed.
     */
    private void skipUtf8Bom() {
        if ((this.currentByte & 0xff) == 0xef) {
            this.advance();
            if ((this.currentByte & 0xff) == 0xbb) {
                this.advance();
                if ((this.currentByte & 0xff) == 0xbf) {
                    this.advance();
                }
            }
        }
    }
}
