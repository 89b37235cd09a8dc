/*
 * Splits an ICC profile into APP2 segments for writing, and while reading gathers ICC chunks from
 * APP2 segments into an in-memory stream. readIccSegment appends each profile chunk it finds to
 * the shared stream, so a caller reads all segments before taking getStream.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.jpeg.BitMath;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

public class JpegSegmentReader {
    private final MemoryStream stream = new MemoryStream();

    public MemoryStream getStream() {
        return this.stream;
    }

    public static byte[] toIccChunks(Stream source) {
        MemoryStream memoryStream = new MemoryStream();
        // Rewinds the source first, so the whole profile is chunked whatever its current position.
        source.seek(0L, 0);
        // Each chunk carries up to 65515 profile bytes, so a 100000-byte profile gives 2 chunks.
        long chunkCount = (long) BitMath.divideCeil((int) source.getLength(), 65515);
        for (int i = 1; ((long) i) <= chunkCount; i++) {
            // APP2 marker
            memoryStream.writeByte((byte) -1);
            memoryStream.writeByte((byte) -30);
            byte[] buffer = new byte[65515];
            int read = source.read(buffer, 0, Array.boxing(buffer).getLength());
            // The length field is the bytes read plus 14; a full chunk gives 65529, which still
            // fits in 16 bits.
            int segmentLength = read + 14;
            memoryStream.write(new byte[]{(byte) (segmentLength >> 8), (byte) (segmentLength & 255)}, 0, Array.boxing(new byte[2]).getLength());
            byte[] signature = new byte[]{(byte) 73, (byte) 67, (byte) 67, (byte) 95, (byte) 80, (byte) 82, (byte) 79, (byte) 70, (byte) 73, (byte) 76, (byte) 69, (byte) 0};
            memoryStream.write(signature, 0, Array.boxing(signature).getLength());
            // A one-based chunk number, then the total chunk count, each as one byte.
            memoryStream.writeByte((byte) i);
            memoryStream.writeByte((byte) ((int) chunkCount));
            memoryStream.write(buffer, 0, segmentLength);
        }
        return memoryStream.toArray();
    }

    public void readIccSegment(ByteStreamWrapper segmentReader) {
        byte markerPrefix = (byte) segmentReader.readByte();
        byte markerCode = (byte) segmentReader.readByte();
        int length = (segmentReader.readByte() << 8) | segmentReader.readByte();
        // The length counts its own two bytes, so at least 14 is needed to hold the 12-byte
        // identifier.
        if (length < 2 + 12) {
            throw new com.aspose.email.system.exceptions.Exception("Corrupt ICC profile segment.");
        }
        byte[] buffer = new byte[12];
        segmentReader.read(buffer, 0, Array.boxing(buffer).getLength());
        // Skip segments that do not carry an ICC profile chunk
        if (!StringHelper.startsWith(EncodingProvider.getAscii().getString(buffer, 0, Array.boxing(buffer).getLength()), "ICC_PROFILE")) {
            segmentReader.seek(length - 2 - 12, 1);
            return;
        }
        if (length < 2 + 12 + 2) {
            throw new com.aspose.email.system.exceptions.Exception("Corrupt ICC profile segment.");
        }
        byte sequenceNumber = (byte) segmentReader.readByte();
        byte chunkCount = (byte) segmentReader.readByte();
        // Profile data is what remains after the length, the identifier and the two sequence
        // bytes, so a length of 100 gives 84 bytes.
        byte[] profileData = new byte[length - 2 - 12 - 2];
        segmentReader.read(profileData, 0, Array.boxing(profileData).getLength());
        getStream().write(profileData, 0, Array.boxing(profileData).getLength());
    }
}
