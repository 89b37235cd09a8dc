/*
 * Expands blocks in the ExtendedSubsampler layout back into interleaved pixels with 3 +
 * extraChannels bytes each. Blocks are read one after another from the input. Every pixel of a
 * block gets its own first-component byte, the block's shared second and third bytes, and its own
 * byte from each extra-channel plane. The output is allocated from the context, so setContext must
 * be called first, as createBlockCodec does.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.subsampling;

import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.common.core.imaging.impl.storage.ByteArrayStorage;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

class SubsampledDecoder extends SubsampledBase implements BlockCodec {

    public SubsampledDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public final ByteBuffer2 decode(byte[] streamBytes) {
        ByteArrayStorage byteArrayStorage = new ByteArrayStorage(streamBytes);
        return this.decodeInto(byteArrayStorage);
    }

    public final ByteBuffer2 decodeInto(ByteBuffer2 inputBuffer) {
        final int pixelComponents = 3 + this.extraChannels;
        final int componentSize = 1;
        final int subPlaneSize = this.subsampleX * this.subsampleY;

        int k = 0;
        // For example, a 4x2 image with one extra channel needs 4*1*4*2 = 32 output bytes.
        final int requiredLength = pixelComponents * componentSize * this.width * this.height;
        final ByteBuffer2 outBuffer = this.getContext().allocateByteCollection(requiredLength);

        // These are the offsets 0, 1 and 2 of the three base components within a pixel.
        final int componentSizeRed = 0;
        final int componentSizeGreen = componentSizeRed + componentSize;
        final int componentSizeBlue = componentSizeGreen + componentSize;
        for (int by = 0; by < this.blockRows; by++) {
            for (int bx = 0; bx < this.blockCols; bx++) {
                // Cb and Cr follow the luma samples of the block
                final byte cbAvg = inputBuffer.getByte(k + subPlaneSize);
                final byte crAvg = inputBuffer.getByte(k + subPlaneSize + 1);

                for (int y = 0; y < this.subsampleY; y++) {
                    for (int x = 0; x < this.subsampleX; x++) {
                        final int px = this.subsampleX * bx + x;
                        final int py = this.subsampleY * by + y;

                        // For example, with width 4 and 4 components, pixel (1,1) starts at
                        // 4*(1+4) = 20.
                        final int destinationIndex = pixelComponents * (px + this.width * py);

                        outBuffer.setByte(destinationIndex + componentSizeRed, inputBuffer.getByte(k));
                        outBuffer.setByte(destinationIndex + componentSizeGreen, cbAvg);
                        outBuffer.setByte(destinationIndex + componentSizeBlue, crAvg);

                        for (int i = 0; i < this.extraChannels; i++) {
                            // This uses the same offset ExtendedSubsampler writes to: after the
                            // first-component plane, the two chroma bytes and i earlier planes.
                            outBuffer.setByte(destinationIndex + 3 + i, inputBuffer.getByte(k + (i + 1) * subPlaneSize + 2));
                        }

                        ++k;
                    }
                }

                // The inner loops advanced k by one plane; this skips the extra planes and the
                // chroma pair. With 2x2 factors and one extra channel, that is 4+4+2 = 10 bytes
                // per block.
                k += this.extraChannels * subPlaneSize + 2;
            }
        }

        return outBuffer;
    }

    @Override
    public int getBlockBytes() {
        return (this.subsampleX * this.subsampleY) * (1 + this.extraChannels) + 2;
    }

    @Override
    public long getTotalBytes() {
        // This is the encoded size of all blocks; for example, 2 blocks of 10 bytes give 20.
        return (long) this.blockCols * this.blockRows * this.getBlockBytes();
    }
}
