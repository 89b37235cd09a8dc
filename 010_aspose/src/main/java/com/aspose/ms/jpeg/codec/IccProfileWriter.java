package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.SubStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.IntMath;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class IccProfileWriter {
    private static final int maxSegmentPayload = 65515;
    private final MemoryStream output = new MemoryStream();

    public MemoryStream getOutput() {
        return output;
    }

    /**
     * Encodes ICC profile data as APP2 segments, splitting it into segments if necessary.
     */
    public static byte[] encodeIccSegments(SeekableStream profile) {
        MemoryStream result = new MemoryStream();

        profile.seek(0L, 0);
        long segmentCount = IntMath.divideCeil((int) profile.getLength(), maxSegmentPayload);
        for (int segmentNumber = 1; segmentNumber <= segmentCount; segmentNumber++) {
            // APP2 marker (FF E2)
            result.writeByte((byte) 0xFF);
            result.writeByte((byte) 0xE2);

            // Read segment data
            byte[] segmentData = new byte[maxSegmentPayload];
            int bytesRead = profile.read(segmentData, 0, segmentData.length);

            // Segment length: length field (2 bytes) + ICC header (14 bytes) + payload
            int segmentLength = bytesRead + 16;
            byte[] segmentLengthBytes = new byte[2];
            segmentLengthBytes[0] = (byte) (segmentLength >> 8);
            segmentLengthBytes[1] = (byte) (segmentLength & 0xFF);
            result.write(segmentLengthBytes, 0, segmentLengthBytes.length);

            // ICC_PROFILE\0 identifier
            byte[] iccIdentifier = new byte[]
                    {
                            (byte) 'I', (byte) 'C', (byte) 'C', (byte) '_', (byte) 'P', (byte) 'R',
                            (byte) 'O', (byte) 'F', (byte) 'I', (byte) 'L', (byte) 'E', (byte) 0
                    };
            result.write(iccIdentifier, 0, iccIdentifier.length);

            // Segment header info
            result.writeByte((byte) segmentNumber);
            result.writeByte((byte) segmentCount);

            // Write only the actual data read
            result.write(segmentData, 0, bytesRead);
        }

        return result.toByteArray();
    }

    /**
     * Reads ICC profile data from an APP2 segment in the JPEG stream.
     */
    public void readIccSegment(SubStream stream) {
        // APP2 marker (FF E2)
        byte marker1 = (byte) stream.readByte3();
        byte marker2 = (byte) stream.readByte3();

        // Read segment length
        int segmentLength = (stream.readByte3() << 8) | stream.readByte3();

        // Read ICC identifier
        byte[] iccIdentifier = new byte[12];
        stream.readRaw(iccIdentifier, 0, iccIdentifier.length);

        if (!StringHelper.equals(CodePageEncoding.getAsciiEncoding().getString(iccIdentifier, 0, iccIdentifier.length - 1),
                "ICC_PROFILE")) {
            // Skip non-ICC APP2 segments
            stream.seek(segmentLength - 2 - 12, 1);
            return;
        }

        // Segment number and count
        byte segmentNumber = (byte) stream.readByte3();
        byte segmentCount = (byte) stream.readByte3();

        // Read ICC data (subtract header sizes)
        byte[] data = new byte[segmentLength - 2 - 12 - 2];
        stream.readRaw(data, 0, data.length);

        // Write to output stream
        getOutput().write(data, 0, data.length);
    }
}
