/*
 * Writes a MIME entity to an output stream, gathering header lines in a line buffer that reaches
 * the stream only when content begins or flushHeaders is called. beginContent, through openStream,
 * writes the header separator, flushes the headers and returns a stream, optionally wrapped in a
 * transfer encoding, whose first close calls onStreamFlushed. inContent is the shared state: it
 * blocks header writes and a second content stream until that close resets it. closeWriter ends
 * the output with one more line ending and closes it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StringReader;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeWriter extends HeaderWriterBase implements IDisposable {
    MimeWriter(Stream output) {
        // 78 becomes the line length given to the encoding streams; writeFolded uses its own fixed
        // width of 78 regardless of this value.
        this(output, 78);
    }

    MimeWriter(Stream output, int lineLength) {
        if (output == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {  }));
        }
        // Zero is accepted, and only negative lengths are rejected.
        if (lineLength < 0) {
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {  }));
        }
        this.output = output;
        this.lineLength = lineLength;
        // One handler object serves every content stream this writer opens.
        flushHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                onStreamFlushed(sender, e);
            }
        };
    }
    private final MimeLineBuffer headerBuffer = new MimeLineBuffer();
    private final int lineLength;
    private final EventHandler flushHandler;
    private Stream output;
    /**
     * CR LF by default. setLineEnding replaces it for all later header lines, separators and
     * closing writes.
     */
    private byte[] lineEnding = { 13, 10 };
    private static AsyncCallback endWriteCallback = new AsyncCallback() {
        @Override
        public void invoke(IAsyncResult result) {
            MimeWriter.onEndWrite(result);
        }
    };

    // only flushes remaining buffer
    public final void flushHeaders() {
        // An empty buffer writes nothing. The buffer is cleared after writing so the same bytes
        // are not sent twice.
        if (headerBuffer.getLength() > 0) {
            output.write(headerBuffer.getBuffer(), 0, headerBuffer.getLength());
            headerBuffer.clear();
        }
    }

    /**
     * Writes the closing line ending, and closes the stream only when leaveOpen is false. The
     * output field stays assigned.
     */
    final void closeStream(boolean leaveOpen) {
        output.write(lineEnding, 0, lineEnding.length);
        if (!leaveOpen) {
            output.close();
        }
    }

    @Override
    void closeWriter() {
        // The null check and reset make a repeated call, such as dispose after an explicit close,
        // do nothing.
        if (output != null) {
            output.write(lineEnding, 0, lineEnding.length);
            output.close();
            output = null;
        }
    }

    @Override
    public final void dispose() {
        closeWriter();
    }

    @Override
    Stream beginContent() {
        // 3 matches none of the encoding branches in openStream, so the content reaches the output
        // unencoded.
        return openStream(3);
    }

    @Override
    void writeHeader(String name, String value, boolean fold) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {  }),
                    ByteStringDecoder.decode(new byte[] {  }));
        }
        if (value == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {  }),
                    StringHelper.format(ByteStringDecoder.decode(new byte[] {  }), new Object[] { name }));
        }
        // object's state does not allow such an operation
        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
        // Applies only to the header whose name is code 15 in HeaderNameTable. Both bracket tests
        // must hold, so "abc" is reformatted while "<abc" and "abc>" are left as they are.
        if (StringHelper.areEqual(name, HeaderNameTable.getName(15)) && value.length() > 0
                && value.charAt(0) != '<' && value.charAt(value.length() - 1) != '>') {
            value = StringHelper.format(ByteStringDecoder.decode(new byte[] {  }), new Object[] { value });
        }
        headerBuffer.append(name);
        headerBuffer.append(": ");
        // When the value lacks the string tested here but holds a CR or LF, each CR is replaced by
        // a fixed string. If there is no CR, each LF is replaced instead.
        if (!StringHelper.contains(value, ByteStringDecoder.decode(new byte[] {  }))
                && (StringHelper.contains(value, "\r") || StringHelper.contains(value, "\n"))) {
            value = StringHelper.replace(value, StringHelper.contains(value, "\r") ? "\r" : "\n",
                    ByteStringDecoder.decode(new byte[] {  }));
        }
        // Values containing that string are written line by line without folding. Each non-empty
        // line is copied with a line ending, and each empty line becomes a line ending, preceded
        // by a tab when fold is true.
        if (StringHelper.contains(value, ByteStringDecoder.decode(new byte[] {  }))) {
            StringReader reader = new StringReader(value);
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0) {
                        headerBuffer.append(line);
                        headerBuffer.append(lineEnding);
                    } else {
                        if (fold)
                        {
                            headerBuffer.append('\t');
                        }
                        headerBuffer.append(lineEnding);
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } else {
            // Other values are folded at spaces and closed with a single line ending.
            writeFolded(value);
            headerBuffer.append(lineEnding);
        }
    }

    @Override
    void writeHeaders(HeaderCollection collection) {
        if (collection == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {  }));
        }
        // object's state does not allow such an operation
        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
        // Each value of a repeated name becomes its own folded header line, and a name whose
        // values are null is skipped. An exception partway through leaves the earlier headers in
        // the buffer.
        for (String name : collection.getKeys()) {
            String[] values = collection.getValues(name);
            if (values == null) {
                continue;
            }
            for (int i = 0; i < values.length; i++) {
                writeHeader(name, values[i], true);
            }
        }
    }

    @Override
    byte[] getLineEnding() {
        return lineEnding;
    }

    @Override
    void setLineEnding(byte[] value) {
        lineEnding = value;
    }

    private static void onEndWrite(IAsyncResult ar) {
        if (ar.getCompletedSynchronously()) {
            return;
        }
        AsyncOperationState state = (AsyncOperationState) ar.getAsyncState();
        MimeWriter target = (MimeWriter) state.getOwner();
        try {
            target.output.endWrite(ar);
            state.complete();
        } catch (RuntimeException e) {
            state.completeWithError(e);
        }
    }

    private Stream openStream(int encoding) {
        // object's state does not allow such an operation
        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
        inContent = true;
        // The blank line between headers and body is added only if the base class reports it has
        // not been written. The headers are then sent before any body byte.
        if (!isHeaderSeparatorWritten()) {
            headerBuffer.append(lineEnding);
        }
        flushHeaders();
        // wrap the output in the stream for the requested encoding
        Stream target = output;
        // 2 selects 7-bit, 0 quoted-printable and 1 Base64, with the latter two wrapped at
        // lineLength. Any other code writes raw.
        if (encoding == 2) {
            target = new SevenBitStream(target);
        } else if (encoding == 0) {
            target = new QuotedPrintableStream(target, lineLength);
        } else if (encoding == 1) {
            target = new Base64Stream2(target, lineLength);
        }
        // The wrapper reports its first close through flushHandler, which is what resets
        // inContent.
        NotifyOnFirstCloseStream shell = new NotifyOnFirstCloseStream(target, flushHandler);
        activeStream = shell;
        return shell;
    }

    private boolean inContent;
    private Stream activeStream;

    void onStreamFlushed(Object sender, EventArgs e) {
        // Only the stream most recently returned by openStream may report here. After it is
        // flushed, clearing inContent lets headers be written again.
        AssertionHelper.assertTrue(activeStream == sender);
        activeStream.flush();
        activeStream = null;
        inContent = false;
    }

    String defaultValue = ByteStringDecoder.decode(new byte[] {  });

    /**
     * Appends a fixed prefix and defaultValue with no line ending after them.
     */
    final void writeDefaultHeader() {
        headerBuffer
                .append(StringHelper.concat(new String[] { ByteStringDecoder.decode(new byte[] {  }), defaultValue }));
    }

    /**
     * Like writeDefaultHeader, this appends a fixed prefix and the line but no line ending.
     */
    final void writeLine(String line) {
        headerBuffer
                .append(StringHelper.concat(new String[] { ByteStringDecoder.decode(new byte[] {  }), line }));
    }

    /**
     * Values under 78 characters go in whole, and longer ones are cut while more than 78 remain.
     * The search for a space starts at start+77 and covers 77 characters, so it never finds the
     * space at start that began the current piece, and each break leaves that space at the head of
     * the next line. Example: 100 characters with one space at 60 give 0–59, a line ending, then
     * 60–99. With no space, 78 characters are copied and start moves on by 78.
     */
    private void writeFolded(String value) {
        if (value.length() < 78) {
            headerBuffer.append(value);
        } else { // value.length() >= 78
            int start = 0;
            int end = value.length();
            while (end - start > 78) {
                int pivot = StringHelper.lastIndexOf(value, ' ', start + 78 - 1, 77);
                if (pivot > -1) {
                    headerBuffer.append(value, start, pivot - start);
                    headerBuffer.append(lineEnding);
                    start = pivot;
                } else {
                    headerBuffer.append(value, start, 78);
                    start += 78;
                }
            }
            if (start < end) {
                headerBuffer.append(value, start, end - start);
            }
        }
    }
}
