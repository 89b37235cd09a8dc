/*
 * Packs interleaved pixels that carry extra channels into blocks. Each block holds
 * subsampleX*subsampleY first-component bytes, then the averaged second and third components, then
 * one plane of subsampleX*subsampleY bytes per extra channel. A first pass sums the chroma values,
 * and a second pass fills the first-component and extra-channel planes. SubsampledDecoder reads
 * this same layout back.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.subsampling;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

class ExtendedSubsampler extends SubsampledBase implements BufferTransform {

    public ExtendedSubsampler(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public byte[] transform(byte[] data) {
        // For example, one extra channel gives 4 interleaved bytes per source pixel.
        final int pixelComponents = 3 + this.extraChannels;
        final int requiredLength = this.width * this.height * pixelComponents;
        final int subPlaneSize = this.subsampleX * this.subsampleY;

        if (data == null) {
            throw new ArgumentNullException2("data");
        }

        if (data.length < requiredLength) {
            throw new ExifCodeException(StringHelper.formatWithArgs("Invalid data buffer lenght {0}. Must be at least {1}",
                    new Object[]{data.length, requiredLength}));
        }

        int k = 0;
        final byte[] buffer = new byte[this.getBlockBytes() * this.blockCols * this.blockRows];
        for (int by = 0; by < this.blockRows; by++)
        {
            for (int bx = 0; bx < this.blockCols; bx++)
            {
                short cbApummt = 0;
                short crApummt = 0;
                short pixelCount = 0;

                for (int y = 0; y < this.subsampleY; y++)
                {
                    for (int x = 0; x < this.subsampleX; x++)
                    {
                        final int px = this.subsampleX * bx + x;
                        final int py = this.subsampleY * by + y;

                        // Pixels outside the image are left out of the averages.
                        if (py >= this.height || px >= this.width)
                        {
                            continue;
                        }

                        ++pixelCount;
                        final int sourceIndex = pixelComponents * (px + this.width * py);
                        cbApummt += (data[sourceIndex + 1] & 0xFF);
                        crApummt += (data[sourceIndex + 2] & 0xFF);
                    }
                }

                if (pixelCount == 0) {
                    // Setting the count to 1 when it is zero avoids dividing by zero.
                    pixelCount = 1;
                }

                byte cbAvg = (byte) (cbApummt / pixelCount);
                byte crAvg = (byte) (crApummt / pixelCount);

                // This pass has no edge check; the base constructor's multiple-of-factor checks
                // keep px and py inside the image.
                for (int y = 0; y < this.subsampleY; y++) {
                    for (int x = 0; x < this.subsampleX; x++) {
                        final int px = this.subsampleX * bx + x;
                        final int py = this.subsampleY * by + y;

                        final int sourceIndex = pixelComponents * (px + this.width * py);

                        buffer[k] = data[sourceIndex];

                        for (int i = 0; i < this.extraChannels; i++) {
                            // Extra channel i for pixel j lands after the first-component plane,
                            // the two chroma bytes and i earlier planes. With 2x2 factors and one
                            // extra channel, pixel 1 goes to block offset 1+4+2 = 7.
                            buffer[k + (i + 1) * subPlaneSize + 2] = data[sourceIndex + 3 + i];
                        }

                        ++k;
                    }
                }

                // After the pass, k sits just past the first-component plane, which is where the
                // two averages belong.
                buffer[k++] = cbAvg;
                buffer[k++] = crAvg;

                // This skips the extra-channel planes already filled, landing on the next block.
                // With 2x2 factors and one extra channel, that gives 4+2+4 = 10 = getBlockBytes.
                k += this.extraChannels * subPlaneSize;
            }
        }

        return buffer;
    }

    public int getBlockBytes() {
        return (this.subsampleX * this.subsampleY) * (1 + this.extraChannels) + 2;
    }
}
