/*
 * Writes an ICC profile as a series of APP2 segments and reassembles one from segments read back.
 * writeIccChunks splits the whole profile stream into numbered chunks, each with a tag, sequence
 * number and total count. readIccChunk reads one segment and, when it carries the ICC tag, appends
 * its payload to profileStream. Calling it for each APP2 segment in stream order therefore builds
 * the full profile.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.math.IntegerMath;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.internal.xmp.XmpUnsupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

public class IccProfileWriter
{
    private final MemoryStream profileStream = new MemoryStream();

    public final MemoryStream getProfileStream()
    {
        return profileStream;
    }

    public static void writeIccChunks(Stream iccStream, Stream outStream)
    {
        iccStream.seek(0L, 0);
        // 65515 payload bytes plus 12 tag bytes, 2 count bytes and 2 size bytes make 65531, within
        // a 16-bit length; e.g. a 100000-byte profile gives 2 chunks, and an empty one gives none,
        // so nothing is written.
        long iccChunks = IntegerMath.ceilingDivide((int) iccStream.getLength(), 65515);
        for (int i = 1; i <= iccChunks; i++)
        {
            // writing APP2 marker
            outStream.writeByte((byte) 0xFF);
            outStream.writeByte((byte) 0xE2);

            MemoryStream chunk = new MemoryStream();
            try
            {
                byte[] buffer = new byte[65515];
                // Only the bytes this read returned are copied, so the last chunk is usually
                // shorter.
                int readBytes = iccStream.read(buffer, 0, buffer.length);

                byte[] tag = {(byte) 'I', (byte) 'C', (byte) 'C', (byte) '_', (byte) 'P', (byte) 'R',
                        (byte) 'O', (byte) 'F', (byte) 'I', (byte) 'L', (byte) 'E', (byte) 0};
                chunk.write(tag, 0, tag.length);

                chunk.writeByte((byte) i);
                chunk.writeByte((byte) iccChunks);

                chunk.write(buffer, 0, readBytes);

                // chunk size: its content plus the two bytes of the big-endian size field itself
                int chunkSize = (int) chunk.getLength() + 2;

                outStream.writeByte((byte) ((chunkSize >> 8) & 0xff)); // High byte of size
                outStream.writeByte((byte) (chunkSize & 0xff)); // Low byte of size

                outStream.write(chunk.toArray(), 0, (int) chunk.getLength());
            }
            finally
            {
                if (chunk != null)
                {
                    chunk.dispose();
                }
            }
        }
    }

    /**
     * Expects the stream just after the APP2 marker; the whole segment is consumed even when it is
     * not an ICC chunk, so the stream ends at the next segment either way.
     */
    public final void readIccChunk(JpegInputStream stream)
    {
        // read total size (size itself is included in it)
        int[] refChunkSize = new int[] {0};
        stream.readUInt16(refChunkSize);
        int chunkSize = refChunkSize[0];

        // remove size from total size
        chunkSize -= 2;

        // read chunk
        MemoryStream chunkStream = new MemoryStream();
        // A declared size below 2 gives an empty buffer and skips the loop.
        byte[] byte_array = new byte[Math.max(chunkSize, 0)];
        for (int i = chunkSize; i > 0; )
        {
            // Throws if the stream runs out before the declared size has been read.
            if (!stream.hasData())
            {
                throw new XmpException("Cannot parse file.", new XmpUnsupportedException("Not enough data in stream."));
            }
            // Reads at most the bytes still owed and loops until the declared size is reached.
            int count = stream.read(byte_array, 0, i);
            i -= count;

            chunkStream.write(byte_array, 0, count);
        }

        chunkStream.seek(0L, 0);
        byte[] chunkId = new byte[12];
        chunkStream.read(chunkId, 0, chunkId.length);
        // Compares the first 12 bytes, decoded as ASCII, against the tag; a segment with any other
        // prefix is dropped.
        if ((StringUtil.startsWith(TextEncoding.getAscii().getString(chunkId, 0, chunkId.length), "ICC_PROFILE")))
        {
            chunkStream.readByte(); // sequence number of this chunk
            chunkStream.readByte(); // total number of chunks
            // Appends everything after the 14 header bytes; sequence numbers are not checked, so
            // chunks are joined in the order they are read.
            profileStream.write(chunkStream.getBuffer(), (int) chunkStream.getPosition(),
                    (int) (chunkStream.getLength() - chunkStream.getPosition()));
        }
    }
}
