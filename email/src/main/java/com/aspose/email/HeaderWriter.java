/*
 * Writes message headers and then body content to an output stream. Header lines collect in an
 * in-memory buffer and reach the stream only through flushBuffer. openContent calls flushBuffer
 * before handing out a content stream, so headers precede content. While that stream is open,
 * inContent makes appendHeader, setHeaders and openContent throw; closing it fires flushHandler,
 * and onContentFlushed ends content mode. execute, also reached through dispose, writes a final
 * line break and closes the output once.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StringReader;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class HeaderWriter extends MailRequest implements IDisposable
{
	/**
	 * Width given to the quoted-printable and Base64 content encoders; writeFolded uses its own
	 * fixed 78.
	 */
	private final int maxLineLength;
    private final ByteBufferWriter buffer = new ByteBufferWriter();
    /**
     * CRLF by default; setData can replace it, and every header line ending, boundary prefix and
     * final terminator uses the current value.
     */
    private byte[] lineBreak = new byte[] { 0x0d, 0x0a };
    private Stream outputStream;
    private boolean inContent;
    private Stream contentStream;
    private final EventHandler flushHandler;
    /**
     * Static and shared by all writers, so onWriteCompleted finds its writer through the async
     * state rather than a captured instance.
     */
    private static AsyncCallback completionCallback =
    	new AsyncCallback()
    	{
            public void invoke(IAsyncResult target)
            {
                onWriteCompleted(target);
            }
        };

    HeaderWriter(Stream outputStream)
    {
        this(outputStream, 78);
    }

    /**
     * A null stream or negative width fails at construction; a width of zero is accepted.
     */
    HeaderWriter(Stream outputStream, int maxLineLength)
    {
        if (outputStream == null)
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        if (maxLineLength < 0)
            throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[] {}));

        this.outputStream = outputStream;
        this.maxLineLength = maxLineLength;
        // Created once per writer and given to each content stream openContent wraps, so closing
        // any of them reaches this writer.
        this.flushHandler = new EventHandler()
        	{
				public void invoke(Object sender, EventArgs e)
				{
				    onContentFlushed(sender, e);
				}
			};
    }

    /**
     * Resetting after the write keeps the same bytes from going out twice; an empty buffer makes
     * no write call.
     */
    public final void flushBuffer()
    {
        if (buffer.getLength() > 0)
        {
            outputStream.write(buffer.getBuffer(), 0, buffer.getLength());
            buffer.reset();
        }
    }
    
    /**
     * Always writes a line break, closes the output only when disposing is false, and unlike
     * execute leaves outputStream set.
     */
    final void finish(boolean disposing)
    {
        outputStream.write(lineBreak, 0, lineBreak.length);

        if (!disposing)
            outputStream.close();
    }
    
    @Override
    void execute()
    {
        // The first call sets outputStream to null, so a second execute or dispose does nothing.
        if (outputStream != null)
        {
            outputStream.write(lineBreak, 0, lineBreak.length);
            outputStream.close();
            outputStream = null;
        }
    }

    @Override
    public final void dispose()
    {
        execute();
    }

    @Override
    Stream getStream()
    {
        // Code 3 matches none of the encoding branches in openContent, so content goes out
        // unencoded inside the notifying wrapper.
        return openContent(3);
    }

    @Override
    void appendHeader(String header, String value, boolean processSpecial)
    {
        if (header == null)
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
        if (value == null)
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { header }));
        if (inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");

        // Only for the header named by getName(15): a non-empty value is reformatted when it
        // neither starts with '<' nor ends with '>', so "abc" changes while "<abc" and "abc>"
        // stay.
        if (StringHelper.areEqual(header, KnownHeaders.getName(15)) && value.length() > 0 && value.charAt(0) != '<' && value.charAt(value.length() - 1) != '>')
            value = StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { value });

        buffer.writeString(header);
        buffer.writeString(": ");

        // Bare line breaks are rewritten only when the value lacks the sequence tested below, and
        // only one kind: every CR if any CR is present, otherwise every LF, as in "a\nb".
        if (!StringHelper.contains(value, ByteStringHelper.decode(new byte[] {}))
        && (StringHelper.contains(value, "\r") || StringHelper.contains(value, "\n")))
            value = StringHelper.replace(value, StringHelper.contains(value, "\r") ? "\r" : "\n", ByteStringHelper.decode(new byte[] {}));

        if (StringHelper.contains(value, ByteStringHelper.decode(new byte[] {})))
        {
            String line;
            StringReader reader = new StringReader(value);
            try
            {
                // Each line, the last included, gets its own line break, so this branch adds none
                // after the loop; an empty line becomes a lone break, preceded by a tab when
                // processSpecial is set.
                while ((line = reader.readLine()) != null)
                {
                    if (line.length() > 0)
                    {
                        buffer.writeString(line);
                        buffer.writeBytes(lineBreak);
                    }
                    else
                    {
                        if (processSpecial)
                            buffer.writeChar('\t');
                        buffer.writeBytes(lineBreak);
                    }
                }
            }
            finally
            {
                if (reader != null)
                    reader.dispose();
            }
        }
        else
        {
            // Single-line values are folded first, then ended with exactly one line break.
            writeFolded(value);
            buffer.writeBytes(lineBreak);
        }
    }

    @Override
    void setHeaders(HeaderCollection value)
    {
        if (value == null)
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        if (inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");

        Iterable<String> keys = value.getKeys();

        // Each value of a key becomes its own header line, in getKeys order; keys whose values
        // array is null are skipped, and processSpecial is always true here.
        for (Object item : (Iterable<?>) keys)
        {
            String key = (String) item;
            String[] values = value.getValues(key);
            if (values != null)
            {
                for (int i = 0; i < values.length; i++)
                    appendHeader(key, values[i], true);
            }
        }
    }

    @Override
    byte[] getData()
    {
        return lineBreak;
    }

    @Override
    void setData(byte[] value)
    {
        lineBreak = value;
    }

    private static void onWriteCompleted(IAsyncResult result)
    {
        // Only asynchronous completions are handled; a failing endWrite passes its exception to
        // state.complete instead of calling signal.
        if (!result.getCompletedSynchronously())
        {
            AsyncOperationState state = (AsyncOperationState)result.getAsyncState();
            HeaderWriter writer = (HeaderWriter)state.getResult();
            try
            {
                writer.outputStream.endWrite(result);
                state.signal();
            }
            catch (RuntimeException e)
            {
                state.complete(e);
            }
        }
    }

    private Stream openContent(int transferEncoding)
    {
        if (inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");

        inContent = true;

        // Written only while isCompleted() is false, this extra line break leaves an empty line
        // after the header lines.
        if (!isCompleted())
            buffer.writeBytes(lineBreak);

        // The content stream writes straight to outputStream, so headers still in the buffer would
        // land after the content if not flushed here.
        flushBuffer();

        Stream output = outputStream;

        // 2 selects 7-bit, 0 quoted-printable and 1 Base64, the last two wrapped at maxLineLength;
        // any other value writes raw.
        if (transferEncoding == 2)
            output = new SevenBitStream(output);
        else if (transferEncoding == 0)
            output = new QuotedPrintableStream(output, maxLineLength);
        else if (transferEncoding == 1)
            output = new Base64Stream2(output, maxLineLength);

        // Closing this wrapper invokes flushHandler, the only path back out of content mode.
        NotifyOnFirstCloseStream contentStream = new NotifyOnFirstCloseStream(output, flushHandler);
        this.contentStream = contentStream;

        return contentStream;
    }

    private void onContentFlushed(Object sender, EventArgs args)
    {
        // Flushes and forgets the current content stream and clears inContent, so headers can be
        // appended again.
        DebugAssert.assertTrue(contentStream == sender);

        contentStream.flush();
        contentStream = null;
        inContent = false;
    }

    String boundary = ByteStringHelper.decode(new byte[] {});

    /**
     * Like writeRaw, puts the line break before the text, and the bytes stay buffered until the
     * next flushBuffer or openContent.
     */
    final void writeBoundary()
    {
    	buffer.writeBytes(lineBreak);
        buffer.writeString(boundary);
    }

    final void writeRaw(String text)
    {
    	buffer.writeBytes(lineBreak);
        buffer.writeString(text);
    }

    // Breaks long values at spaces so that lines stay within 78 characters where possible
    private void writeFolded(String value)
    {
        // A value of exactly 78 characters takes the else branch, but the loop does not run, so it
        // is still written whole by the tail step.
        if (value.length() < 78)
        {
        	buffer.writeString(value);
        }
        else
        {
            int position = 0;
            int length = value.length();

            while (length - position > 78)
            {
                // For a 100-character value with its last space in range at 60: the search from 77
                // finds 60, characters 0 to 59 and a line break are written, and position becomes
                // 60.
                int i = StringHelper.lastIndexOf(value, ' ', position + 78 - 1, 77);
                if (i > -1)
                {
                	buffer.writeString(value, position, i - position);
                	buffer.writeBytes(this.lineBreak);
                    // Position lands on the space itself, so the next line starts with it, as
                    // continuation lines of folded headers begin with whitespace.
                    position = i;
                }
                else
                {
                	// With no space in range, the next 78 characters are written as they are and
                	// the scan continues after them.
                	buffer.writeString(value, position, 78);
                    position += 78;
                }
            }

            if (position < length)
                buffer.writeString(value, position, length - position);
        }
    }
}
