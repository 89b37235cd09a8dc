/*
 * Writes a MIME message to a stream. Header fields are buffered as lines in lineBuffer.
 * beginSection opens a content section: it flushes the buffer and wraps the output in a 7bit,
 * base64 or quoted-printable encoder inside a SingleCloseHandler. While a section is open,
 * inContent blocks further headers and sections; the handler's callback, onInnerFlushed, flushes
 * the section stream and clears the flag. flush and dispose write one final line ending and close
 * the output only once.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.core.compat.runtime.system.io.j;
import com.belvovio.parser.internal.c.a.e.system.c;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.f;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;
import com.belvovio.parser.internal.c.a.e.system.o;
import com.belvovio.parser.internal.c.a.e.system.q;

class MimeWriter extends MessageWriter implements q
{
    private final ByteWriter lineBuffer = new ByteWriter();

    /**
     * Shared static callback that finishes writes which did not complete synchronously.
     */
    private static c endWriteCallback = new c() {
        @Override
        public void invoke(o result) {
            MimeWriter.onWriteCompleted(result);
        }
    };
    /**
     * Set to null by flush, so later flush or dispose calls do nothing.
     */
    private e outputStream;
    /**
     * Stream handed out by the open section; onInnerFlushed checks it against the sender.
     */
    private e activeStream;
    private final n writeCompleteHandler;
    /**
     * Passed to the base64 and quoted-printable encoders; header folding uses a fixed 78 instead.
     */
    private final int lineLength;
    /**
     * CRLF by default; writeBytes replaces it and getBytes returns it.
     */
    private byte[] newLine = new byte[] { 0x0D, 0x0A };
    private boolean inContent;
    String blankLineText = zbno.a(new byte[]{});


    MimeWriter(e stream)
    {
        // Defaults to 78 characters per encoded line.
        this(stream, 78);
    }

    MimeWriter(e stream, int lineLength)
    {
        if (stream == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        // Zero is accepted; only negative lengths throw.
        if (lineLength < 0)
        {
            throw new f(zbno.a(new byte[]{}));
        }

        this.outputStream = stream;
        this.lineLength = lineLength;

        // Created per instance so that closing a section stream reports back to this writer.
        this.writeCompleteHandler = new n() {
            @Override
            public void invoke(Object sender, m e) {
                onInnerFlushed(sender, e);
            }
        };
    }


    public final void flushBuffer()
    {
        // Writes only the buffered bytes, then empties the buffer so they are not written twice.
        if (lineBuffer.getCount() > 0)
        {
            this.outputStream.write(lineBuffer.getBuffer(), 0, lineBuffer.getCount());
            lineBuffer.reset();
        }
    }

    /**
     * Ends content with a line ending; the output stays open when innerFlushing is true.
     */
    final void endContent(boolean innerFlushing)
    {
        this.outputStream.write(newLine, 0, newLine.length);

        if (!innerFlushing)
        {
            this.outputStream.close();
        }
    }

    @Override
    void flush()
    {
        // Guards against a second flush after the output has been closed and cleared.
        if (outputStream != null)
        {
            this.outputStream.write(newLine, 0, newLine.length);

            this.outputStream.close();
            outputStream = null;
        }
    }

    @Override
    public final void dispose()
    {
        flush();
    }

    @Override
    e getStream()
    {
        // Type 3 matches no encoder, so the output passes through unchanged, wrapped only by the
        // close handler.
        return beginSection(3);
    }

    @Override
    void addField(String name, String value, boolean encodeNewLines)
    {
        if (name == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}), zbno.a(new byte[]{}));
        }

        if (value == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}), r.a(zbno.a(new byte[]{}), new Object[]{name}));
        }

        if (this.inContent)
        {
            throw new F("This operation cannot be performed while in content.");
        }

        // For the header named by HeaderNames.get(15), a non-empty value that neither starts with
        // '<' nor ends with '>' is reformatted through r.a; a value with either bracket is kept as
        // it is.
        if (r.e(name, HeaderNames.get(15)) && value.length() > 0 && value.charAt(0) != '<' && value.charAt(value.length() - 1) != '>')
        {
            value = r.a(zbno.a(new byte[]{}), new Object[]{value});
        }

        lineBuffer.writeString(name);
        lineBuffer.writeString(": ");

        if (!r.j(value, zbno.a(new byte[]{})) && (r.j(value, "\r") || r.j(value, "\n")))
        {
            value = r.a(value, r.j(value, "\r") ? "\r" : "\n", zbno.a(new byte[]{}));
        }

        // On this branch the value is split with readLine and each line gets newLine; an empty
        // line gets a leading tab first when encodeNewLines is true.
        if (r.j(value, zbno.a(new byte[]{})))
        {
            j reader = new j(value);
            try
            {for(String line; ((line = reader.readLine()) != null);)
            {
                if (line.length() > 0)
                {
                    lineBuffer.writeString(line);
                    lineBuffer.writeBytes(newLine);
                }
                else
                {
                    if (encodeNewLines)
                    {
                        lineBuffer.writeChar('\t');
                    }
                    lineBuffer.writeBytes(newLine);
                }
            }
            } finally {
                if (reader != null) {
                    // The reader is disposed even if a write throws.
                    reader.dispose();
                }
            }
        }
        else
        {
            // Otherwise the value is folded and then ended with a single line ending.
            writeFolded(value);
            lineBuffer.writeBytes(newLine);
        }
    }

    @Override
    void writeHeaders(HeaderCollection headers)
    {
        if (headers == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        if (this.inContent)
        {
            throw new F("This operation cannot be performed while in content.");
        }

        // Each value of a repeated header becomes its own field, in array order; null value arrays
        // are skipped.
        for (String name : headers.getKeys())
        {
            String[] values = headers.getValues(name);
            if (values != null)
            {
                for (int index = 0; index < values.length; index++)
                {
                    // encodeNewLines is always true for headers coming from a collection.
                    addField(name, values[index], true);
                }
            }
        }
    }

    @Override
    byte[] getBytes() {
        return this.newLine;
    }

    @Override
    void writeBytes(byte[] AValue) {
        // Changes the line ending for all later writes; the given array is stored as it is.
        this.newLine = AValue;
    }

    private static void onWriteCompleted(o asyncResult)
    {
        // Synchronous completions are left to the caller; only asynchronous ones end the write
        // here and report success or failure to the WriteState.
        if (!asyncResult.getCompletedSynchronously())
        {
            WriteState asyncState = (WriteState)asyncResult.getAsyncState();
            MimeWriter mimeWriter = (MimeWriter)asyncState.getOwner();
            try {
                mimeWriter.outputStream.endWrite(asyncResult);
                asyncState.complete();
            } catch (RuntimeException exc) {
                asyncState.fail(exc);
            }
        }
    }

    // type: 2 = 7bit, 0 = base64, 1 = quoted-printable, anything else writes through unchanged
    private e beginSection(int type)
    {
        // Only one section may be open at a time; the flag is cleared when writeCompleteHandler
        // fires.
        if (this.inContent) {
            throw new F("This operation cannot be performed while in content.");
        }

        this.inContent = true;
        // Unless isFinished reports true, a line ending is buffered before the content to separate
        // it from the headers.
        if (!isFinished()) {
            lineBuffer.writeBytes(newLine);
        }

        // Buffered headers reach the output before any encoder writes, which keeps them in order.
        flushBuffer();

        e s = outputStream;

        if (type == 2)
        {
            s = new SevenBitWriter(s);
        }
        else if (type == 0)
        {
            s = new Base64Stream(s, lineLength);
        }
        else if (type == 1)
        {
            s = new QuotedPrintableStream(s, lineLength);
        }

        // Every section stream is wrapped, so closing it runs writeCompleteHandler.
        s = new SingleCloseHandler(s, writeCompleteHandler);
        this.activeStream = s;

        return s;
    }

    private void onInnerFlushed(Object sender, m e)
    {
        // The sender must be the stream that beginSection handed out.
        AssertHelper.assertTrue(this.activeStream == sender);
        // The section stream is flushed before being dropped, after which new headers or sections
        // are allowed.
        this.activeStream.flush();
        this.activeStream = null;
        this.inContent = false;
    }

    /**
     * Buffers a line ending followed by blankLineText; nothing reaches the output until
     * flushBuffer or beginSection.
     */
    final void writeBlankLine()
    {
        lineBuffer.writeBytes(newLine);
        lineBuffer.writeString(blankLineText);
    }

    final void writeRawLine(String value)
    {
        // The line ending goes before the text, so each raw line starts on a new line.
        lineBuffer.writeBytes(newLine);
        lineBuffer.writeString(value);
    }

    /**
     * Example: a 200-character value with no spaces is buffered as 78, 78 and 44 characters with
     * no line breaks between them. When a space is found, a line ending goes before it and that
     * space starts the next piece.
     */
    private void writeFolded(String value)
    {
        // A value of exactly 78 characters skips the loop and is still written whole by the
        // remainder step.
        if (value.length() < 78)
        {
            lineBuffer.writeString(value);
        }
        else
        {
            int pos = 0;
            int length = value.length();

            while ((length - pos) > 78)
            {
                // break at the last space within the next 78 characters, if any
                int spaceIndex = r.a(value, ' ', pos + 78 - 1, 77);
                if (spaceIndex > -1)
                {
                    lineBuffer.writeString(value, pos, spaceIndex - pos);
                    lineBuffer.writeBytes(newLine);
                    pos = spaceIndex;
                }
                else
                {
                    lineBuffer.writeString(value, pos, 78);
                    pos += 78;
                }
            }

            // The remainder, at most 78 characters, gets no line ending here; addField adds it.
            if (pos < length)
            {
                lineBuffer.writeString(value, pos, length - pos);
            }
        }
    }
}
