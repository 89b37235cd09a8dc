/*
 * Reads a fixed byte range of a ByteStream in successive chunks through one reusable buffer. The
 * constructor fixes the range as a start position plus a count, and each readChunk call seeks to
 * the current position, reads at most one buffer's worth and advances by the bytes actually read.
 * Each call wraps the result in a Payload that carries a status, an optional error message, the
 * shared buffer and the number of valid bytes.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ChunkReader {
    private final ByteStream stream;
    /**
     * Exclusive end of the range: startPosition plus bytesCount.
     */
    private final long endPosition;
    private final byte[] buffer;
    private int bytesRead;
    private long position;

    public ChunkReader(ByteStream stream, long startPosition, long bytesCount) {
        if (stream == null)
            throw new ArgumentNullException2("stream");

        if (bytesCount < 0)
            throw new ArgumentOutOfRangeException2("bytesCount", "Must be positive number.");

        this.stream = stream;
        this.position = startPosition;
        // A zero count gets an empty array, so the first readChunk already finds nothing to read.
        this.buffer = (bytesCount == 0) ? new byte[0] : Buffers.allocate(bytesCount);
        this.endPosition = this.position + bytesCount;
    }

    public Payload readChunk() {
        int status = 0;
        String error = null;

        this.bytesRead = 0;
        // Reads the smaller of the buffer length and the bytes left in the range; with a 64-byte
        // buffer and 100 bytes left, the first call reads up to 64 and the second up to 36.
        int toRead = (int) MathHelper.min(SystemArray.wrap(this.buffer).getLongLength(), this.endPosition - this.position);

        if (toRead > 0) {
            // Seeks before every read, so moving the stream elsewhere between calls does not
            // change where the next chunk starts.
            this.stream.seek(this.position, 0);

            int read = this.stream.read(this.buffer, 0, toRead);
            if (read > 0) {
                this.position += read;
                this.bytesRead = read;
            } else {
                error = InternalStrings.concatAll(new String[]{"Cannot read ", IntFormatter.format(toRead), " bytes from stream."});
                status = 2;
            }
        } else if (toRead == 0) {
            // Status 1 marks the end of the range; status 0 with a null message means bytes were
            // read.
            status = 1;
            error = "There is no more data to read.";
        }

        Payload chunk = new Payload();
        chunk.name = error;
        chunk.count = status;
        // Every Payload gets the same buffer, so the next readChunk call overwrites data from an
        // earlier chunk; only the first start bytes are valid.
        chunk.data = this.buffer;
        chunk.start = this.bytesRead;

        return chunk;
    }
}
