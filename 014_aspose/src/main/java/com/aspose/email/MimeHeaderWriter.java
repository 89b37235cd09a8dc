/*
 * Writes MIME-style headers into an in-memory buffer, then streams body content to an output
 * stream. Headers go through writeHeader or writeHeaders into lineBuffer, and long single-line
 * values are folded near 78 characters. beginContent and openStream end the header block, flush
 * the buffer and return a content stream wrapped so that closing it clears inContent. While
 * inContent is true, header writes and a second openStream throw InvalidOperationException. close
 * and dispose append a final newline and close the output stream once.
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

class MimeHeaderWriter extends ConversionRequest implements IDisposable {

    private Stream outputStream;
    /**
     * Accumulates header bytes until flushBuffer; nothing reaches outputStream before the first
     * flush.
     */
    private final ByteAccumulator lineBuffer = new ByteAccumulator();
    /**
     * CR LF by default; setNewLine replaces the array used by every later header terminator,
     * separator and line break.
     */
    private byte[] newLine = {13, 10};
    private final int lineLength;

    /**
     * True from openStream until the returned content stream closes; it keeps header writes from
     * mixing into body data.
     */
    private boolean inContent;
    private final EventHandler streamClosed;

    MimeHeaderWriter(Stream outputStream) {
        this(outputStream, 78);
    }

    /**
     * lineLength only feeds the Base64Encoder and FoldingStream wrappers; zero is accepted and
     * negatives are rejected.
     */
    MimeHeaderWriter(Stream outputStream, int lineLength) {
        if (outputStream == null) {throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));}

        if (lineLength < 0) {throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));}

        this.outputStream = outputStream;
        this.lineLength = lineLength;
        // Bound to onContentStreamClosed and given to each NotifyOnCloseStream, so closing the
        // body stream returns the writer to header mode.
        this.streamClosed = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                MimeHeaderWriter.this.onContentStreamClosed(sender, e);
            }
        };
    }

    /**
     * Writes the buffered header bytes to the output stream and clears the buffer.
     */
    public final void flushBuffer() {
        // An empty buffer causes no write; clearing afterwards keeps already written bytes from
        // being sent twice.
        if (this.lineBuffer.getLength() > 0) {
            this.outputStream.write(this.lineBuffer.getBuffer(), 0, this.lineBuffer.getLength());
            this.lineBuffer.clear();
        }
    }

    /**
     * Ends the output with a newline and closes outputStream unless isMessageContent is true, in
     * which case the stream stays open; unlike close, it leaves the outputStream field set.
     */
    final void finish(boolean isMessageContent) {
        this.outputStream.write(this.newLine, 0, this.newLine.length);
        if (!isMessageContent) {
            this.outputStream.close(); // close the Stream passed in...
        }

    }

    @Override
    void close() {
        // Setting outputStream to null makes a second close or dispose a no-op instead of writing
        // another newline.
        if (outputStream != null) {
            this.outputStream.write(this.newLine, 0, this.newLine.length);
            outputStream.close();
            outputStream = null;
        }
    }

    //region IDisposable Members
    @Override
    public final void dispose() {
        close();
    }
    //endregion

    //region MimeHeaderWriter Members
    @Override
    Stream beginContent() {
        // Data type 3 matches none of the encoding branches in openStream, so content is written
        // raw through only the close-notification wrapper.
        return openStream(3);
    }

    @Override
    void writeHeader(String name, String value, boolean nullValueAllowed) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        }

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{name}));
        }

        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // For the header named by table id 15, a non-empty value that neither starts with '<' nor
        // ends with '>' is reformatted; a value with either bracket is left as is.
        if (StringHelper.equalsIgnoreCase(name, HeaderNameTable.getNameById(15)) &&
                value.length() > 0 && value.charAt(0) != '<' && value.charAt(value.length() - 1) != '>') {
            // Wrap a value that lacks angle brackets
            value = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{value});
        }

        // write the name of the header
        this.lineBuffer.appendString(name);

        // Field separator
        this.lineBuffer.appendString(": ");

        // Line breaks are rewritten only when the value has a bare CR or LF and lacks the decoded
        // sequence; only one kind is replaced, CR if present, otherwise LF.
        if (!StringHelper.contains(value, StringDecoder.decodeString(new byte[]{})) && (StringHelper.contains(value, "\r") || StringHelper.contains(value, "\n")))
        {
            // This header has embedded line breaks; normalize them.
            value = StringHelper.replace(value, StringHelper.contains(value, "\r") ? "\r" : "\n", StringDecoder.decodeString(new byte[]{}));
        }

        // Multi-line values are written line by line, each followed by newLine; single-line values
        // go through writeWrapped instead.
        if (StringHelper.contains(value, StringDecoder.decodeString(new byte[]{}))) {
            StringLineReader reader = new StringLineReader(value);

            try {
                String line;

                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0) {
                        this.lineBuffer.appendString(line);

                        // Terminate the line
                        this.lineBuffer.appendBytes(this.newLine);
                    } else {
                        // Send a single TAB if the line is blank.
                        if (nullValueAllowed) {
                            this.lineBuffer.appendChar('\t');
                        }

                        this.lineBuffer.appendBytes(this.newLine);
                    }
                }
            }
            finally
            {
                if (reader!=null) {reader.dispose();}
            }
        } else {
            writeWrapped(value);

            // Terminate the line
            this.lineBuffer.appendBytes(this.newLine);
        }
    }

    @Override
    void writeHeaders(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        for (String k : headers.getKeys()) {
            String[] v = headers.getValues(k);

            if (v != null) {
                for (int i = 0; i < v.length; i++) {
                    writeHeader(k, v[i], true);
                }
            }
        }
    }

    @Override
    byte[] getNewLine() {
        // Returns the stored array itself, so changing its contents alters the terminator used by
        // later writes.
        return this.newLine;
    }

    @Override
    void setNewLine(byte[] value) {
        this.newLine = value;
    }
    //endregion

    //region Helper Members
    String separator = StringDecoder.decodeString(new byte[]{});

    /**
     * Emits the newline before the separator, so the separator line stays unterminated until the
     * next write.
     */
    final void writeSeparator() {
        lineBuffer.appendBytes(newLine);
        lineBuffer.appendString(separator);
    }

    final void writeLine(String str) {
        lineBuffer.appendBytes(newLine);
        lineBuffer.appendString(str);
    }

    private static AsyncCallback endWriteCallback = new AsyncCallback() {
        @Override
        public void invoke(IAsyncResult ar) {
            onWriteComplete(ar);
        }
    };

    /**
     * Handles only asynchronous completions: it takes the writer from the AsyncResultHolder state
     * and calls endWrite on its output stream. A RuntimeException is handed to completeWith
     * instead of being thrown.
     */
    private static void onWriteComplete(IAsyncResult ar) {
        if (!ar.getCompletedSynchronously()) {
            AsyncResultHolder arh = (AsyncResultHolder) ar.getAsyncState();
            MimeHeaderWriter writer = (MimeHeaderWriter) arh.getResult();

            try {
                writer.outputStream.endWrite(ar);
                arh.release();
            } catch (RuntimeException x) {
                arh.completeWith(x);
            }
        }
    }

    private Stream contentStream;

    private Stream openStream(int dataType) {
        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        this.inContent = true;

        // headersTerminated is inherited; when it is false, one more newline produces the blank
        // line between headers and body.
        if (!this.headersTerminated()) {
            // end the current headers
            this.lineBuffer.appendBytes(this.newLine);
        }

        // Flushing before wrapping makes buffered header bytes precede any content bytes on
        // outputStream.
        this.flushBuffer();

        Stream contentStream = this.outputStream;

        // Type 2 wraps in Base64OutputStream, type 0 in Base64Encoder with lineLength, and type 1
        // in FoldingStream with lineLength; any other type writes straight to outputStream.
        if (dataType == 2) {
            contentStream = new Base64OutputStream(contentStream);
        } else if (dataType == 0) {
            contentStream = new Base64Encoder(contentStream, this.lineLength);
        } else if (dataType == 1) {
            contentStream = new FoldingStream(contentStream, this.lineLength);
        }

        contentStream = new NotifyOnCloseStream(contentStream, this.streamClosed);

        this.contentStream = contentStream;
        return this.contentStream;
    }

    private void onContentStreamClosed(Object sender, EventArgs e) {
        // Only the stream handed out by openStream is expected to raise this event.
        DebugChecks.require(this.contentStream == sender);

        // closed, flush to the output stream
        this.contentStream.flush();
        this.contentStream = null;

        // Resetting inContent allows further headers or another openStream call after the body
        // stream closes.
        this.inContent = false;
    }

    /**
     * Folds at a fixed 78 characters regardless of lineLength. Take a 100-character value with one
     * space at index 60. The first pass appends characters 0 to 59 and a newline and sets index to
     * 60. The remaining 40 characters, starting with that space, are then appended unchanged.
     */
    private void writeWrapped(String text) {
        if (text.length() < 78) {
            this.lineBuffer.appendString(text);
        } else {
            int index = 0;
            int length = text.length();

            while (length - index > 78) {
                // Searches backward from index + 77 across 77 characters; a space that is found
                // begins the next line, so continuation lines start with whitespace.
                int wrapIndex = StringHelper.lastIndexOf(text, ' ', index + 78 - 1, 77);

                if (wrapIndex > -1) {
                    this.lineBuffer.appendRange(text, index, wrapIndex - index);
                    this.lineBuffer.appendBytes(this.newLine);

                    index = wrapIndex;
                } else {
                    // With no space in the window, a hard cut of 78 characters is made and no
                    // newline is appended.
                    this.lineBuffer.appendRange(text, index, 78);
                    index += 78;
                }
            }

            if (index < length) {
                this.lineBuffer.appendRange(text, index, length - index);
            }
        }
    }
    //endregion
}
