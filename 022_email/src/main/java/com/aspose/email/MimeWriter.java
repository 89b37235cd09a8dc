package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeWriter extends MailWriter implements IDisposable
{
    private final ByteWriter buffer2 = new ByteWriter();
    private final int lineLength;
    private final EventHandler flushHandler;

    private Stream stream;
    private Stream contentStream;
    private boolean inContent;

    private byte[] newLine = new byte[]{13, 10};

    /**
     Initializes a new instance of the class.

     @param stream <see cref="Stream"/> which output is written to.
     */
    MimeWriter(Stream stream)
    {
        this(stream, 78);
    }

    /**
     Initializes a new instance of the class.

     @param stream     <see cref="Stream"/> which output is written to.
     @param lineLength The maximum length of a line in encoded content.
     */
    MimeWriter(Stream stream, int lineLength)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (lineLength < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        this.stream = stream;
        this.lineLength = lineLength;
        this.flushHandler = new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs e)
            {
                MimeWriter.this.onContentFlushed(sender, e);
            }
        };
    }

    public final void flushBuffer()
    {
        if (buffer2.getLength() > 0)
        {
            stream.write(buffer2.getBuffer(), 0, buffer2.getLength());
            buffer2.reset();
        }
    }

    /**
     Writes the line terminator to the underlying stream and closes it unless it is to be left open.
     */
    final void endWrite(boolean leaveOpen)
    {
        stream.write(newLine, 0, newLine.length);
        if (!leaveOpen)
            stream.close();
    }

    /**
     Writes a line terminator and closes the underlying stream.
     */
    @Override
    void process()
    {
        if (stream != null)
        {
            stream.write(newLine, 0, newLine.length);
            stream.close();
            stream = null;
        }
    }

    @Override
    public final void dispose()
    {
        process();
    }

    @Override
    Stream getStream()
    {
        return openEncodedStream(3);
    }

    /**
     Adds a header to the current MIME section. If this method is called while in content, <see cref="InvalidOperationException"/> is thrown.
     <b>For internal use, not intended for use in user code.</b>
     @param name  The name of the header.
     @param value The value of the header.
     @param tabOnEmpty Whether an empty line of a multi-line value is written as a tab.
     */
    @Override
    void addHeader(String name, String value, boolean tabOnEmpty)
    {
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));

        if (inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");

        if (StringExtensions.areEqual(name, NameTable.nameAt(0x0f)))
        {
            if (value.length() > 0 && (value.charAt(0) != '<' && value.charAt(value.length() - 1) != '>'))
            {
                value = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{value});
            }
        }

        buffer2.writeString(name);
        buffer2.writeString(": ");
        if (!StringExtensions.contains(value, StringDecoder.decode(new byte[]{})))
        {
            if (StringExtensions.contains(value, "\r") || StringExtensions.contains(value, "\n"))
            {
                value = StringExtensions.replace(value, (StringExtensions.contains(value, "\r") ? "\r" : "\n"), StringDecoder.decode(new byte[]{}));
            }
        }

        if (StringExtensions.contains(value, StringDecoder.decode(new byte[]{})))
        {
            com.aspose.email.internal.io.StringReader textReader = new com.aspose.email.internal.io.StringReader(value);
            try
            {
                String nextLine;
                while ((nextLine = textReader.readLine()) != null)
                {
                    if (nextLine.length() > 0)
                    {
                        buffer2.writeString(nextLine);
                        buffer2.writeBytes(newLine);
                    }
                    else
                    {
                        if (tabOnEmpty)
                            buffer2.writeChar('\t');

                        buffer2.writeBytes(newLine);
                    }
                }
            }
            finally
            {
                if (textReader != null)
                    textReader.dispose();
            }
        }
        else
        {
            writeFolded(value);
            buffer2.writeBytes(newLine);
        }
    }

    /**
     Adds all of the headers in the collection to the current section or message envelope. If this method is called while in content, <see cref="InvalidOperationException"/> is thrown.
     <b>For internal use, not intended for use in user code.</b>
     @param headers the collection of headers to add.
     */
    @Override
    void setHeaders(HeaderCollection headers)
    {
        if (headers == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");

        for (String key : headers.getKeys())
        {
            String[] values = headers.getValues(key);
            if (values != null)
            {
                for (int i = 0; i < values.length; i++)
                    addHeader(key, values[i], true);
            }
        }
    }

    @Override
    byte[] getBytes()
    {
        return newLine;
    }

    @Override
    void setBytes(byte[] value)
    {
        this.newLine = value;
    }

    ///region Stream Async Callbacks

    private static AsyncCallback asyncWriteCallback = new AsyncCallback()
    {
        @Override
        public void invoke(IAsyncResult ar)
        {
            MimeWriter.onEndWrite(ar);
        }
    };

    private static void onEndWrite(IAsyncResult ar)
    {
        if (!ar.getCompletedSynchronously())
        {
            AsyncOperationState state = (AsyncOperationState) ar.getAsyncState();
            MimeWriter writer = (MimeWriter) state.getResult();

            try
            {
                writer.stream.endWrite(ar);
                state.release();
            }
            catch (RuntimeException e)
            {
                state.setResultAndRelease(e);
            }
        }
    }

    ///endregion Stream Async Callbacks

    /**
     Prepares the contents for writing to an encoded stream.
     <b>For internal use, not intended for use in user code.</b>
     @param type      0, 1 or 2 selects the encoding stream; any other value writes to the stream as is.
     @return The derived <see cref="Stream"/> representing the type.
     */
    private Stream openEncodedStream(int type)
    {
        if (inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");

        inContent = true;

        if (!isComplete())
        {
            buffer2.writeBytes(newLine);
        }

        flushBuffer();

        Stream result = stream;

        if (type == 2)
        {
            result = new RawStream(result);
        }
        else if (type == 0)
        {
            result = new QuotedPrintableStream(result, lineLength);
        }
        else if (type == 1)
        {
            result = new Base64Stream(result, lineLength);
        }

        contentStream = new CloseNotifyingStream(result, flushHandler);
        return contentStream;
    }

    private void onContentFlushed(Object sender, EventArgs e)
    {
        DebugAssert.assertCondition(contentStream == sender);
        contentStream.flush();
        contentStream = null;
        inContent = false;
    }

    String footer = StringDecoder.decode(new byte[]{});

    /**
     Buffers a line terminator followed by the footer.
     <b>For internal use, not intended for use in user code.</b>
     */
    final void writeTrailer()
    {
        buffer2.writeBytes(newLine);
        buffer2.writeString(this.footer);
    }

    /**
     Buffers the current line terminator followed by the given string.
     <b>For internal use, not intended for use in user code.</b>
     @param value The <see cref="String"/> to write.
     */
    final void writeLine(String value)
    {
        buffer2.writeBytes(newLine);
        buffer2.writeString(value);
    }

    ///region Helper methods

    private void writeFolded(String value)
    {
        if (value.length() < 78)
        {
            buffer2.writeString(value);
        }
        else
        {
            int num = 0;
            int length = value.length();
            while (length - num > 78)
            {
                int length2;
                if ((length2 = StringExtensions.lastIndexOf(value, ' ', num + 78 - 1, 78 - 1)) > -1)
                {
                    buffer2.writeStringRange(value, num, length2 - num);
                    buffer2.writeBytes(newLine);
                    num = length2;
                }
                else
                {
                    buffer2.writeStringRange(value, num, 78);
                    num += 78;
                }
            }

            if (num < length)
                buffer2.writeStringRange(value, num, length - num);
        }
    }

    ///endregion Helper methods
}
