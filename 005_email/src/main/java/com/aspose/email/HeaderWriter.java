/*
 * Writes MIME-style parts to an output stream. Header lines collect in a byte buffer and reach the
 * output on flushBuffer. Each part opens with a newline, DASHES, the boundary and a newline, and
 * any preamble goes out once before the first of these. Callers write headers, call openContent,
 * write the body through the returned stream and then flush or close it. The wrapper's flush
 * handler resets state so the next header starts a new part, and close appends the closing
 * delimiter and closes the output.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class HeaderWriter extends SaveOptions2
{
    static final byte[] DASHES = new byte[]{45, 45};
    private byte[] crlf = new byte[]{13, 10};
    private final byte[] boundary;
    private final ByteBuffer buffer = new ByteBuffer();
    private Stream currentStream;
    /**
     * True means the next writePrologue must emit a part delimiter; onFlushed sets it back after
     * each body.
     */
    private boolean firstPart = true;
    /**
     * Set while a content stream is open. Header writes and openContent throw until onFlushed
     * clears it.
     */
    private boolean inContent;
    private Logger logger;
    private final int maxLineLength;
    private final EventHandler flushHandler;
    private final Stream output;
    private String preamble;

    /**
     * The boundary is empty and firstPart is false, so no delimiter precedes the headers; line
     * length defaults to 78.
     */
    HeaderWriter(Stream output)
    {
        this(output, "", null, 78);
        firstPart = false;
    }

    HeaderWriter(Stream output, String boundary, Logger logger)
    {
        this(output, boundary, null, 78);
        this.logger = logger;
    }

    /**
     * Rejects a null output or boundary and a max under 40. The boundary is kept as ASCII bytes.
     */
    HeaderWriter(Stream output, String boundary, String preamble, int max)
    {
        if (output == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        if (boundary == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

        if (max < 40)
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}),
                    max, "Maximum line length too small.");

        this.output = output;
        this.maxLineLength = max;
        flushHandler = new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs e)
            {
                HeaderWriter.this.onFlushed(sender, e);
            }
        };
        this.boundary = AsciiEncoder.getInstance().getBytes(boundary);
        this.preamble = preamble;
    }

    private void onFlushed(Object sender, EventArgs e)
    {
        // Events from any stream other than the one openContent last returned are ignored, so an
        // earlier body cannot reset the current part.
        if (currentStream != sender)
            return;

        currentStream.flush();
        currentStream = null;
        firstPart = true;
        inContent = false;
    }

    @Override
    void close()
    {
        // The closing delimiter is a newline, DASHES, the boundary, DASHES and a newline. It is
        // flushed so it reaches the output before the output is closed.
        buffer.append(crlf);
        buffer.append(DASHES);
        buffer.append(this.boundary);
        buffer.append(DASHES);
        buffer.append(crlf);
        flushBuffer();
        output.close();
    }

    final Stream openContent(int type)
    {
        if (inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        inContent = true;
        // writePrologue runs here too, so a part with no headers still gets its delimiter. The
        // newline ends the header block, and the flush puts all header bytes ahead of the body
        // bytes, which go straight to the output.
        writePrologue();
        buffer.append(crlf);
        flushBuffer();

        // any other type writes the content unencoded
        Stream encodingRequestedStream = this.output;
        if (type == 2)
            encodingRequestedStream = new EncodingStream(encodingRequestedStream);
        else if (type == 0)
            encodingRequestedStream = new LineEncodingStream(encodingRequestedStream, maxLineLength);
        else if (type == 1)
            encodingRequestedStream = new FoldingStream(encodingRequestedStream, maxLineLength);

        // The wrapper is kept as currentStream so onFlushed can tell its flush apart from others.
        Stream temp = new CloseNotifyingStream(encodingRequestedStream, flushHandler);
        this.currentStream = temp;
        return temp;
    }

    @Override
    Stream beginContent()
    {
        // Type 3 matches none of the branches in openContent, so the body is written unencoded.
        return openContent(3);
    }


    @Override
    void writeHeader(String n, String v)
    {
        // A null name fails the precondition; a null value is written as an empty one.
        Preconditions2.requireCondition(n != null);
        if (v == null)
            v = "";
        if (inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        writePrologue();
        buffer.append(n);
        buffer.append(": ");
        // The first segment's budget shrinks by the name length plus the newline length. For
        // "Subject" with a two-byte newline and a limit of 78, offset is 9, so the first break is
        // considered once a segment reaches 69 chars.
        foldValue(v, n.length() + crlf.length);
        buffer.append(crlf);
    }

    @Override
    void writeHeaders(HeaderCollection headers)
    {
        Preconditions2.requireCondition(headers != null);
        for (String name : headers)
            writeHeader(name, headers.get_Item(name));
    }

    @Override
    byte[] getNewLine()
    {
        return crlf;
    }

    @Override
    void setNewLine(byte[] newLine)
    {
        // The new sequence is used for every later delimiter and header ending, and in the offset
        // passed to foldValue.
        this.crlf = newLine;
    }

    private void writePrologue()
    {
        // The preamble is written once, ahead of the first delimiter, and then dropped.
        if (preamble != null)
        {
            buffer.append(preamble);
            preamble = null;
        }
        if (firstPart)
        {
            buffer.append(crlf);
            buffer.append(DASHES);
            buffer.append(this.boundary);
            buffer.append(crlf);
            firstPart = false;
        }
    }

    @Override
    Logger getLogger()
    {
        return logger;
    }

    final void flushBuffer()
    {
        // An empty buffer writes and logs nothing. Otherwise the bytes are logged as ASCII text
        // when a logger is set, then written, and the buffer is reset.
        if (buffer.length() > 0)
        {

            if (logger != null)
            {
                String text = AsciiEncoder.getLogInstance().getString(buffer.getBuffer(), 0, buffer.length());
                logger.write(text);
            }

            output.write(buffer.getBuffer(), 0, buffer.length());
            buffer.clear();
        }
    }

    private void foldValue(String v, int offset)
    {
        // sevenBit turns false once any char above 0x7f is seen and stays false. It only decides
        // how the final segment is appended.
        boolean sevenBit = true;
        int lastSpace = 0;

        for (int i = 0, lineStart = 0; ; i++)
        {
            if (i < v.length() && v.charAt(i) > 0x7f)
                sevenBit = false;

            if (i == v.length())
            {
                // At the end, the rest after lineStart is appended as-is when the whole value is
                // 7-bit, otherwise through the header encoding. An empty value appends nothing.
                if (i - lineStart > 0)
                {
                    if (sevenBit)
                        buffer.append(v, lineStart, i - lineStart);
                    else
                        buffer.append(v, lineStart, getHeaderEncoding());
                }
                return;
            }

            if (v.charAt(i) == ' ' || v.charAt(i) == '\t')
            {
                // On reaching whitespace once the segment since lineStart has hit the budget, text
                // up to the previous whitespace is emitted and the next segment starts at that
                // whitespace. If there was none since lineStart, the break falls at the current
                // one. After the first break the full maxLineLength applies.
                if (i - lineStart >= maxLineLength - offset)
                {
                    offset = 0;
                    if (lastSpace == lineStart)
                        lastSpace = i;
                    buffer.append(v, lineStart, lastSpace - lineStart);
                    lineStart = lastSpace;
                }
                lastSpace = i;
            }
        }
    }

}
