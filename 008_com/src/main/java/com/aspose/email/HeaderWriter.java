/*
 * Collects header lines as "name: value" plus newline in a LineBuffer, folding long values, and
 * writes them to the output stream when flushBuffer runs or content is opened. Opening content
 * appends a blank line, flushes the buffer, and returns the output wrapped in a
 * CloseNotifyingStream. While that stream is open, writing headers or opening content again
 * throws. When the stream fires flushHandler, onContentFlushed flushes it and clears the
 * in-content state so headers can be written again. closeOutput and dispose write a final newline
 * and close the output.
 */
package com.aspose.email;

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

class HeaderWriter extends MessageWriter implements IDisposable {
  /**
   * Line length passed to wrapping content streams.
   */
  private final int lineLength;

  /**
   * Initializes a new instance of the HeaderWriter class.
   *
   * @param output Output stream.
   */
  HeaderWriter(Stream output) {
    // 78 only matters for the wrapping content types; the unwrapped type 3 used by beginContent
    // ignores it.
    this(output, 78);
  }

  /**
   * Currently open content stream.
   */
  private Stream content;

  /**
   * Whether a content stream is open.
   */
  private boolean inContent;

  /**
   * Initializes a new instance of the HeaderWriter class.
   *
   * @param output     Output stream.
   * @param lineLength Line length for content streams.
   */
  HeaderWriter(Stream output, int lineLength) {
    if (output == null) {
      throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
    }
    if (lineLength < 0) {
      throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
    }

    this.output = output;
    this.lineLength = lineLength;
    // Bound to this instance so that the CloseNotifyingStream built in openContent can call back
    // onContentFlushed.
    this.flushHandler = new EventHandler() {
      @Override
      public void invoke(Object sender, EventArgs e) {
        HeaderWriter.this.onContentFlushed(sender, e);
      }
    };
  }

  /**
   * Writes buffered header data to the output and clears the buffer.
   */
  public final void flushBuffer() {
    if (buffer.getLength() > 0) {
      output.write(buffer.getBuffer(), 0, buffer.getLength());
      // Clearing after the write keeps the same bytes from being written again on the next flush.
      buffer.clear();
    }
  }

  /**
   * Unlike closeOutput, this leaves the output field set, so the writer still holds the stream
   * afterwards.
   */
  final void closeStream(boolean avoidClosingInner) {
    output.write(newLine, 0, newLine.length);
    if (!avoidClosingInner) {
      output.close();
    }
  }

  @Override void closeOutput() {
    // Because output is set to null after closing, a second closeOutput or dispose does nothing.
    if (output != null) {
      output.write(newLine, 0, newLine.length);
      output.close();
      output = null;
    }
  }

  @Override
  public final void dispose() {
    closeOutput();
  }

  @Override
  Stream beginContent() {
    // 3 leaves the output unwrapped
    return openContent(3);
  }

  /**
   * Writes a message header.
   *
   * @param name               Name of a header
   * @param value              Value of a header.
   * @throws ArgumentNullException       name is null reference or value is
   *                                     null reference.
   * @throws InvalidOperationException   Content is open.
   */
  @Override void writeHeader(String name, String value) {
    if (name == null) {
      throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
    }
    if (value == null) {
      throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
    }

    // The blank line that separates headers from content has already been flushed, so a header
    // written now would land inside the content.
    if (this.inContent) {
      throw new InvalidOperationException("This operation cannot be performed while in content.");
    }

    // The value is rewritten through a format string only when the name matches table entry 15
    // (ignoring case), the value is non-empty, and it neither starts with '<' nor ends with '>'; a
    // value such as "<abc" is left as is.
    if (StringHelper.equalsIgnoreCase(name, CharsetTable.getName(15)) && value.length() > 0 && value.charAt(0) != '<' && value.charAt(value.length() - 1) != '>') {
      value = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {value});
    }

    buffer.appendString(name);
    buffer.appendString(": ");
    // If the value contains both CR and LF, only the CR characters are replaced.
    if (!StringHelper.contains(value, StringDecoder.decode(new byte[] {})) && (StringHelper.contains(value, "\r") || StringHelper.contains(value, "\n"))) {
      value = StringHelper.replace(value, StringHelper.contains(value, "\r") ? "\r" : "\n", StringDecoder.decode(new byte[] {}));
    }

    // Values containing the marker are appended verbatim and get a newline only if they don't
    // already end with it; all other values go through writeFolded.
    if (StringHelper.contains(value, StringDecoder.decode(new byte[] {}))) {
      buffer.appendString(value);
      if (!StringHelper.endsWith(value, StringDecoder.decode(new byte[] {}))) {
        buffer.appendBytes(newLine);
      }
    } else {
      writeFolded(value);
      buffer.appendBytes(newLine);
    }
  }

  /**
   * Writes a set of headers.
   *
   * @param headers HeaderCollection with headers.
   * @throws ArgumentNullException     Array is null reference.
   * @throws InvalidOperationException An open content exists.
   */
  @Override void writeHeaders(HeaderCollection headers) {
    if (headers == null) {
      throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
    }
    if (this.inContent) {
      throw new InvalidOperationException("This operation cannot be performed while in content.");
    }

    // Each value of a multi-valued key becomes its own header line; keys whose value array is null
    // are skipped.
    for (String key : headers.getKeys()) {
      String[] values = headers.getValues(key);
      if (values != null) {
        for (int i = 0; i < values.length; i++) {
          writeHeader(key, values[i]);
        }
      }
    }
  }

  @Override byte[] getNewLine() {
    return newLine;
  }

  @Override void setNewLine(byte[] value) {
    this.newLine = value;
  }

  private static AsyncCallback writeCallback = new AsyncCallback() {
    @Override
    public void invoke(IAsyncResult result) {
      endWriteCallback(result);
    }
  };

  private static void endWriteCallback(IAsyncResult asyncResult) {
    // A write that completed synchronously is left alone here; only an asynchronous completion
    // ends the write and then releases or completes the operation.
    if (!asyncResult.getCompletedSynchronously()) {
      AsyncOperation asyncOp = (AsyncOperation) asyncResult.getAsyncState();
      HeaderWriter writer = (HeaderWriter) asyncOp.getValue();
      try {
        writer.output.endWrite(asyncResult);
        asyncOp.release();
      } catch (RuntimeException ex) {
        asyncOp.complete(ex);
      }
    }
  }

  /**
   * Pending header bytes.
   */
  private final LineBuffer buffer = new LineBuffer();

  /**
   * Backing field for NewLine property
   */
  private byte[] newLine = new byte[] {(byte) '\r', (byte) '\n'};

  private Stream openContent(int type) {
    if (this.inContent) {
      throw new InvalidOperationException("This operation cannot be performed while in content.");
    }

    this.inContent = true;
    // The blank line ends the header block before any content bytes.
    buffer.appendBytes(newLine);
    flushBuffer();
    Stream newStream = this.output;
    // Type 2 wraps the raw output in Base64Stream without a line length, 0 and 1 wrap with
    // lineLength, and any other type writes straight to the output.
    switch (type) {
      case 2:
        newStream = new Base64Stream(output);
        break;
      case 0:
        newStream = new LineBreakingStream(newStream, lineLength);
        break;
      case 1:
        newStream = new FoldingStream(newStream, lineLength);
        break;
    }

    CloseNotifyingStream closeNotifyingStream = new CloseNotifyingStream(newStream, flushHandler);
    content = closeNotifyingStream;
    return closeNotifyingStream;
  }

  private final EventHandler flushHandler;

  private void onContentFlushed(Object s, EventArgs e) {
    Assertions.check(this.content == s);
    this.content.flush();
    this.content = null;
    // Resetting both fields allows header writing or a new openContent again.
    this.inContent = false;
  }

  final void appendPresetText() {
    buffer.appendString(StringDecoder.decode(new byte[] {}));
  }

  private Stream output;

  private void writeFolded(String value) {
    int length = 78; // max length

    // fast path
    if (value.length() < length) {
      buffer.appendString(value);
      return;
    }

    int offset = 0;

    int valueLength = value.length();
    while (valueLength - offset > length) {
      // The search runs backward from offset+77 over 77 characters, so it stops at offset+1 and
      // never picks the space that a previous fold left at offset, which guarantees progress; e.g.
      // a 100-character value with a space at 60 appends 0..59, a newline, then 60..99, so the
      // continuation starts with that space.
      int whitespace = StringHelper.lastIndexOf(value, (char) 0x20, offset + length - 1, length - 1);
      if (whitespace > -1) {
        buffer.appendSubstring(value, offset, whitespace - offset);
        buffer.appendBytes(newLine);
        offset = whitespace;
      } else {
        // With no space in range, 78 characters are appended with no line break inserted.
        buffer.appendSubstring(value, offset, length);
        offset += length;
      }
    }

    if (offset < valueLength) {
      buffer.appendSubstring(value, offset, valueLength - offset);
    }
  }
}
