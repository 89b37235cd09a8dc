/*
 * Splits an ICC profile across APP2 segments when writing and gathers it back from them when
 * reading. writeIccChunks is static and rewinds its source before cutting it into pieces, each
 * headed by the ICC_PROFILE signature, a 1-based sequence number and the chunk count.
 * readIccChunks handles one APP2 segment per call and appends its payload to the shared iccData
 * buffer in the order segments arrive; it reads the sequence numbers but does not use them for
 * ordering.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.ImageLoadException;
import com.belvovio.parser.internal.codecs.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.codecs.ms.System.IO.ByteStream;
import com.belvovio.parser.internal.codecs.ms.System.Text.Encoding;
import com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.BlockMath;

/**
 * Represents an ICC profile processor.
 */
public class IccProfileProcessor {

    /**
     * Accumulates profile bytes across calls to readIccChunks.
     */
    private final ByteStream iccData
            = new ByteStream();

    public ByteStream getIccData() {
        return iccData;
    }

    /**
     * Writes the ICC profile into an APP2 sequence of chunks.
     *
     * @param iccData The ICC profile data.
     * @param writeStream The stream to write to.
     */
    public static void writeIccChunks(BinaryStream iccData, BinaryStream writeStream) {
        byte[] chunk;
        iccData.seek(0L, 0);

        // Each chunk carries up to 65515 bytes, so payload plus the 14 header bytes and 2 length
        // bytes stays within 16 bits; a 100000-byte profile gives 2 chunks of 65515 and 34485
        // bytes.
        long chunkCount
                = BlockMath.divideRoundUp((int) iccData.getLength(),
                        0xFFFF - 20);

        for (int i = 1; i <= chunkCount; i++) {
            writeStream.writeByte((byte) 0xFF);
            writeStream.writeByte((byte) 0xE2);

            ByteStream writer = new ByteStream();
            try {
                chunk = new byte[0xFFFF - 20];
                int bytesRead = iccData.read(chunk, 0, chunk.length);

                byte[] iccHeader = {73, 67, 67, 95, 80, 82, 79, 70, 73, 76, 69, 0}; // "ICC_PROFILE";
                writer.write(iccHeader, 0, iccHeader.length);
                writer.writeByte((byte) i);
                writer.writeByte((byte) chunkCount);
                writer.write(chunk, 0, bytesRead);

                int writerLength = (int) writer.getLength();
                // Big-endian segment length, counting its own two bytes.
                writeStream.writeByte((byte) ((writerLength + 2) >> 8 & 0xFF));
                writeStream.writeByte((byte) (writerLength + 2 & 0xFF));
                writeStream.write(writer.toArray(), 0, writerLength);
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        }
    }

    /**
     * Reads an APP2 chunk and appends its ICC profile data.
     *
     * @param bitReader A bit reader at the start of an APP2 marker.
     */
    public void readIccChunks(JpegBitReader bitReader) {
        int[] refLength = {0};
        bitReader.readUInt16(refLength);
        int length = refLength[0];
        int lengthLeft = length - 2;

        byte[] signature = new byte[12];
        ByteStream iccStream = new ByteStream();
        // Loops because readBytes may return fewer bytes than requested; a reader with no data
        // left throws instead of looping forever.
        while (lengthLeft > 0) {
            byte[] bytes = new byte[length - 2];
            int bytesRead;
            if (!bitReader.hasMoreData()) {
                throw new FrameworkException("Cannot parse file.", new ImageLoadException("Not enough data in stream."));
            }

            bytesRead = bitReader.readBytes(bytes, lengthLeft);

            iccStream.write(bytes, 0, bytesRead);
            lengthLeft -= bytesRead;
        }

        iccStream.seek(0L, 0);
        iccStream.read(signature, 0, signature.length);
        // APP2 segments without the signature are consumed but add nothing.
        if (Encoding.getASCII().getString(signature, 0, signature.length).startsWith("ICC_PROFILE")) {
            iccStream.readByte(); // sequence number
            iccStream.readByte(); // chunk count
            // Copies everything after the 14-byte header straight from the stream's backing
            // buffer.
            iccData.write(iccStream.getBuffer(), (int) iccStream.getPosition(), (int) (iccStream.getLength() - iccStream.getPosition()));
        }
    }
}
