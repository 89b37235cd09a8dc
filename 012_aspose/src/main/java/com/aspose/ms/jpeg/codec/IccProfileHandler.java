package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.jpeg.markers.IntMath;
import com.aspose.slides.runtime.runtime.TypeUtil;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.runtime.system.text.Encoding;

/***
 * ICC Profile Handler
 */
public class IccProfileHandler {
    private static final int MaxChunkLength = TypeUtil.toInt(65535, 8) - 20; // Max chunki size

    private final MemoryStream profileData = new MemoryStream();

    /**
     * Gets array of ICC profile data.
     *
     * @return Profile's data.
     */
    public MemoryStream getProfileData() {
        return this.profileData;
    }

    /**
     * Writes image ICC profile.
     *
     * @param stream    Stream to read the profile data from.
     * @param outStream Stream to write data to.
     */
    public static void writeIccProfile(ByteStream stream, ByteStream outStream) {
        // zero position of stream
        stream.seek(0, 0);

        // The number of ICC profile chunks
        long len = IntMath.ceilDivide(TypeUtil.toInt(stream.getLength(), 11), MaxChunkLength);

        for (int i = 1; i <= len; i++) {
            // write this chunki marker
            outStream.writeByte((byte) 0xFF);
            outStream.writeByte((byte) 0xE2);

            // count chunk length exclude of markerNum and markerLen bytes
            // (write in temp. stream)
            MemoryStream chunk = new MemoryStream();
            try {
                int chunkLen;
                byte[] buff = new byte[MaxChunkLength];
                chunkLen = stream.read(buff, 0, buff.length); // read data from original stream
                // 12 bytes ICC PROFILE identifier
                byte[] icc = new byte[] {73, 67, 67, 95, 80, 82, 79, 70, 73, 76, 69, 0};
                chunk.write(icc, 0, icc.length);
                // current chunki number + 1
                chunk.writeByte(TypeUtil.toByte(i, 9));
                // total count of chunkies
                chunk.writeByte(TypeUtil.toByte(len, 11));
                chunk.write(buff, 0, chunkLen);

                // now the chunki segment length
                int segmentLen = 2 + TypeUtil.toInt(chunk.getLength(), 11);
                outStream.writeByte(TypeUtil.toByte(segmentLen >> 8 & 0xFF, 9));
                outStream.writeByte(TypeUtil.toByte(segmentLen & 0xFF, 9));

                // Put this icc profile chunki's bytes itself
                byte[] chunkArr = chunk.toArray();
                outStream.write(chunkArr, 0, TypeUtil.toInt(chunk.getLength(), 11));
            } finally {
                if (chunk != null) {
                    chunk.dispose();
                }
            }
        }
    }

    /**
     * Reads ICC profile from image file.
     *
     * @param stream Stream to read ICC profile from.
     */
    public void readIccProfile(OffsetStream stream) {
        int ln = TypeUtil.toByte(stream.getTimeout(), 9);
        int markerCont = TypeUtil.toByte(stream.getTimeout(), 9);
        int segmentLen = stream.getTimeout() << 8 | stream.getTimeout();

        // segment leader "ICC_PROFILE"
        byte[] seg = new byte[12];
        stream.readInto(seg, 0, seg.length); // read flag string
        // encoding of segment identifier
        String flag = Encoding.getAscii().getString(
                seg, 0, seg.length - 1);

        if (!StringUtil.areEqual(flag, "ICC_PROFILE")) // is it ICC?
        {
            stream.seek(segmentLen - 2 - 12, 1);
            return;
        }
        int markerNum = TypeUtil.toByte(stream.getTimeout(), 9);
        int chunkCount = TypeUtil.toByte(stream.getTimeout(), 9);

        byte[] icc = new byte[segmentLen - 2 - 12 - 2];
        stream.readInto(icc, 0, icc.length);
        this.getProfileData().write(icc, 0, icc.length);
    }
}
