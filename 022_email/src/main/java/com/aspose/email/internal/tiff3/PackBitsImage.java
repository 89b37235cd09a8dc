/*
 * Decodes PackBits-compressed strips through the StripDecoderBase hooks: initDecoder creates a
 * PackBitsDecoder over the data source, and decodeBytes fills each output buffer from it. The
 * decoder keeps its run state and its current input block between calls, so a run may span several
 * output buffers and input blocks.
 */
package com.aspose.email.internal.tiff3;

import com.aspose.email.internal.codec.ValueProvider;
import com.aspose.email.internal.input.DataSource;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.imagedata.DataBlock;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.Settings;

public class PackBitsImage extends StripDecoderBase {
    private PackBitsDecoder decoder;

    public PackBitsImage(ImageOptions options, int width, int height, PixelState codec) {
        super(options, width, height, codec);
    }

    @Override
    protected void initDecoder(DataSource source) {
        this.decoder = new PackBitsDecoder(source);
    }

    @Override
    protected Settings decodeBytes(byte[] bytes, int rowLength) {
        return this.decoder.decode(bytes);
    }

    private static class PackBitsDecoder {
        /**
         * Decoder states: PLAIN reads a header byte, LITERAL copies bytes, and REPLICA repeats one
         * byte.
         */
        private static final int LITERAL = 1;
        private static final int PLAIN = 0;
        private static final int REPLICA = 2;

        private ValueProvider source;

        private int state;
        private byte[] buffer;
        private int bufferLimit;
        private int bufferPos;
        /**
         * Progress within the current run, and the run's total length.
         */
        private int runOffset;
        private int runLength;

        public PackBitsDecoder(ValueProvider source) {
            this.buffer = null;
            this.state = PLAIN;
            this.source = source;
        }

        /**
         * Fills bytes from index 0 until it is full or the input ends, and returns a successful
         * result whose count is the number of bytes written. A block whose length field is 1 stops
         * decoding early. A block whose length field is 2 returns a failed result that carries the
         * block's label.
         */
        public final Settings decode(byte[] bytes) {
            Settings result = new Settings();
            int pos = 0;
            int len = bytes.length;

            while (pos < len) {
                // Fetches a new block when none is held or the current one is used up; bufferLimit
                // comes from the block's offset field.
                if (this.buffer == null || this.bufferPos > this.bufferLimit - 1) {
                    DataBlock blockResult = this.source.getValue().getValue();
                    if (blockResult.length == 1) {
                        break;
                    }

                    if (blockResult.length == 2) {
                        result = new Settings();
                        result.flag = false;
                        result.text = blockResult.label;
                        return result;
                    }

                    this.buffer = blockResult.data;
                    this.bufferLimit = blockResult.offset;
                    this.bufferPos = 0;
                }

                if (this.state == PLAIN) {
                    byte b = this.buffer[this.bufferPos++];

                    // A header from 0 to 127 copies the next b + 1 bytes, so 3 means 4 literal
                    // bytes. A header from -1 to -127 repeats the next byte -b + 1 times, so -3
                    // means 4 copies. -128 matches neither branch, so it is consumed and nothing
                    // else happens.
                    if (b >= 0 && b <= 127) {
                        this.state = LITERAL;
                        this.runLength = b + 1;
                        this.runOffset = 0;
                    } else if (b <= -1 && b >= -127) {
                        this.state = REPLICA;
                        this.runLength = -b + 1;
                        this.runOffset = 0;
                    }
                } else if (this.state == LITERAL) {
                    // Stops when the run ends, the block runs out or the output is full; the rest
                    // continues on the next pass or the next call.
                    while (this.runOffset < this.runLength && this.bufferPos < this.bufferLimit && pos < len) {
                        bytes[pos++] = this.buffer[this.bufferPos++];
                        this.runOffset++;
                    }

                    if (this.runOffset == this.runLength) {
                        this.state = PLAIN;
                    }
                } else if (this.state == REPLICA) {
                    // The repeated byte is consumed only when its run completes, so a run cut off
                    // by a full output resumes with the same byte.
                    byte b = this.buffer[this.bufferPos];
                    while (this.runOffset < this.runLength && pos < len) {
                        bytes[pos++] = b;
                        this.runOffset++;
                    }

                    if (this.runOffset == this.runLength) {
                        this.bufferPos++;
                        this.state = PLAIN;
                    }
                }
            }

            result = new Settings();
            result.flag = true;
            result.count = pos;
            return result;
        }
    }
}
