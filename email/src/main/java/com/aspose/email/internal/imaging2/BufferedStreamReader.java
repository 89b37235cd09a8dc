/*
 * Reads a bounded window of a stream, from a start position up to start plus length, in chunks
 * sized by an internal buffer. Each readChunk seeks to its own tracked position, so it does not
 * rely on where the stream was left, and advances by the bytes actually read. Each result carries
 * the same shared buffer, whose contents the next call overwrites.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public class BufferedStreamReader {
  private final Stream source;
  private final long end;
  private final byte[] buffer;
  private int count;
  private long position;

  public BufferedStreamReader(final Stream source, final long position, final long length) {
    if (source == null) {
      throw new ArgumentNullException(ArgumentStrings.decode(""));
    }
    if (length < 0) {
      throw new ArgumentOutOfRangeException(ArgumentStrings.decode(""), ArgumentStrings.decode(""));
    }
    this.source = source;
    this.position = position;
    // With zero length the buffer is empty, so the first readChunk reports code 1.
    if (length == 0) {
      buffer = new byte[0];
    } else {
      buffer = ImageUtil.createBuffer(length);
    }
    this.end = this.position + length;
  }

  // Result code: 1 when nothing is left to read, 2 when the stream returned no data.
  public Codes readChunk() {
    int code = 0;
    String message = null;
    // Reset so a finished or failed call reports zero bytes.
    count = 0;
    // Chunk is the smaller of buffer size and bytes left, e.g. a 4096-byte buffer with 100 left
    // reads 100.
    final int chunkSize = (int) MathHelper.min(Array.boxing(buffer).getLongLength(), end - position);
    if (chunkSize > 0) {
      source.seek(position, 0);
      final int readBytes = source.read(buffer, 0, chunkSize);
      if (readBytes > 0) {
        position += readBytes;
        count = readBytes;
      } else {
        message = StringUtils.concat(new String[]{IoStrings.decode(""), IntFormatter.format(chunkSize), IoStrings.decode("")});
        code = 2;
      }
    } else if (chunkSize == 0) {
      code = 1;
      message = IoStrings.decode("");
    }
    final Codes r = new Codes();
    r.message = message;
    r.code = code;
    r.buffer = buffer;
    r.count = count;
    return r;
  }
}
