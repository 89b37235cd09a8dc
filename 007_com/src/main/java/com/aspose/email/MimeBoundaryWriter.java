/*
 * Writes a multipart MIME body. Each part starts with a delimiter line of new line, two dashes and
 * the boundary, then buffered header lines, then an empty line, after which the caller gets a
 * content stream wrapped in an encoder chosen by a code. Header and delimiter text gathers in
 * lineBuffer and reaches the output only in beginContent and close, with a UTF-8 copy sent to the
 * logger when one is set. The content stream is a NotifyingStream tied to flushHandler, which
 * routes to onContentStreamFlushed; that ends the part, so the next header or content call opens a
 * new delimiter. close writes the final delimiter ending in two dashes and closes the output.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeBoundaryWriter extends MailWriter
{
    private byte[] newLine;
    private final byte[] boundary;
    private final ByteArrayBuilder lineBuffer;
    private Stream contentStream;
    private boolean inContent;
    private final int maxLineLength;
    private final EventHandler flushHandler;
    private final Stream output;
    /**
     * Tells writePreamble to emit a delimiter line on its next call; it is cleared after each
     * delimiter and set again when a content stream flushes.
     */
    private boolean needsPreamble;
    /**
     * Text written once in front of the first delimiter, then dropped.
     */
    private String pendingName;
    private Logger logger;
    static final byte[] dashDash;
    
    MimeBoundaryWriter(final Stream stream) {
        this(stream, "", null, 78);
        // With this constructor the first part gets no delimiter line; later parts still get one
        // after a content stream flushes.
        this.needsPreamble = false;
    }
    
    MimeBoundaryWriter(final Stream stream, final String s, final Logger logger) {
        this(stream, s, null, 78);
        this.logger = logger;
    }
    
    MimeBoundaryWriter(final Stream output, final String s, final String pendingName, final int maxLineLength) {
        this.newLine = new byte[] { 13, 10 };
        this.lineBuffer = new ByteArrayBuilder();
        this.needsPreamble = true;
        if (output == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (s == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // Lines must allow at least 40 characters; the shorter constructors use 78.
        if (maxLineLength < 40) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), maxLineLength, "Maximum line length too small.");
        }
        this.output = output;
        this.maxLineLength = maxLineLength;
        this.flushHandler = new StreamFlushHandler(this);
        this.boundary = Encoding.getAscii().getBytes(s);
        this.pendingName = pendingName;
    }
    
    @Override
    void close() {
        this.lineBuffer.append(this.newLine);
        this.lineBuffer.append(MimeBoundaryWriter.dashDash);
        this.lineBuffer.append(this.boundary);
        this.lineBuffer.append(MimeBoundaryWriter.dashDash);
        this.lineBuffer.append(this.newLine);
        this.flushLineBuffer();
        this.output.close();
    }
    
    Stream beginContent(final int n) {
        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
        // Set before anything is written, so writeHeader and a second beginContent are rejected
        // until the content stream flushes.
        this.inContent = true;
        this.writePreamble();
        this.lineBuffer.append(this.newLine);
        // Pushes the delimiter, headers and blank line to the output now, so they come before any
        // bytes written through the returned stream.
        this.flushLineBuffer();
        Stream output = this.output;
        // Code 2 wraps in SevenBitStream, 0 in QuotedPrintableStream and 1 in Base64Stream (both
        // sized by maxLineLength); any other code, such as 3 from beginBody, writes to the output
        // unchanged.
        if (n == 2) {
            output = new SevenBitStream(output);
        }
        else if (n == 0) {
            output = new QuotedPrintableStream(output, this.maxLineLength);
        }
        else if (n == 1) {
            output = new Base64Stream(output, this.maxLineLength);
        }
        final NotifyingStream contentStream = new NotifyingStream(output, this.flushHandler);
        this.contentStream = contentStream;
        return contentStream;
    }
    
    @Override
    Stream beginBody() {
        return this.beginContent(3);
    }
    
    @Override
    void writeHeader(final String s, final String s2) {
        Logger2.assertTrue(s != null);
        String s3;
        // A null value is written as an empty one.
        if ((s3 = s2) == null) {
            s3 = "";
        }
        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
        this.writePreamble();
        this.lineBuffer.append(s);
        this.lineBuffer.append(": ");
        // The first piece's room is reduced by the name length plus the new line length: for a
        // name of 7 characters with a two-byte new line and maxLineLength 78, a split can start
        // once a piece reaches 69 characters.
        this.writeFolded(s3, s.length() + this.newLine.length);
        // The header line stays buffered until beginContent or close flushes it.
        this.lineBuffer.append(this.newLine);
    }
    
    @Override
    void writeHeaders(final HeaderCollection headerCollection) {
        Logger2.assertTrue(headerCollection != null);
        for (final String s : (Iterable<String>)headerCollection) {
            this.writeHeader(s, headerCollection.get_Item(s));
        }
    }
    
    @Override
    byte[] getNewLine() {
        return this.newLine;
    }
    
    @Override
    void setNewLine(final byte[] newLine) {
        this.newLine = newLine;
    }
    
    void onContentStreamFlushed(final Object o, final EventArgs eventArgs) {
        // Events from any stream other than the current content stream are ignored, so a stream
        // from an earlier part cannot end the current one.
        if (this.contentStream != o) {
            return;
        }
        this.contentStream.flush();
        this.contentStream = null;
        this.needsPreamble = true;
        this.inContent = false;
    }
    
    private void writePreamble() {
        // pendingName is written before the delimiter, and both happen at most once per call.
        if (this.pendingName != null) {
            this.lineBuffer.append(this.pendingName);
            this.pendingName = null;
        }
        if (this.needsPreamble) {
            this.lineBuffer.append(this.newLine);
            this.lineBuffer.append(MimeBoundaryWriter.dashDash);
            this.lineBuffer.append(this.boundary);
            this.lineBuffer.append(this.newLine);
            this.needsPreamble = false;
        }
    }
    
    @Override
    Logger getLogger() {
        return this.logger;
    }
    
    void flushLineBuffer() {
        if (this.lineBuffer.getLength() > 0) {
            if (this.logger != null) {
                // The logger gets the buffered bytes decoded as UTF-8 before they are written.
                final String b = Encoding.getUtf8().getString(this.lineBuffer.getBuffer(), 0, this.lineBuffer.getLength());
                this.logger.write(b);
            }
            this.output.write(this.lineBuffer.getBuffer(), 0, this.lineBuffer.getLength());
            // Cleared only after the write, so a failing write leaves the text in the buffer.
            this.lineBuffer.clear();
        }
    }
    
    // Splits the value at spaces or tabs once a piece would pass the line length
    private void writeFolded(final String s, final int n) {
        // i scans the value; j stays 1 while every character is at most 0x7F; n2 marks the start
        // of the unwritten piece; n3 is the last space or tab seen; n4 is the prefix width,
        // counted against the first piece only.
        for (int i = 0, j = 1, n2 = 0, n3 = 0, n4 = n; i <= s.length(); ++i) {
            if (i < s.length() && s.charAt(i) > '\u007f') {
                j = 0;
            }
            if (i == s.length()) {
                if (i - n2 > 0) {
                    if (j != 0) {
                        this.lineBuffer.append(s, n2, i - n2);
                        break;
                    }
                    // Once any character above 0x7F has been seen, the remaining tail goes through
                    // getEncoding(); pieces appended earlier stay as they were.
                    this.lineBuffer.append(s, n2, this.getEncoding());
                    break;
                }
            }
            else if (s.charAt(i) == ' ' || s.charAt(i) == '\t') {
                // Example with maxLineLength 78 and n4 9: a whitespace at i 70 with n2 0 meets 70
                // >= 69, so text up to the previous whitespace is appended.
                if (i - n2 >= this.maxLineLength - n4) {
                    n4 = 0;
                    // With no whitespace since n2, the piece ends at the current one instead.
                    if (n3 == n2) {
                        n3 = i;
                    }
                    // Pieces go into lineBuffer back to back; the whitespace at n3 becomes the
                    // first character of the next piece.
                    this.lineBuffer.append(s, n2, n3 - n2);
                    n2 = n3;
                }
                n3 = i;
            }
        }
    }
    
    static {
        dashDash = new byte[] { 45, 45 };
    }
}
