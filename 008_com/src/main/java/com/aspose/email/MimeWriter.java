/*
 * Writes MIME parts to an output stream. Header text collects in a line buffer and is flushed, and
 * logged when a logger is set, only when content begins or the writer closes. beginPart puts the
 * pending first header and, when a new part is due, a boundary line built from the preamble bytes
 * before the first header of a part. beginContent wraps the output in a stream for the chosen
 * transfer encoding. When that stream signals, onContentFlushed clears the in-content state so the
 * next header opens a new part. Headers must therefore come before beginContent, and the content
 * stream must finish before the next header.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

/**
 * A raw MIME writer which buffers for one part only.
 */
class MimeWriter extends HeaderWriterBase
{

    final static byte[] BOUNDARY_DASHES = {'-', '-'};

    private final byte[] preamble;
    // character and metadata buffer.
    private final LineBuffer buffer = new LineBuffer();
    private Stream contentStream;
    private boolean inContent;
    /**
     * Starts true so the first part gets a boundary line; the inner-MIME constructor turns it off.
     */
    private boolean needsPreamble = true;
    private final int maxLineLength;
    private final EventHandler flushHandler;
    private final Stream output;
    /**
     * Written once, ahead of everything else, by the first beginPart call.
     */
    private String pendingHeader;
    private Logger logger;

    /**
     * Defaults to CR LF; setLineEnd changes it for all later writes, including the boundary lines.
     */
    private byte[] lineEnd = new byte[] {'\r', '\n'};

    /**
     * Inner mime
     */
    MimeWriter(Stream output)
    {
        // Inner MIME: empty preamble, no boundary before the first part, lines limited to 78.
        this(output, "", null, 78);
        this.needsPreamble = false;
    }

    MimeWriter(Stream output, String preamble, Logger logger)
    {
        this(output, preamble, null, 78);
        this.logger = logger;
    }

    MimeWriter(Stream output, String preamble, String firstHeader, int maxLineLength)
    {
        if (output == null)
        {
            throw new ArgumentNullException(StringExtensions.newString(new byte[] {}));
        }

        if (preamble == null)
        {
            throw new ArgumentNullException(StringExtensions.newString(new byte[] {}));
        }

        // Limits under 40 are rejected.
        if (maxLineLength < 40)
        {
            throw new ArgumentOutOfRangeException(StringExtensions.newString(new byte[] {}),
                                                  maxLineLength, "Maximum line length too small.");
        }

        this.output = output;
        this.maxLineLength = maxLineLength;
        this.flushHandler = new EventHandler() {

            @Override
            public void invoke(Object sender, EventArgs e)
            {
                onContentFlushed(sender, e);
            }
        };
        this.preamble = EncodingProvider.getDefaultEncoding().getBytes(preamble);
        this.pendingHeader = firstHeader;
    }

    /**
     * Closes the writer and the its output.
     */
    @Override
    void close()
    {
        // The closing delimiter is line end, "--", preamble, "--", line end; any buffered headers
        // go out with it before the output is closed.
        this.buffer.append(this.lineEnd);
        this.buffer.append(BOUNDARY_DASHES);
        this.buffer.append(this.preamble);
        this.buffer.append(BOUNDARY_DASHES);
        this.buffer.append(this.lineEnd);
        this.flushBuffer();
        this.output.close();
    }

    /**
     * Begins a content stream.
     *
     * @param encoding
     *            the content transfer encoding.
     * @return a content stream.
     */
    final Stream beginContent(int encoding)
    {
        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        this.inContent = true;
        this.beginPart();

        // The blank line ends the header block, and flushing before the wrap keeps the headers
        // ahead of the encoded content.
        this.buffer.append(this.lineEnd);
        this.flushBuffer();
        Stream mime = output;
        // 2 selects Base64, 0 a line-limiting stream and 1 a folding stream; any other code, such
        // as the 3 from startContent, writes straight to the output.
        if (encoding == 2) {
            mime = new Base64Stream(mime);
        } else if (encoding == 0) {
            mime = new LineLimitStream(mime, this.maxLineLength);
        } else if (encoding == 1) {
            mime = new FoldingStream(mime, this.maxLineLength);
        }

        // The notifying wrapper is what later ends content mode through flushHandler.
        CloseNotifyingStream contentStream = new CloseNotifyingStream(mime, this.flushHandler);
        this.contentStream = contentStream;
        return contentStream;
    }

    @Override
    Stream startContent()
    {
        return this.beginContent(3);
    }

    /**
     * Write a header.
     *
     * @param name
     *            the header name.
     * @param value
     *            the header value.
     */
    @Override
    void writeHeader(String name, String value)
    {
        Assertions.check(name != null);
        if (value == null)
        {
            value = "";
        }
        if (this.inContent)
        {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        this.beginPart();
        this.buffer.append(name);
        this.buffer.append(": ");
        // The header name and the line-end length shorten only the first piece: for "Subject" with
        // CR LF, first is 9, so with 78 the first cut comes once a run reaches 69 characters.
        this.writeFolded(value, name.length() + this.lineEnd.length);
        this.buffer.append(this.lineEnd);
    }

    /**
     * Write a block of headers.
     *
     * @param headerCollection
     *            the headers.
     */
    @Override
    void writeHeaders(HeaderCollection headerCollection)
    {
        Assertions.check(headerCollection != null);

        for (String header : headerCollection)
        {
            // Each name is written with the value looked up for it, one header line per name.
            this.writeHeader(header, headerCollection.get_Item(header));
        }
    }

    @Override
    byte[] getLineEnd()
    {
        return this.lineEnd;
    }

    @Override
    void setLineEnd(byte[] value)
    {
        this.lineEnd = value;
    }

    /**
     * Processes a finished content stream.
     *
     * @param sender
     *            the event source.
     * @param e
     *            the event arguments.
     */
    private void onContentFlushed(Object sender, EventArgs e)
    {
        // this part is not meant for us
        if (this.contentStream != sender)
        {
            return;
        }

        this.contentStream.flush();
        this.contentStream = null;
        // After this the next header or content starts a new part with its boundary line.
        this.needsPreamble = true;
        this.inContent = false;
    }

    /**
     * Begins a new part.
     */
    private void beginPart()
    {
        if (this.pendingHeader != null)
        {
            this.buffer.append(this.pendingHeader);
            this.pendingHeader = null;
        }

        if (this.needsPreamble)
        {
            this.buffer.append(this.lineEnd);
            this.buffer.append(BOUNDARY_DASHES);
            this.buffer.append(this.preamble);
            this.buffer.append(this.lineEnd);
            this.needsPreamble = false;
        }
    }

    @Override
    Logger getLogger() {
        return logger;
    }

    final void flushBuffer() {
        // An empty buffer writes and logs nothing; the logger sees the same bytes, decoded with
        // the log encoding, before they reach the output.
        if (this.buffer.size() > 0) {
            if (this.logger != null) {
                String log = EncodingProvider.getLogEncoding().getString(this.buffer.getBuffer(), 0, this.buffer.size());
                this.logger.write(log);
            }

            this.output.write(this.buffer.getBuffer(), 0, this.buffer.size());
            this.buffer.clear();
        }
    }

    /**
     * Scans the value for spaces and tabs, remembering the last one in last. When the run since
     * start reaches the allowed width, the text up to that earlier whitespace is appended and
     * scanning resumes there, so the whitespace leads the next piece.
     */
    private void writeFolded(String text, int first)
    {
        int start = 0;
        int last = 0;
        int offset = 0;
        boolean singleByte = true;

        while (true)
        {
            // One character above 127 anywhere in the value switches the tail to the header
            // encoding.
            if (offset < text.length() && text.charAt(offset) > 127)
            {
                singleByte = false;
            }

            if (offset == text.length())
            {
                break;
            }

            if (text.charAt(offset) == ' ' || text.charAt(offset) == '\t')
            {
                if (offset - start >= this.maxLineLength - first)
                {
                    first = 0;
                    // No whitespace since start, so the cut falls at the current whitespace.
                    if (last == start)
                    {
                        last = offset;
                    }

                    this.buffer.append(text, start, last - start);
                    start = last;
                }
                last = offset;
            }

            offset += 1;
        }

        if (offset - start > 0)
        {
            // The tail is appended by length for single-byte text; otherwise everything from start
            // goes through the header encoding.
            if (singleByte)
            {
                this.buffer.append(text, start, offset - start);
            }
            else
            {
                this.buffer.append(text, start, this.getHeaderEncoding());
            }
        }
    }
}
