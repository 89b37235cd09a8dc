/*
 * Decompresses PackBits run-length strips for the shared strip decoder base. setupDecoder wraps
 * the strip offset reader in a PackBitsUnpacker. Each decodeStrip call then reads the next
 * compressed chunk through that reader and expands it into the caller's strip buffer. It reports
 * the byte count, or a failure label, in a Settings result.
 */
package com.belvovio.parser.internal.tiff.codec;

import com.belvovio.parser.internal.shared.imaging.engine.core.strips.StripOffsetReader;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;
import com.belvovio.parser.internal.codec.jpeg.api.HeaderSource;
import com.belvovio.parser.internal.drawing2.BackgroundSettings;
import com.belvovio.parser.internal.drawing2.Payload;
import com.belvovio.parser.internal.drawing2.Settings;

/**
 * PackBits strip decoder
 *
 */
public class TiffPackBitsDecoder extends TiffStripDecoderBase {
    // RLE unpacker
    private PackBitsUnpacker unpacker;

    /**
     * Create PackBits strip decoder
     *
     * @param directory Image directory
     * @param width Image width
     * @param height Image height
     * @param options Decoding options
     */
    public TiffPackBitsDecoder(ImageDirectory directory, int width, int height, BackgroundSettings options) {
        super(directory, width, height, options);
    }

    @Override
    protected void setupDecoder(StripOffsetReader reader) {
        // Must run before decodeStrip, which uses the unpacker created here.
        unpacker = new PackBitsUnpacker(reader);
    }

    @Override
    protected Settings decodeStrip(byte[] strip, int width) {
        return unpacker.unpack(strip);
    }

    private static class PackBitsUnpacker {
        private HeaderSource tables;

        public PackBitsUnpacker(HeaderSource tables) {
            this.tables = tables;
        }

        public Settings unpack(byte[] data) {
            Settings result = new Settings();

            // A nonzero count reports a read failure: its name becomes the result label, and flag
            // false tells the caller that the strip could not be decoded.
            Payload chunk = tables.getTables().readChunk();
            if (chunk.count != 0) {
                result.flag = false;
                result.label = chunk.name;
                return result;
            } else {
                // Expansion starts at index 0 of both arrays; number is the count of bytes
                // written, at most data.length.
                int count = unpackBytes(chunk.data, 0, data, 0);

                result.flag = true;
                result.number = count;
                return result;
            }
        }

        /**
         * A header byte n from 0 to 127 copies the next n + 1 bytes, and one from -1 to -127
         * repeats the next byte 1 - n times. For example, 02 AA BB CC yields AA BB CC, and FE 55
         * yields 55 55 55. Output stops when the target is full or the input runs out, so
         * truncated input gives fewer bytes instead of an exception.
         */
        private static int unpackBytes(byte source[], int srcIndex, byte target[], int targetIndex) {
            int initialIndex = targetIndex;
            int endIndex = target.length;
            int limit = source.length;

            while (targetIndex < endIndex && srcIndex < limit) {
                byte chunk = source[srcIndex++];
                if (chunk >= 0 && chunk <= 127) {
                    // copy
                    for (int i = 0; i < chunk + 1; i++) {
                        if (targetIndex < endIndex && srcIndex < limit)
                            target[targetIndex++] = source[srcIndex++];
                    }
                } else if (chunk <= -1 && chunk >= -127) {
                    // A repeat header at the very end of the input has no byte to repeat, so
                    // decoding ends.
                    if (srcIndex >= limit)
                        break;
                    byte data = source[srcIndex++];
                    for (int i = 0; i < -chunk + 1 && targetIndex < endIndex; i++)
                        target[targetIndex++] = data;
                } else {
                    // -128: no-op, only the header byte itself is consumed
                    continue;
                }
            }

            // return decoded bytes
            return targetIndex - initialIndex;
        }
    }
}
