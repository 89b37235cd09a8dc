/*
 * Decodes PackBits-compressed strips. Each prepareDecoder wraps the strip stream in a new inner
 * decoder. decodeStrip has that decoder decompress the stream into a ReadResult; if no error code
 * is set, unpackBits expands those bytes into the caller's buffer and the written count is
 * reported. The count argument goes unused, so output is bounded only by the buffer length and the
 * input length.
 */
package com.belvovio.parser.internal.tiff.compression;

import com.belvovio.parser.internal.imaging.codecs.engine.internal.io.ImageStream;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DataRecoveryOptions;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ReadResult;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.processing.StripSource;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.strips.StripStream;

public class PackBitsStripDecoder extends StripDecoder {
    private PackBitsDecoder decoder;

    public PackBitsStripDecoder(ImageStream stream, int width, int height, DataRecoveryOptions bitReader) {
        super(stream, width, height, bitReader);
    }

    @Override
    protected void prepareDecoder(StripStream stripData) {
        this.decoder = new PackBitsDecoder(stripData);
    }

    @Override
    protected DecodeResult decodeStrip(byte[] buffer, int count) {
        return this.decoder.decode(buffer);
    }

    private static class PackBitsDecoder {
        private StripSource stream;

        public PackBitsDecoder(StripSource stream) {
            this.stream = stream;
        }

        public DecodeResult decode(byte[] buffer) {
            DecodeResult result = new DecodeResult();
            ReadResult states = this.stream.decompress().getResult();
            // A nonzero error code gives a failed result that carries the stream's message and
            // leaves the buffer untouched.
            if (states.errorCode != 0) {
                result = new DecodeResult();
                result.success = false;
                result.errorMessage = states.errorMessage;
                return result;
            } else {
                int count = unpackBits(states.data, 0, buffer, 0);
                result = new DecodeResult();
                result.success = true;
                result.count = count;
                return result;
            }
        }

        /**
         * A control byte n from 0 to 127 copies the next n+1 bytes literally. An n from -127 to -1
         * repeats the following byte -n+1 times, so 0xFE 0x41 (n = -2) writes three 0x41 bytes.
         * Decoding stops once either the output or the input runs out, so a truncated run simply
         * ends early. The return value counts bytes written, starting from the output offset.
         */
        private static int unpackBits(byte[] packedBits, int packedBitsOffset, byte[] unpackedBytes, int unpackedBytesOffset) {
            int numUnpackedBytes = 0;
            int index = packedBitsOffset;
            int numBytes = unpackedBytesOffset;
            int outputLength = unpackedBytes.length;
            int inputLength = packedBits.length;

            while (numBytes < outputLength && index < inputLength) {
                byte n = packedBits[index++];
                // A byte only ranges over -128..127, so this condition is true only for -128,
                // which produces no output.
                if ((n < 0 || n > 127) && (n > -1 || n < -127)) {
                    continue;
                } else {
                    int k;
                    if (n >= 0 && n <= 127) {
                        for (k = 0; k < n + 1 && numBytes < outputLength && index < inputLength; ++k) {
                            unpackedBytes[numBytes++] = packedBits[index++];
                            ++numUnpackedBytes;
                        }
                    } else {
                        // A repeat control byte at the very end of the input has no value to
                        // repeat, so decoding stops here.
                        if (index >= inputLength) {
                            break;
                        }
                        byte b = packedBits[index++];

                        for (k = 0; k < -n + 1 && numBytes < outputLength; ++k) {
                            unpackedBytes[numBytes++] = b;
                            ++numUnpackedBytes;
                        }
                    }
                }
            }

            return numUnpackedBytes;
        }
    }
}
