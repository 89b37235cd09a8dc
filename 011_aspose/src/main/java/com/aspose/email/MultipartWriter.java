/*
 * Produces a multipart MIME body on a stream by formatting headers into an in-memory buffer that
 * reaches the output only when beginContent or close flushes it. Each part takes writeHeaders,
 * then beginContent, then writing to and closing the returned stream; after the last part, close
 * appends the closing delimiter. The flags inContent and firstPart enforce this order: writing
 * headers or starting content while a part body is open throws IllegalStateException. Closing the
 * content stream calls onContentClosed, which resets both flags so the next part opens with a new
 * boundary line.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Writes MIME part boundaries, part headers and part content to a stream.
 **/
final class MultipartWriter extends PartBase
{
    private Stream contentStream;
    /**
     * True while a boundary delimiter is due before the next header or content start; cleared once
     * it is buffered and set again when a part's content stream closes.
     */
    private boolean firstPart = true;
    /**
     * True from beginContent until the returned stream is closed; writeHeaders and beginContent
     * refuse to run while it is set.
     */
    private boolean inContent;
    private com.aspose.ms.System.Handler listener;
    private Stream output;
    private byte[] boundaryBytes;
    private static int defaultLineLength = 78;
    private static byte[] dashes = new byte[]{(byte) '-', (byte) '-'};
    private static byte[] crlf = new byte[]{(byte) '\r', (byte) '\n'};

    // output is collected here and written to the stream by flushBuffer
    private GrowableByteBuffer buffer = new GrowableByteBuffer();
    /**
     * Width limit for header folding and for the encoding streams; the constructor rejects
     * anything below 40.
     */
    private int lineLength;
    private String pendingHeader;

    static
    {
        new Object()
        {
        };
    }

    MultipartWriter(Stream output, String boundary)
    {
        this(output, boundary, null, defaultLineLength);
    }

    /**
     * All arguments are validated before any field is set. The listener created here routes the
     * content stream's close notification back to onContentClosed.
     */
    private MultipartWriter(Stream targetStream, String boundary, String prefix, int maximumLineLength)
    {
        if (targetStream == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("stream");
        }

        if (boundary == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("boundary");
        }

        if (maximumLineLength < 40)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("lineLength", _Integer.valueOf(maximumLineLength),
                "Maximum line length too small.");
        }

        this.output = targetStream;
        this.lineLength = maximumLineLength;
        this.listener = new com.aspose.ms.System.Handler()
        {
			public final void handle(java.lang.Object sender,com.aspose.ms.System.StaticInitializer ea)
			{
				onContentClosed(sender,ea);
			}
        };
        this.boundaryBytes = TextEncoding.getAscii().getBytes(boundary);

        this.pendingHeader = null;
    }

    // writes the closing boundary and flushes the output
    final void close()
    {
        // "\r\n" "--" boundary "--" "\r\n"
        this.buffer.appendBytes(crlf);
        this.buffer.appendBytes(dashes);
        this.buffer.appendBytes(this.boundaryBytes);
        this.buffer.appendBytes(dashes);
        this.buffer.appendBytes(crlf);
        this.flushBuffer();
        this.output.flush();
    }

    /**
     * Buffers the boundary if one is due, then the blank line that ends the headers, and flushes
     * it all to the output. The stream it returns reports its own closing through the listener.
     * Headers must already be written, because writeHeaders throws from here until that stream is
     * closed.
     */
    final Stream beginContent()
    {
        Stream output;

        if (this.inContent)
        {
            throw new IllegalStateException("This operation cannot be performed while in content.");
        }

        this.inContent = true;

        // content is written without a transfer encoding
        int transferEncoding = 3;
        this.writeBoundary();
        // blank line ends the part headers
        this.buffer.appendBytes(crlf);
        this.flushBuffer();

        output = this.output;

        if (transferEncoding == 2)
        {
            output = new SevenBitStream(output);
        }
        else if (transferEncoding == 0)
        {
            output = new Base64Stream(output, this.lineLength);
        }
        else if (transferEncoding == 1)
        {
            output = new Base64Encoder(output, this.lineLength);
        }

        // closing the content stream readies the writer for the next part
        this.contentStream = new CallbackOnceTask(output, this.listener);
        return this.contentStream;
    }

    /**
     * Each header is buffered as the name, a colon and a space, then the value folded with the
     * width of that prefix as the first line's offset, then CRLF. A null value is written as
     * empty.
     */
    final void writeHeaders(HeaderCollection headers)
    {
        String name = null;
        String value = null;

        Assertions.assertTrue(headers != null);

        Iterator iterator = _Iterable.iterator(headers);
        while (iterator.hasNext())
        {
            name = (String) iterator.next();
            value = headers.get_Item(name);

            String key;
            String value2;
            key = name;
            value2 = value;
            Assertions.assertTrue(key != null);

            if (value2 == null)
            {
                value2 = "";
            }

            if (this.inContent)
            {
                throw new IllegalStateException("This operation cannot be performed while in content.");
            }

            this.writeBoundary();

            this.buffer.appendString(key);
            this.buffer.appendString(": ");
            this.writeWrapped(value2, key.length() + 2);
            this.buffer.appendBytes(crlf);
        }
    }

    private void writeBoundary()
    {
        if (this.pendingHeader != null)
        {
            this.buffer.appendString(this.pendingHeader);
            this.pendingHeader = null;
        }

        if (this.firstPart)
        {
            this.buffer.appendBytes(crlf);
            this.buffer.appendBytes(dashes);
            this.buffer.appendBytes(this.boundaryBytes);
            this.buffer.appendBytes(crlf);
            this.firstPart = false;
        }
    }

    /**
     * Writes the buffered bytes in a single call and then empties the buffer; an empty buffer
     * leaves the stream untouched.
     */
    private void flushBuffer()
    {
        if (this.buffer.size() > 0)
        {
            this.output.write(buffer.toArray(), 0, this.buffer.size());
            this.buffer.reset();
        }
    }

    // splits the value at spaces or tabs once a segment reaches the line length
    private void writeWrapped(String header, int start)
    {
        int i = 0;
        int lastOffset = 0, offset = 0;
        int maxLineLength = this.lineLength;

        // offset marks the start of unwritten text and lastOffset the previous blank. When a blank
        // lies at least the remaining width past offset, text up to the previous blank is written
        // and followed by a line break, so that blank begins the continuation line. Example with
        // width 78 and start 10: a blank at index 70 meets 70 >= 68, so the break goes before the
        // previous blank, and start becomes 0 so later lines get the full width.
        for (i = 0; i != header.length(); i++)
        {
            if ((header.charAt(i) == ' ') || (header.charAt(i) == '\t'))
            {
                if (i - offset >= maxLineLength - start)
                {
                    start = 0;

                    if (lastOffset == offset)
                    {
                        lastOffset = i;
                    }

                    this.buffer.appendString(header, offset, lastOffset - offset);
                    // A value that is already folded here keeps its own CRLF.
                    if (!header.startsWith("\r\n", lastOffset - 2))
                    {
                        this.buffer.appendBytes(crlf);
                    }
                    offset = lastOffset;
                }

                lastOffset = i;
            }
        }

        // Writes whatever follows the last break; an empty value writes nothing.
        if (i - offset > 0)
        {
            this.buffer.appendString(header, offset, i - offset);
        }
    }

    void onContentClosed(java.lang.Object sender, com.aspose.ms.System.StaticInitializer args) {
        // Only the stream returned by the latest beginContent is acted on; a notification from any
        // other sender leaves the state unchanged.
        if (this.contentStream == sender) {
            this.contentStream.close();
            this.contentStream = null;
            this.firstPart = true;
            this.inContent = false;
        }
    }
}
