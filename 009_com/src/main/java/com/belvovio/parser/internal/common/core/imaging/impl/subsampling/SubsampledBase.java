/*
 * Holds the subsampling geometry shared by the transforms and the codecs. The constructor checks
 * the options and derives the factors, the extra-channel count and the block grid, which
 * subclasses then read from the protected fields. upsample and downsample move a single plane
 * between one byte per pixel and one byte per block. The static factories choose the concrete
 * class from the photometric value, the compression and the extra-sample count. createBlockCodec
 * also attaches the memory scope that decoders allocate from.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.subsampling;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.ShortArrayTag;
import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

public class SubsampledBase extends ContextHolder {
    protected final int subsampleX;
    protected final int subsampleY;
    protected final int width;
    protected final int height;
    protected final int blockCols;
    protected final int blockRows;
    /**
     * This is the number of values in the ExtraSamples tag, or zero without one.
     */
    protected final int extraChannels;

    public SubsampledBase(TiffOptions options) {
        // Takes the dimensions from the options, narrowed to int.
        this(options, (int) options.getImageWidth(), (int) options.getImageLength());
    }

    public SubsampledBase(TiffOptions options, int width, int height) {
        if (options == null) {
            throw new ArgumentNullException2("options");
        }

        // Only photometric values 6 and 8 pass; anything else throws before any field is set.
        if (options.getPhotometricInterpretation() != 6 &&
                options.getPhotometricInterpretation() != 8) {
            throw new ExifCodeException("Invalid photometric. The subsampling are supported only for YCbCr and CEI L*a*b color spaces.");
        }

        this.width = width;
        this.height = height;

        // The masks read the subsampling shorts as unsigned, so a stored -1 becomes 65535 rather
        // than a negative factor.
        this.subsampleX = options.getYCbCrSubsampling()[0] & 0xFFFF;
        this.subsampleY = options.getYCbCrSubsampling()[1] & 0xFFFF;

        if (this.subsampleX == 0 || this.subsampleY == 0) {
            throw new ExifCodeException(StringHelper.formatWithArgs("Invalid YCbCrSubsampleHoriz={0} or YCbCrSubsampleVert={1} factor. " +
                    "The subsampling factors must be greater than zero.", new Object[]{this.subsampleX, this.subsampleY}));
        }

        // For example, width 7 with factor 2 throws, while width 8 passes.
        if ((this.width % this.subsampleX) != 0) {
            throw new ExifCodeException(StringHelper.formatWithArgs("Invalid image width={0}. The image width must be integer " +
                    "multiples of YCbCrSubsampleHoriz={1} factor.", new Object[]{this.width, this.subsampleX}));
        }

        if ((this.height % this.subsampleY) != 0) {
            throw new ExifCodeException(StringHelper.formatWithArgs("Invalid image height={0}. The image height must be integer " +
                    "multiples of YCbCrSubsampleVert={1} factor.", new Object[]{this.height, this.subsampleY}));
        }

        this.extraChannels = countExtraSamples(options);
        // This is ceiling division. With the checks above, it equals the exact quotient; for
        // example, 8 / 2 gives 4 columns.
        this.blockCols = (this.width + this.subsampleX - 1) / this.subsampleX;
        this.blockRows = (this.height + this.subsampleY - 1) / this.subsampleY;
    }

    /**
     * Spreads each block byte over all pixels of its block, producing width*height bytes. The
     * input needs at least getBlockCount bytes and is not checked. For example, a 4x2 image with
     * 2x2 factors maps 2 bytes to 8.
     */
    public byte[] upsample(byte[] data) {
        int k = 0;
        final byte[] buffer = new byte[this.width * this.height];
        for (int by = 0; by < this.blockRows; by++) {
            for (int bx = 0; bx < this.blockCols; bx++) {
                byte cb = data[k];
                for (int y = 0; y < this.subsampleY; y++) {
                    for (int x = 0; x < this.subsampleX; x++) {
                        final int px = this.subsampleX * bx + x;
                        final int py = this.subsampleY * by + y;
                        buffer[px + this.width * py] = cb;
                    }
                }
                k++;
            }
        }

        return buffer;
    }

    /**
     * Averages each block of a single width*height plane down to one byte, producing getBlockCount
     * bytes.
     */
    public byte[] downsample(byte[] data) {
        final int requiredLength = this.width * this.height;

        if (data == null) {
            throw new ArgumentNullException2("data");
        }

        if (data.length < requiredLength) {
            throw new ExifCodeException(StringHelper.formatWithArgs("Invalid data buffer lenght {0}. Must be at least {1}",
                    new Object[]{data.length, requiredLength}));
        }

        int k = 0;
        final byte[] buffer = new byte[this.blockCols * this.blockRows];
        for (int by = 0; by < this.blockRows; by++) {
            for (int bx = 0; bx < this.blockCols; bx++) {
                short cbApummt = 0;
                short cbCount = 0;
                for (int y = 0; y < this.subsampleY; y++) {
                    for (int x = 0; x < this.subsampleX; x++) {
                        final int px = this.subsampleX * bx + x;
                        final int py = this.subsampleY * by + y;
                        cbApummt += (data[px + this.width * py] & 0xFF);
                        cbCount++;
                    }
                }

                if (cbCount == 0) {
                    cbCount = 1;
                }

                // The division truncates; for example, 10+11+12+12 = 45, and 45/4 = 11.
                byte cbAvg = (byte) (cbApummt / cbCount);
                buffer[k++] = cbAvg;
            }
        }

        return buffer;
    }

    public int getBlockCount() {
        return blockCols * blockRows;
    }

    public static BufferTransform createTransform(TiffOptions options, int width, int height) {
        // Photometric 8 passes the constructor but always lands on IdentityTransform here.
        if (options.getPhotometricInterpretation() != 6 || options.getCompression() == 7 || options.getCompression() == 6) {
            return new IdentityTransform(options);
        } else if (countExtraSamples(options) > 0) {
            return new ExtendedSubsampler(options, width, height);
        } else {
            return new AveragingSubsampler(options, width, height);
        }
    }

    public static BlockCodec createBlockCodec(TiffOptions options, int width, int height, MemoryScope memory) {
        BlockCodec codec;
        if (options.getPhotometricInterpretation() != 6 || options.getCompression() == 7 || options.getCompression() == 6) {
            codec = new PassthroughDecoder(options);
        } else {
            // Extra samples select SubsampledDecoder; otherwise AveragingDecoder is used.
            codec = countExtraSamples(options) > 0 ? new SubsampledDecoder(options, width, height) :
                    new AveragingDecoder(options, width, height);
        }

        ((ContextAware) codec).setContext(memory);

        // The context must be attached before decoding, because SubsampledDecoder.decodeInto
        // allocates its output through getContext.
        return codec;
    }

    public static int countExtraSamples(TiffOptions options) {
        // 338 is the ExtraSamples TIFF tag
        final ShortArrayTag extraSamplesTag = TypeHelper.CastTo(options.getTag(338), ShortArrayTag.class);

        // This returns zero when the cast gives null or when the tag has no values array.
        if (extraSamplesTag == null) {
            return 0;
        }

        final int[] extraSamples = extraSamplesTag.getValues();

        return extraSamples != null ? extraSamples.length : 0;
    }
}
