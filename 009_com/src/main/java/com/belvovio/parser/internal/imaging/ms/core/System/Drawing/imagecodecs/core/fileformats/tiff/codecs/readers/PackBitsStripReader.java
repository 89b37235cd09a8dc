/*
 * Decompresses PackBits strips for AbstractStripReader. createDecoder wraps the StripBitReader in
 * a PackBitsDecoder. Each decodeStrip reads one chunk through it and expands that chunk into the
 * caller's buffer, returning either the number of bytes produced or the chunk's error name.
 */
package com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers;

import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.ByteStateSnapshot;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.DecodeResult;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.StripBitReader;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.interfaces.ChunkReader;

/**
 *
 * Strip reader which decodes PackBits compressed TIFF strips.
 *
 */
public class PackBitsStripReader extends AbstractStripReader {
    /**
     * Replaced on every strip restart, so decodeStrip works only after createDecoder has run.
     */
    private PackBitsDecoder decoder;

    public PackBitsStripReader(TiffOptions options, int width, int height, BackgroundSettings detailedSettings) {
        super(options, width, height, detailedSettings);
    }

    @Override
    protected void createDecoder(StripBitReader stripBitReader) {
        decoder = new PackBitsDecoder(stripBitReader);
    }

    @Override
    protected DecodeResult decodeStrip(byte[] buffer, int length) {
        // length is not passed on; expansion is bounded by the buffer's size and the chunk's
        // bytes.
        return decoder.decode(buffer);
    }

    private static class PackBitsDecoder {
        private ChunkReader codec;

        public PackBitsDecoder(ChunkReader codec) {
            this.codec = codec;
        }

        public DecodeResult decode(byte[] outputBuffer) {
            DecodeResult result = new DecodeResult();
            // A nonzero count in the snapshot marks a read failure, and its name becomes the error
            // reported upward with enabled false.
            ByteStateSnapshot bitReader = codec.readChunk().copy();
            if (bitReader.count != 0) {
                result.enabled = false;
                result.name = bitReader.name;
            }
            else {
                // Value carries the bytes produced, which the caller hands to the row decoder.
                int bytesConsumed = unpackBits(bitReader.data, 0, outputBuffer, 0);
                result.enabled = true;
                result.Value = bytesConsumed;
            }
            return result;
        }

        /**
         * A header byte n in 0..127 copies n+1 literal bytes, -1..-127 repeats the next byte 1-n
         * times, and -128 is skipped. Example: 02 A B C FE D expands to A B C D D D and returns 6.
         * Output stops when dest is full or the source runs out, even in the middle of a run.
         */
        private static int unpackBits(byte[] source, int sourceIndex, byte[] dest, int destIndex) {
            int srcIndex = sourceIndex;
            int dstIndex = destIndex;

            int dstLength = dest.length;
            int srcLength = source.length;

            while (dstIndex < dstLength && srcIndex < srcLength) {
                byte b = source[srcIndex++];
                if (b >= 0 && b <= 127) { // take next (n+1) bytes as is
                    for (int i = 0; i < b + 1 && dstIndex < dstLength && srcIndex < srcLength; ++i) {
                        dest[dstIndex++] = source[srcIndex++];
                    }
                }
                else if (b <= -1 && b >= -127) { // repeat the next byte (1-n) times
                    // A repeat header as the last source byte has no value to repeat, so expansion
                    // ends.
                    if (srcIndex >= srcLength) {
                        break;
                    }
                    byte value = source[srcIndex++];
                    for (int i = 0; i < -b + 1 && dstIndex < dstLength; ++i) {
                        dest[dstIndex++] = value;
                    }
                }
                else { // b == -128: no-op, only the header byte itself is consumed
                    continue;
                }
            }

            // Number of bytes written into dest.
            return (dstIndex - destIndex);
        }
    }
}
