/*
 * Reads a fixed byte range of a stream in chunks through one reused buffer allocated from the byte
 * count. Each readNext seeks to the current position, reads as much as the buffer and the
 * remaining range allow, and returns a BufferRecord with a status code, a message, the buffer and
 * the number of bytes read.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.Stream;

public class StreamChunkReader
{
  private final Stream stream;
  private final long end;
  private final byte[] buffer;
  private int bytesRead;
  private long position;

  public StreamChunkReader(Stream paramStream, long paramLong1, long paramLong2)
  {
    if (paramStream == null) {
      throw new ArgumentNullException2("stream");
    }
    if (paramLong2 < 0L) {
      throw new ArgumentOutOfRangeException2("bytesCount", "Must be positive number.");
    }
    this.stream = paramStream;
    this.position = paramLong1;

    if (paramLong2 == 0L) {
      this.buffer = new byte[0];
    }
    else {
      this.buffer = MemoryUtil.allocateBytes(paramLong2);
    }
    this.end = (this.position + paramLong2);
  }

  public BufferRecord readNext() {
    // Status codes: 0 after a successful read, 1 when the range is used up, and 2 when the stream
    // returned no bytes.
    int j = 0;
    String str = null;
    this.bytesRead = 0;

    // Capped by the buffer length and by what remains before end; a short read advances position
    // only by the bytes actually read, so the next call continues from there.
    int i = (int)MathHelper.min(this.buffer.length, 
      this.end - this.position);
    if (i > 0) {
      // Seeking on every call keeps reads inside the range even if other code moved the stream in
      // between.
      this.stream.seek(this.position, 0);
      int k = this.stream.read(this.buffer, 0, i);
      if (k > 0) {
        this.position += k;
        this.bytesRead = k;
      } else {
        str = StringHelper.concatAll(
          new String[] { "Cannot read ", IntConverter.toText(i), 
          " bytes from stream." });

        j = 2;
      }
    } else if (i == 0) {
      j = 1;
      str = "There is no more data to read.";
    }

    BufferRecord localBufferRecord = new BufferRecord();
    localBufferRecord.label = str;
    localBufferRecord.count = j;
    // The record shares the reader's buffer, so its contents change on the next readNext; only the
    // first index bytes are valid.
    localBufferRecord.data = this.buffer;
    localBufferRecord.index = this.bytesRead;
    return localBufferRecord;
  }
}
