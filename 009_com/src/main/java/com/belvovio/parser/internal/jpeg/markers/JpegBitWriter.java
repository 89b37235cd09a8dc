package com.belvovio.parser.internal.jpeg.markers;

import com.belvovio.parser.internal.core.shared.engine.system.exceptions.SystemException;

/// <summary>
    /// Low level jpeg data writer
    /// </summary>
    public class JpegBitWriter {
        private final JpegStreamWriter stream;
        private int bitCount;
        /// <summary>
        /// 32-bit buffer for not yet written bits
        /// </summary>
        private int bitBuffer;

        public JpegStreamWriter getStream() {
            return stream;
        }

        public JpegBitWriter(JpegStreamWriter stream) {
            this.stream = stream;
            this.bitCount = 0;
            this.bitBuffer = 0;

        }

        /// <summary>
        /// Writes bits to stream, adding a zero byte after each written 0xFF byte.
        /// </summary>
        /// <param name="bits">The bits to write.</param>
        /// <param name="cls">The number of low order bits to write.</param>
        public void writeBits(int bits, int cls) {
            // Bits gather in a 24-bit window with pending bits at the top, and whole bytes are
            // taken from bits 16..23. Keep cls at most 16 so pending and new bits fit. Each 0xFF
            // output byte is followed by 0 so it is not read as a marker. For example, 3 pending
            // bits plus 5 new bits give one byte and leave none.
            if (cls == 0) {
                throw new SystemException("Attempt to write 0 bits");
            }

            int tmpBits = bits;
            int tmpLength = this.bitCount;
            int mask = (1 << cls) - 1;
            tmpBits &= mask;
            tmpLength += cls;
            tmpBits <<= 24 - tmpLength;
            tmpBits |= this.bitBuffer;

            while (tmpLength >= 8) {
                int c = (tmpBits >> 16) & 0xFF;

                this.writeByte((byte)c);

                // Is we have next byte with 0xff value, write it also with extra 0
                if (c == 0xff) {
                    this.writeByte((byte)0);
                }

                // shift bits in buffer
                tmpBits <<= 8;
                tmpLength -= 8;
            }

            this.bitBuffer = tmpBits;
            this.bitCount = tmpLength;
        }

        /// <summary>
        /// Writes a byte to stream
        /// </summary>
        /// <param name="b">The value to write</param>
        public void writeByte(byte b) {
            this.stream.writeByte(b);
        }

        /// <summary>
        /// Flushes pending bits from writer to stream. Use this function for padding.
        /// </summary>
        public void flushBits() {
            // Pads the partial byte with 1-bits, then drops the rest; with nothing pending,
            // nothing is written.
            this.writeBits(0x7F, 7);
            this.bitBuffer = 0;
            this.bitCount = 0;
        }
    }
