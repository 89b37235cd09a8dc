/*
 * Formats mail headers as "name: value" lines into an in-memory ByteArrayWriter and copies them to
 * a target Stream when flushBuffer runs, then hands out a stream for the body. Long single-line
 * values are folded near 78 characters, while values that hold the StringDecoder string are
 * written line by line with newLine after each. Header writes are refused while inContent is set.
 * beginContent sets it, flushes the buffered headers and wraps the output, and only the flush
 * event that wrapper raises through flushHandler clears it again. close and finish append one more
 * line break before closing the output.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StringLineReader;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class HeaderWriter extends HeaderWriterBase implements IDisposable
{
    /**
     * Bound once in the constructor, so every stream built by beginContent reports back to
     * onFlushed on this same instance.
     */
    private final EventHandler flushHandler;

    /**
     * Uses 78 as the line length that is passed on to the content wrappers.
     */
    HeaderWriter(Stream target)
    {
        this(target, 78);
    }

    /**
     * orderIndex becomes lineLength, which only KeyedStream and DecodingStream receive; header
     * folding uses its own fixed 78. A null target or a negative value throws before the output is
     * stored.
     */
    HeaderWriter(Stream target, int orderIndex)
    {
        if (target == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (orderIndex < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        this.output = target;
        this.lineLength = orderIndex;
        this.flushHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) { onFlushed(sender, e); }};
    }

    /**
     * Set to null by close, so a second close or dispose does nothing.
     */
    private Stream output;
    private final int lineLength;
    /**
     * Holds header bytes until flushBuffer copies them to output; nothing reaches the stream
     * before that.
     */
    private final ByteArrayWriter lineBuffer = new ByteArrayWriter();
    /**
     * True from beginContent until onFlushed; while it is set, writeHeader, writeHeaders and
     * beginContent throw InvalidOperationException.
     */
    private boolean inContent;
    /**
     * The wrapper most recently returned by beginContent, compared with the sender in onFlushed.
     */
    private Stream currentStream;
    /**
     * CR LF by default; setNewLine replaces the array reference itself, and later buffered line
     * breaks use the new bytes.
     */
    private byte[] newLine = new byte[] {13, 10};

    /**
     * Writes all buffered bytes in one call and empties the buffer, so calling it again with
     * nothing new written does nothing.
     */
    public final void flushBuffer()
    {
        if (lineBuffer.size() > 0)
        {
            output.write(lineBuffer.getBuffer(), 0, lineBuffer.size());
            lineBuffer.reset();
        }
    }

    /**
     * Writes a line break directly to output, bypassing lineBuffer, so bytes still in the buffer
     * are not written by this call. The output is closed only when asynchronous is false.
     */
    final void finish(boolean asynchronous)
    {
        output.write(newLine, 0, newLine.length);
        if (asynchronous == false)
        {
            output.close();
        }
    }

    /**
     * Works like finish(false) but also sets output to null, so repeated calls do nothing;
     * lineBuffer is not flushed here either.
     */
    @Override
    void close()
    {
        if (output != null)
        {
            output.write(newLine, 0, newLine.length);

            output.close();
            output = null;
        }
    }

    @Override
    public final void dispose()
    {
        this.close();
    }

    @Override
    Stream getContentStream()
    {
        // Mode 3 matches none of the branches in beginContent, so the body stream is the raw
        // output wrapped only in CloseCountingStream.
        return beginContent(3);
    }

    @Override
    void writeHeader(String name, String value, boolean indentEmpty)
    {
        // Arguments are checked before anything is buffered, so a rejected call leaves lineBuffer
        // unchanged.
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        else if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{name}));
        }
        else if (inContent)
        {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // For the header named by KnownHeaders entry 15 (matched with sameText), a non-empty value
        // that neither starts with '<' nor ends with '>' first goes through a format string. A
        // value that has only one of the two characters is kept as it is.
        if (StringHelper.sameText(name, KnownHeaders.nameOf(15)) &&
                value.length() > 0 &&
                value.charAt(0) != '<' &&
                value.charAt(value.length() - 1) != '>')
        {
            value = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value});
        }

        // Name and separator are buffered before the value is inspected, so each branch below only
        // adds the value and its line endings.
        lineBuffer.writeString(name);
        lineBuffer.writeString(": ");

        // If the value lacks the StringDecoder string but has CR or LF, every CR is replaced, or
        // every LF when there is no CR. With CR LF input only the CR is replaced and the LF stays.
        if (!StringHelper.contains(value,
                StringDecoder.decode(new byte[]{})) &&
                (StringHelper.contains(value, "\r") ||
                        StringHelper.contains(value, "\n")))
        {
            value = StringHelper.replace(value,
                    StringHelper.contains(value, "\r") ? "\r" : "\n",
                    StringDecoder.decode(new byte[]{}));
        }

        // A value that contains the StringDecoder string is read with StringLineReader and is not
        // folded; every line read, including the last, gets its own newLine.
        if (StringHelper.contains(value,
                StringDecoder.decode(new byte[]{})))
        {
            StringLineReader reader = new StringLineReader(value);
            try
            {
                for (String textLine; ( (textLine = reader.readLine()) != null)  ;)
                {
                    if (textLine.length() > 0)
                    {
                        lineBuffer.writeString(textLine);
                        lineBuffer.writeBytes(newLine);
                    }
                    else
                    {
                        // With indentEmpty set, an empty line becomes a tab plus newLine rather
                        // than a bare empty line.
                        if (indentEmpty)
                        {
                            lineBuffer.writeChar('\t');
                        }

                        lineBuffer.writeBytes(newLine);
                    }

                }

            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }

        }
        else
        {
            // Single-line values are folded and then ended with one newLine.
            writeFolded(value);
            lineBuffer.writeBytes(newLine);
        }

    }

    @Override
    void writeHeaders(HeaderCollection collection)
    {
        // Every value of every key is written with indentEmpty set. A key whose getValues returns
        // null is skipped, and an empty collection writes nothing.
        if (collection == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        else if (inContent)
        {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        for (String name : collection.getKeys())
        {
            String[] values = collection.getValues(name);

            if (values != null)
            {
                for (int i = 0; i < values.length; i++)
                {
                    writeHeader(name, values[i], true);
                }

            }

        }

    }

    @Override
    byte[] getNewLine()
    {
        return this.newLine;
    }

    @Override
    void setNewLine(byte[] value)
    {
        this.newLine = value;
    }

    private static void onEndWrite(IAsyncResult ar)
    {
        if (!ar.getCompletedSynchronously())
        {
            AsyncOperationState state = (AsyncOperationState)ar.getAsyncState();
            HeaderWriter self = (HeaderWriter)state.getResult();
            try
            {
                self.output.endWrite(ar);
                state.release();
            }
            catch (RuntimeException e)
            {
                state.releaseWithResult(e);
            }

        }

    }

    private static AsyncCallback endWriteCallback = new AsyncCallback() {
        @Override
        public void invoke(IAsyncResult ar)
        { HeaderWriter.onEndWrite(ar); }
    };

    /**
     * mode picks the wrapper: 2 gives LineBreakStream, 0 KeyedStream, 1 DecodingStream, and any
     * other value none. The result is always wrapped in CloseCountingStream, which is tied to
     * flushHandler.
     */
    private Stream beginContent(int mode)
    {
        if (inContent)
        {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // Set before the buffer is flushed, so no header can be queued after the separator.
        inContent = true;

        // Adds the empty line that separates headers from content, unless isSeparatorWritten
        // reports it is already there.
        if (!isSeparatorWritten())
        {
            lineBuffer.writeBytes(newLine);
        }

        // Headers and separator have to reach output before the wrapper exists; otherwise they
        // would land after the body bytes.
        flushBuffer();

        Stream stream = output;

        // wrap the output according to the requested content mode
        if (mode == 2)
        {
            stream = new LineBreakStream(stream);
        }
        else if (mode == 0)
        {
            stream = new KeyedStream(stream, this.lineLength);
        }
        else if (mode == 1)
        {
            stream = new DecodingStream(stream, this.lineLength);
        }

        stream = new CloseCountingStream(stream, flushHandler);
        currentStream = stream;
        return stream;
    }

    /**
     * Raised through flushHandler by the CloseCountingStream. Flushing, then clearing
     * currentStream and inContent, lets headers be written on this writer again.
     */
    private void onFlushed(Object sender, EventArgs e)
    {
        DebugChecks.check(currentStream == sender);
        currentStream.flush();
        currentStream = null;
        inContent = false;
    }

    /**
     * Text that writeTerminator appends; the field is not final, so it can be reassigned per
     * instance.
     */
    String terminator = StringDecoder.decode(new byte[]{});

    /**
     * This method and writeLine put the line break before their text, so the text stays open until
     * something else adds newLine. Both only buffer.
     */
    final void writeTerminator()
    {
        lineBuffer.writeBytes(newLine);
        lineBuffer.writeString(terminator);
    }

    final void writeLine(String chunk)
    {
        lineBuffer.writeBytes(newLine);
        lineBuffer.writeString(chunk);
    }

    // folds long values at the last space within each 78-character window
    private void writeFolded(String value)
    {
        // Values shorter than 78 characters are written unchanged. A value of exactly 78 skips the
        // loop and is written whole by the tail step.
        int maxLineLength = 78;
        int max = maxLineLength - 1;

        if (value.length() < maxLineLength)
        {
            lineBuffer.writeString(value);
        }
        else
        {
            int start = 0;
            int end = value.length();
            int thru = end - start;

            while (thru > maxLineLength)
            {
                // Searches backward from start+77 over 77 characters for a space. For a
                // 100-character value with a space at 60, characters 0–59 are written, a line
                // break follows, start becomes 60, thru becomes 40, and the loop ends.
                int split = StringHelper.lastIndexOf(value,
                        ' ', start + max, max);

                if (split > -1)
                {
                    lineBuffer.writeStringRange(value,
                            start, split - start);
                    lineBuffer.writeBytes(newLine);

                    // start lands on the space itself, so the next line begins with it as folding
                    // whitespace.
                    start = split;
                }
                else
                {

                    // With no space in the window, 78 characters are written without a line break
                    // and the scan moves on to the next window.
                    lineBuffer.writeStringRange(value,
                            start, maxLineLength);
                    start += maxLineLength;
                }

                thru = end - start;
            }

            // Writes the remaining thru characters, which are never more than 78.
            if (start < end)
            {
                lineBuffer.writeStringRange(value,
                        start, thru);
            }
        }

    }


}
