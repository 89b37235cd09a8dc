/*
 * Packs interleaved three-component pixels into subsampled blocks. For each block of subsampleX by
 * subsampleY pixels, it copies the first component of every pixel in order and then appends one
 * average of the second components and one average of the third. Blocks are laid out row by row,
 * and each one is getBlockBytes long.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.subsampling;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

public class AveragingSubsampler extends SubsampledBase implements BufferTransform {

    public AveragingSubsampler(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public byte[] transform(byte[] data) {
        final int pixelComponents = 3;
        // For a 4x2 image, this needs at least 4*2*3 = 24 input bytes.
        final int requiredLength = this.width * this.height * pixelComponents;

        if (data == null)
            throw new ArgumentNullException2("data");

        if (data.length < requiredLength)
            throw new ExifCodeException(StringHelper.formatWithArgs("Invalid data buffer lenght {0}. Must be at least {1}",
                    new Object[]{data.length, requiredLength}));

        int k = 0;
        // With 2x2 factors on a 4x2 image, there are 2 blocks of 6 bytes each, giving 12 bytes.
        final byte[] buffer = new byte[this.getBlockBytes() * this.blockCols * this.blockRows];
        for (int by = 0; by < this.blockRows; by++) {
            for (int bx = 0; bx < this.blockCols; bx++) {
                int cbApummt = 0;
                int crApummt = 0;

                int pixelCount = 0;
                for (int y = 0; y < this.subsampleY; y++) {
                    final int py = this.subsampleY * by + y;
                    // Pixels past the edge are skipped. The base constructor requires width and
                    // height to be multiples of the factors, so every block is full.
                    if (py >= this.height) {
                        break;
                    }

                    for (int x = 0; x < this.subsampleX; x++) {
                        final int px = this.subsampleX * bx + x;
                        if (px >= this.width) {
                            break;
                        }

                        final int sourceIndex = pixelComponents * (px + this.width * py);

                        buffer[k++] = data[sourceIndex];

                        // The masks add the components as unsigned values from 0 to 255.
                        cbApummt += (data[sourceIndex + 1] & 0xFF);
                        crApummt += (data[sourceIndex + 2] & 0xFF);

                        ++pixelCount;
                    }
                }

                if (pixelCount != 0) {
                    // Integer division truncates; for example, 100+101+101+102 = 404, and 404/4 =
                    // 101.
                    buffer[k++] = (byte) (cbApummt / pixelCount);
                    buffer[k++] = (byte) (crApummt / pixelCount);
                } else {
                    // This branch only runs when no pixel was counted, so the sums are still zero.
                    buffer[k++] = (byte) cbApummt;
                    buffer[k++] = (byte) crApummt;
                }
            }
        }

        return buffer;
    }

    public int getBlockBytes() {
        // For example, 2x2 factors give 4 first-component bytes plus 2 averaged bytes, which is 6.
        return (this.subsampleX * this.subsampleY) + 2;
    }
}
