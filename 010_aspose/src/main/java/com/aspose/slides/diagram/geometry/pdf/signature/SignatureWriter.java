/*
 * Patches a signature into a PDF already written to a seekable stream. locateSignatureRange finds
 * the signature object's /Contents placeholder and derives a byte range, kept in a RectangleF as
 * start, length before, start after and length after. writeByteRange overwrites the padded
 * /ByteRange value; readSignedRange joins the two covered pieces into a memory stream for signing;
 * writeSignature writes the hex signature into the gap. Each method puts back the stream position
 * it found.
 */
package com.aspose.slides.diagram.geometry.pdf.signature;

import com.aspose.slides.binaryio.ArrayUtils;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class SignatureWriter {
    final static int CONTENTS_LENGTH = 32000;
    final static int BUFFER_SIZE = 8000;
    final static int CHUNK_SIZE = BUFFER_SIZE * 2;
    final static int BYTE_RANGE_WIDTH = 30;
    /**
     Length of the "Contents" key.
    */
    final static int PLACEHOLDER_LENGTH = 8;

    /**
     * Tries every offset for the header "\r\n<n> 0 obj\r\n", then checks whether "Contents" sits
     * at the fixed distance implied by " <</ByteRange", the padded width and one separator byte;
     * the first match sets tag nine bytes past that point. Example: with n=5 (an 11-byte header)
     * found at 1000, TagStart is 1000+11+13+30+1=1055 and tag is 1064. If nothing matches, tag
     * stays 0.
     */
    private static RectangleF locateSignatureRange(SeekableStream s, int signatureObjectNumber) {
        RectangleF range = RectangleF.Empty.copy();
        long curPos = s.getPosition();
        s.setPosition(0);
        String signatureHeader = StringHelper.format("\r\n{0} 0 obj\r\n", signatureObjectNumber);
        int tag = 0;
        byte[] tempBuffer = new byte[SignatureWriter.PLACEHOLDER_LENGTH];
        byte[] tagBuffer = CodePageEncoding.getAsciiEncoding().getBytes("Contents");
        byte[] inclusionMark = CodePageEncoding.getAsciiEncoding().getBytes(signatureHeader);
        byte[] bufferedPart = new byte[inclusionMark.length];
        for (int offset = 0; offset < s.getLength() - bufferedPart.length; offset++) {
            s.setPosition(offset);
            s.read(bufferedPart, 0, bufferedPart.length);
            if ((inclusionMark.length == bufferedPart.length) && ArrayUtils.prefixEquals(inclusionMark, bufferedPart, inclusionMark.length)) {
                int TagStart = offset + bufferedPart.length + StringHelper.format(" <</ByteRange").length() + SignatureWriter.BYTE_RANGE_WIDTH + 1;
                s.setPosition(TagStart);
                s.read(tempBuffer, 0, tempBuffer.length);
                if ((tagBuffer.length == tempBuffer.length) && ArrayUtils.prefixEquals(tagBuffer, tempBuffer, tagBuffer.length)) {
                    tag = TagStart + 9;
                    break;
                }
                else
                    s.setPosition(offset);
            }
        }
        // X stays 0, so the first part covers bytes 0 up to tag and the second starts after the
        // CONTENTS_LENGTH hex digits plus two bytes. Example: tag 1064 in a 40000-byte stream
        // gives Width 33066 and Height 6934.
        range.setY(tag);
        range.setWidth(tag + CONTENTS_LENGTH + 2);
        range.setHeight(s.getLength() - range.getWidth());
        s.setPosition(curPos);
        return range;
    }

    private static void writeByteRange(SeekableStream s, RectangleF signatureRange) {
        int tag = (int) signatureRange.getY();
        // Steps back 9 + 1 + BYTE_RANGE_WIDTH bytes, from the value start to the start of the
        // padded /ByteRange value. The string written there must keep that width so the bytes
        // after it stay in place.
        tag -= 40;
        long curPos = s.getPosition();
        String byteRange = StringHelper.padToWidth(StringHelper.format("[{0} {1} {2} {3}]", signatureRange.getX(), signatureRange.getY(), signatureRange.getWidth(), signatureRange.getHeight()), BYTE_RANGE_WIDTH);
        byte[] tempBuffer = new byte[byteRange.length()];
        for (int i = 0; i < byteRange.length(); i++) {
            tempBuffer[i] = (byte) byteRange.charAt(i);
        }
        s.setPosition(tag);
        s.write(tempBuffer, 0, tempBuffer.length);
        s.setPosition(curPos);
    }

    /**
     * Reads Y bytes from offset X and Height bytes from offset Width and concatenates them, which
     * is everything except the contents hex string. Offsets and lengths are cast to int.
     */
    private static SeekableStream readSignedRange(SeekableStream s, RectangleF signatureRange) {
        long curPos = s.getPosition();
        byte[] partA = new byte[(int) signatureRange.getY()];
        byte[] partB = new byte[(int) signatureRange.getHeight()];
        s.setPosition((int) signatureRange.getX());
        s.read(partA, 0, partA.length);
        s.setPosition((int) signatureRange.getWidth());
        s.read(partB, 0, partB.length);
        byte[] data = new byte[partA.length + partB.length];
        System.arraycopy(partA, 0, data, 0, partA.length);
        System.arraycopy(partB, 0, data, partA.length, partB.length);
        MemoryStream ms = new MemoryStream(data);
        s.setPosition(curPos);
        return ms;
    }

    /**
     * Removes '-' from the string form of the signature bytes, then writes exactly CONTENTS_LENGTH
     * characters, one byte each, starting one byte after tag so the opening '<' is kept. The
     * string must be at least that long, or charAt throws.
     */
    private static void writeSignature(SeekableStream s, byte[] signature, RectangleF signatureRange) {
        String signatureStr = StringHelper.replace(ByteConverter.bytesToString(signature), "-", "");
        byte[] tagByte = new byte[CONTENTS_LENGTH];
        for (int i = 0; i < tagByte.length; i++) {
            tagByte[i] = (byte) signatureStr.charAt(i);
        }
        long curPos = s.getPosition();
        s.setPosition((int) signatureRange.getY() + 1);
        s.write(tagByte, 0, tagByte.length);
        s.setPosition(curPos);
    }
}
