/*
 * Inflates one compressed block obtained from an IBrushSource into a caller's buffer and reports
 * the outcome as a StrokeStyle. In that StrokeStyle, weight is the number of bytes produced and
 * enabled marks success. The verifyChecksum given to the constructor chooses the path: with it, a
 * zlib header is parsed and validated before inflating; without it, the data is inflated raw. The
 * verifyChecksum passed to decode decides, on the zlib path, whether the trailing Adler-32 is read
 * and compared. Each decode call builds a fresh stream and InflateState, and closes the stream
 * when done.
 */
package com.belvovio.parser.internal.core.shared.imaging.system.compression;

import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.core.shared.imaging.system.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.shared.imaging.system.checksum.Adler32;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.compressors.ZlibException;
import com.belvovio.parser.internal.imaging.pixels.BitmapData;
import com.belvovio.parser.internal.imaging.pixels.IBrushSource;
import com.belvovio.parser.internal.imaging.pixels.StrokeStyle;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.core.shared.imaging.system.Exceptions.IO.EndOfStreamException2;

public class ZlibDecoder {

    private final IBrushSource source;
    private final boolean verifyChecksum;
    private OffsetStream inputStream;
    private long adler;

    private final byte[] headerBuffer = new byte[4];

    private InflateState inflater;

    private boolean dictPresent;

    public ZlibDecoder(IBrushSource source, boolean verifyChecksum) {
        this.source = source;
        this.verifyChecksum = verifyChecksum;
    }

    /**
     * Decodes the data from the zlib stream into the buffer.
     *
     * @param buffer the buffer to put.
     * @param offset the offset of buffer.
     * @param count the end position of the data in the buffer.
     * @param verifyChecksum indicates whether the decoded data needs to be verified with checksum.
     * @return the decoding result.
     */
    public final StrokeStyle decode(ByteBuffer2 buffer, int offset, int count, boolean verifyChecksum) {
        BitmapData imageSource = source.getBrush();
        // A block whose height is non-zero is not decoded; it is returned disabled and carries the
        // block's name as its label.
        if (imageSource.height != 0) {
            StrokeStyle decoded = new StrokeStyle();
            decoded.setEnabled(false);
            decoded.setLabel(imageSource.name);
            return decoded;
        }

        // The compressed bytes are the first width bytes of data.
        inputStream = new OffsetStream(new MemoryStream(imageSource.data, 0, imageSource.width), true);
        try {
            inflater = new InflateState(inputStream);
            inflater.initialize();

            if (this.verifyChecksum) {
                return decodeZlib(buffer, offset, count, verifyChecksum);
            } else {
                return decodeRaw(buffer, offset, count);
            }
        } finally {
            inputStream.close();
        }
    }

    private StrokeStyle decodeZlib(ByteBuffer2 buffer, int offset, int count, boolean verifyChecksum) {
        adler = 1;
        // Only the two header bytes are read here; the inflater then continues from the same
        // stream position.
        if (inputStream.read(headerBuffer, 0, 2) != 2) {
            throw new EndOfStreamException2("Can't read the header bytes.");
        }

        int CMF = headerBuffer[0] & 0xFF;
        byte CM = (byte)(CMF & 0x0F);
        byte CINFO = (byte)((CMF & 0xF0) >> 4);

        int FLG = headerBuffer[1] & 0xFF;
        byte FDICT = (byte)((FLG & 0x20) >> 5);

        // The header check requires CMF*256 + FLG to be a multiple of 31. For example, 0x78 0x9C
        // gives 30876, which is 31 × 996.
        int check = (CMF << 8) | FLG;
        if ((check % 31) != 0) {
            throw new ZlibException("Check bits for CMF and FLG error");
        }

        dictPresent = (FDICT & 0xFF) > 0;
        if (dictPresent) {
            // The preset dictionary is not read.
        }


        StrokeStyle decoded = new StrokeStyle();

        switch ((CM & 0xFF)) {
            case 8: // Deflate
                if ((CINFO & 0xFF) > 7) {
                    throw new ZlibException("Window size value must be less than or equal to 7.");
                }

                // count is an end position, so the length inflated is count - offset.
                int actualCount = inflater.inflate(buffer, offset, count - offset);

                // if inflation has finished and it was decompressed successfully.
                if (inflater.isFinished()) {
                    int currentOffset = offset;
                    // The checksum starts at 1 and covers only the bytes produced by this single
                    // inflate call.
                    adler = Adler32.update(adler, buffer, currentOffset, actualCount);

                    decoded.setWeight(actualCount);

                    if (verifyChecksum) {
                        if (inputStream.read(headerBuffer, 0, 4) != 4) {
                            throw new EndOfStreamException2("Can't read the Adler-32 checksum bytes.");
                        }

                        // The trailer is big-endian, so headerBuffer[0] must match the highest
                        // byte of the computed Adler-32.
                        if (((adler & 0xFF) == (headerBuffer[3] & 0xFF))
                                && (((adler >> 8) & 0xFF) == (headerBuffer[2] & 0xFF))
                                && (((adler >> 16) & 0xFF) == (headerBuffer[1] & 0xFF))
                                && (((adler >> 24) & 0xFF) == (headerBuffer[0] & 0xFF))) {
                            decoded.setEnabled(true);
                        } else {
                            throw new ZlibException("Incorrect checksum.");
                        }
                    } else {
                        decoded.setEnabled(true);
                    }
                } else {
                    // Inflation that stops before the end of the compressed data reports failure
                    // without reading a trailer.
                    decoded.setEnabled(false);
                }

                break;
            case 15: // Reserved.
                throw new NotSupportedException2("CM (Compression method) = 15 is reserved.");
            default:
                throw new ZlibException("Unknown compression method.");
        }

        return decoded;
    }

    /**
     * Used when there is no zlib header or trailer to check, so whatever inflate returns is
     * reported as a success.
     */
    private StrokeStyle decodeRaw(ByteBuffer2 buffer, int offset, int count) {
        StrokeStyle result = new StrokeStyle();
        result.setWeight(inflater.inflate(buffer, offset, count - offset));
        result.setEnabled(true);

        return result;
    }

}
