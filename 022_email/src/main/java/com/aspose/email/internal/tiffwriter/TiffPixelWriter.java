/*
 * Turns ARGB int pixels into the raw sample bytes of TIFF strips, using one ScanlineWriter
 * subclass per sample layout. create reads the bits per sample, photometric value and predictor
 * from the ImageOptions header and builds the matching writer. Each writer only fills its byte
 * buffer through writePixels. The shared ScanlineWriter base owns the buffer, the bit cursor and
 * the row counters, and decides how many pixels fit in each batch. It flushes a full buffer or a
 * finished chunk of rows to a FlushingByteWriter, optionally through a SubsampledImage step and a
 * 16-bit byte swap, and planar output repeats that loop once per plane.
 */
package com.aspose.email.internal.tiffwriter;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.imagedata.BitCopier;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imaging.GrayscalePalettes;
import com.aspose.email.internal.imagedata.Palette;
import com.aspose.email.internal.imaging.PaletteLookup;
import com.aspose.email.internal.imagedata.PixelConverter;
import com.aspose.email.internal.imagedata.PixelFormats;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.colorconversion.YCbCrLookupBase;
import com.aspose.email.internal.tiffenums.CompressionType;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.subsampling.SubsampledImage;
import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.codec.FlushingByteWriter;
import com.aspose.email.internal.codec.Task;
import com.aspose.email.internal.allocation.AllocatorFactory;
import com.aspose.email.internal.rawcodec.RawLoaderFactory;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.tiff2.TiffPixelDecoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

/**
 * Abstract holder whose constructor only forwards to TiffPixelDecoder; all writing logic is in the
 * static factory methods and the static nested classes below.
 */
public abstract class TiffPixelWriter extends TiffPixelDecoder {
    protected TiffPixelWriter(ImageOptions header, int rowPixels,
            int rowCount) {
        super(header, rowPixels, rowCount);
    }

    // Picks the writer matching the sample layout, photometric interpretation and predictor.
    protected static ScanlineWriter create(ImageOptions header, int width,
            int rowCount, int rowCount2) {
        // Dispatch goes first by the number of samples. One sample uses a palette: the header's
        // for photometric 3, otherwise a grayscale or two-colour palette built here. Three samples
        // must be all 8 or all 16 bits. Four samples with photometric 5 go to the
        // profile-converting writer, and four or more equal 8- or 16-bit samples go to the RGBA
        // writers. Predictor 2 selects the delta-encoding variant wherever one exists.
        int predictor = header.getPredictor();
        ScanlineWriter writer = null;

        int[] bitsPerSample = header.getBitsPerSample();
        int bitsPerPixel = header.getBitsPerPixel();

        // A missing sample-size array is rejected before any branch reads its length.
        if ( bitsPerSample == null) {
            throw new JpegCodeException(
                    "The bits per sample are not specified");
        }

        int photometricInterpretation = header.getPhotometric();

        // Single-sample images are always written as indices into paletteEntries, whether
        // grayscale, bilevel or palette-indexed.
        if ( bitsPerSample.length == 1) {
            CoderState paletteEntries = header.getPalette();
            if (photometricInterpretation == 3 && paletteEntries == null
)
            {
                throw new JpegCodeException("The palette is not defined for palettized tiff image.");
            }

            // Without an explicit palette, one is built here so that every single-sample writer
            // can map an ARGB value to an index through PaletteLookup; sample sizes not listed
            // keep whatever the header returned.
            if (photometricInterpretation != 3) {
                switch (bitsPerSample[0]) {
                    case 8:
                    case 16:
                        // 16-bit grayscale also gets the 8-bit palette, and the 16-bit writers
                        // shift the index up into the high bits of the sample; the boolean passed
                        // is true only for photometric 0.
                        paletteEntries = GrayscalePalettes.create8Bit(
                                photometricInterpretation == 0);
                        break;
                    case 4:
                        paletteEntries = GrayscalePalettes.create4Bit(
                                photometricInterpretation == 0);
                        break;
                    case 1:
                        // Two-entry palette; photometric 1 swaps the order of the two PixelFormats
                        // values, which decides which colour maps to index 1, the set bit in
                        // Palette1BitWriter.
                        if (photometricInterpretation != 1) {
                            paletteEntries = new Palette(
                                    new int[] {
                                            PixelFormats.getPrimaryValue(),
                                            PixelFormats.getSecondaryValue() });
                        } else {
                            paletteEntries = new Palette(
                                    new int[] {
                                            PixelFormats.getSecondaryValue(),
                                            PixelFormats.getPrimaryValue() });
                        }

                        break;
                }
            }

            // Predictor 2 has writers only for 8- and 16-bit single samples, so 4- or 1-bit input
            // with this predictor leaves writer null and ends in the unsupported-size exception
            // below. The & 0xffff keeps the low 16 bits of the stored size.
            if (predictor == 2) {
                if ((bitsPerSample[0]
                                & 0xffff)
                        == 8) {
                    // PaletteBitDeltaWriter takes no rows-per-chunk argument; its constructor
                    // fixes one row per chunk so its predictor resets exactly at row ends.
                    writer = new PaletteBitDeltaWriter(header, width, rowCount,
                            paletteEntries);
                } else if ((bitsPerSample[0]
                                & 0xffff)
                        == 16) {
                    writer = new PaletteDeltaWriter16(header, width, rowCount,
                            rowCount2, paletteEntries);
                }
            } else {
                // Without prediction, palette images with 16-bit samples (photometric 3) keep the
                // full lookup value, 16-bit grayscale is shifted, and 8-, 4- and 1-bit indices are
                // packed at their own width.
                switch (bitsPerSample[0]) {
                    case 16:
                        if (photometricInterpretation == 3) {
                            writer = new PaletteShortWriter(header, width,
                                    rowCount, rowCount2, paletteEntries);
                        } else {
                            writer = new PaletteShiftedWriter(header, width,
                                    rowCount, rowCount2, paletteEntries);
                        }

                        break;
                    case 8:
                        writer = new Palette8BitWriter(header, width, rowCount,
                                rowCount2, paletteEntries);
                        break;
                    case 4:
                        writer = new Palette4BitWriter(header, width, rowCount,
                                rowCount2, paletteEntries);
                        break;
                    case 1:
                        writer = new Palette1BitWriter(header, width, rowCount,
                                rowCount2, paletteEntries);
                        break;
                }
            }
        } else if ( bitsPerSample.length == 3) {
            // Three 8-bit samples: photometric 2 writes RGB, photometric 6 converts to YCbCr
            // through the lookup-table writers, and any other photometric value leaves writer
            // null.
            if ((bitsPerSample[0]
                            & 0xffff)
                            == 8 && (bitsPerSample[1]
                            & 0xffff)
                            == 8 && (bitsPerSample[2]
                            & 0xffff)
                            == 8) {
                if (photometricInterpretation == 2) {
                    if (predictor == 2) {
                        writer = new Rgb8DeltaWriter(header, width, rowCount);
                    } else {
                        // Only three samples are written here, so RgbPremultipliedWriter folds
                        // alpha into the colour values instead of storing it.
                        writer = new RgbPremultipliedWriter(header, width, rowCount,
                                rowCount2);
                    }
                } else if (photometricInterpretation == 6) {
                    if (predictor == 2) {
                        writer = new RgbPredictiveWriter(width, rowCount,
                                bitsPerPixel, header);
                    } else {
                        writer = new Rgb24Writer(width, rowCount, rowCount2,
                                header);
                    }
                }
            } else if ((bitsPerSample[0]
                            & 0xffff)
                            == 16 && (bitsPerSample[1]
                            & 0xffff)
                            == 16 && (bitsPerSample[2]
                            & 0xffff)
                            == 16) {
                // Three 16-bit samples are handled only for photometric 2; other values fall
                // through to the exception.
                if (photometricInterpretation == 2) {
                    if (predictor == 2) {
                        writer = new Rgb16DeltaWriter(header, width, rowCount,
                                rowCount2);
                    } else {
                        writer = new Rgb16Writer(header, width, rowCount,
                                rowCount2);
                    }
                }
            }
        } else if ( bitsPerSample.length == 4 && photometricInterpretation == 5) {
            header.setSeparatedOption(0);
            writer = new StreamPixelWriter(header, width, rowCount,
                    rowCount2);
        } else if ( bitsPerSample.length >= 4) {
            // Each sample must be exactly 8 bits after masking, and the first differing size ends
            // the scan. Both the 8-bit and the 16-bit checks run, but at most one can pass, so a
            // writer chosen here is never replaced.
            boolean all8Bits = true;

            for ( int bits : bitsPerSample) {
                if ((bits
                                & 0xffff) != 8) {
                    all8Bits = false;
                    break;
                }
            }

            if (all8Bits) {
                if (predictor == 2) {
                    // The sample count is passed as channelCount, which the writer uses as its
                    // per-pixel byte stride.
                    writer = new Rgba8DeltaWriter(header, width, rowCount,
                            bitsPerPixel, bitsPerSample.length);
                } else {
                    writer = new ArgbReorderWriter(header, width, rowCount,
                            rowCount2, bitsPerSample.length,
                            bitsPerPixel);
                }
            }

            boolean all16Bits = true;

            for ( int bits : bitsPerSample) {
                if ((bits
                                & 0xffff) != 16) {
                    all16Bits = false;
                    break;
                }
            }

            // All-16-bit samples use RgbaWriter with predictor 2, which delta-encodes, and
            // Rgba8Writer otherwise, which writes values directly; both use two bytes per sample.
            if (all16Bits) {
                if (predictor == 2) {
                    writer = new RgbaWriter(header, width, rowCount, rowCount2,
                            bitsPerPixel, bitsPerSample.length);
                } else {
                    writer = new Rgba8Writer(header, width, rowCount,
                            rowCount2, bitsPerSample.length,
                            bitsPerPixel);
                }
            }
        }

        // Builds a message listing every sample size. For sizes {8, 8, 8} with photometric 4 the
        // loop yields "Unsupported bits per sample 8, 8, 8 count." before throwing.
        if (writer == null) {
            String errorMessage = "Unsupported bits per sample ";

            for (int i = 0; i < bitsPerSample.length; i++) {
                errorMessage = StringUtil.concat(errorMessage,
                        bitsPerSample[i]);

                if (i < (bitsPerSample.length - 1)) {
                    errorMessage = StringUtil.concat(errorMessage, ", ");
                }
            }

            errorMessage = StringUtil.concat(errorMessage, " count.");
            throw new JpegCodeException(errorMessage);
        }

        return writer;
    }

    protected static ScanlineWriter createWithConverter(ImageOptions header,
            int width, int rowCount, int rowCount2, RawDataSettings rawDataSettings) {
        // Delegates entirely to RawLoaderFactory, passing the raw-data settings along with the
        // same header and size arguments that create receives.
        return RawLoaderFactory.createRawLoader(header, width, rowCount, rowCount2,
                rawDataSettings);
    }

    /**
     * Writes 32 bits per pixel by converting each batch with PixelConverter. The header's ICC
     * profile stream is read once in the constructor; when it is null the batch goes through
     * convertToBgra, otherwise through a conversion from the default profile to that stream.
     */
    private static class StreamPixelWriter extends ScanlineWriter {
        private final Stream stream;

        public StreamPixelWriter(ImageOptions header, int width, int rowCount,
                int rowCount2) {
            super(header, width, rowCount, rowCount2, 32);
            this.stream = header.getIccProfile();
        }

        @Override
        protected void writePixels(int[] array, int i, int count) {
            byte[] buff;

            if (this.stream == null) {
                buff = PixelConverter.convertToBgra(array, i, count);
            } else {
                buff = PixelConverter.convertWithProfile(array, i, count,
                        DefaultColorProfiles.getInstance().loadDefaultProfile(),
                        this.stream);
            }

            // bufferPos advances by however many bytes the converter returned, since this writer
            // does not use bitPos.
            Array.copy(buff, 0, this.buffer, this.bufferPos, buff.length);
            this.bufferPos += buff.length;
        }
    }

    /**
     * Uses 16 bits per pixel, storing each pixel's PaletteLookup result unscaled as two bytes,
     * high byte first; the chunky flush swaps the pairs when the header's byte order is
     * little-endian.
     */
    private static class PaletteShortWriter extends ScanlineWriter {
        private final CoderState palette;
        private final PaletteLookup paletteLookup;

        public PaletteShortWriter(ImageOptions header, int width, int rowCount,
                int rowCount2, CoderState palette) {
            super(header, width, rowCount, rowCount2, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteLookup = new PaletteLookup(palette);
        }

        @Override
        protected void writePixels(int[] array, int i, int count) {
            PaletteLookup paletteLookup = this.paletteLookup;
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;

            for (int j = 0; j < count; j++) {
                int c = array[i++];
                int val = paletteLookup.lookup(c);

                // For example, lookup value 0x0123 is stored as 0x01, 0x23.
                buffer[pos++] = (byte) ((val >> 8) & 0xFF);
                buffer[pos++] = (byte) (val & 0xFF);
            }

            this.bufferPos = pos;
        }
    }

    /**
     * Scales a palette index to 16 bits by shifting it left until the palette's bit width fills
     * the top of the sample.
     */
    private static class PaletteShiftedWriter extends ScanlineWriter {
        private final CoderState palette;
        private final PaletteLookup paletteLookup;

        public PaletteShiftedWriter(ImageOptions header, int width,
                int rowCount, int rowCount2, CoderState palette) {
            super(header, width, rowCount, rowCount2, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteLookup = new PaletteLookup(palette);
        }

        @Override
        protected void writePixels(int[] array, int i, int count) {
            PaletteLookup paletteLookup = this.paletteLookup;
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            // The shift is computed once per call. If getMaxValue returns 256, bitsForCount gives
            // 8 and the shift is 8, so index 0x7F becomes 0x7F00, stored as 0x7F, 0x00.
            int shift = 16
                    - ScanlineWriter.bitsForCount(paletteLookup.getMaxValue());

            for (int j = 0; j < count; j++) {
                int c = array[i++];
                int val = (paletteLookup.lookup(c) << shift) & 0xFFFF;

                buffer[pos++] = (byte) ((val >> 8) & 0xFF);
                buffer[pos++] = (byte) (val & 0xFF);
            }

            this.bufferPos = pos;
        }
    }

    /**
     * Horizontal differencing on 16-bit palette samples: each sample is the shifted difference
     * from the previous index in the same row, written high byte first.
     */
    private static class PaletteDeltaWriter16 extends ScanlineWriter {
        private final CoderState palette;
        private final PaletteLookup paletteLookup;
        /**
         * Index of the previous pixel in the current row, kept across calls so that a row split
         * over several batches continues its differences; it is 0 at the start of each row.
         */
        private int prevValue;

        public PaletteDeltaWriter16(ImageOptions header, int width,
                int rowCount, int rowCount2, CoderState palette) {
            super(header, width, rowCount, rowCount2, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteLookup = new PaletteLookup(palette);
        }

        @Override
        protected void writePixels(int[] array, int i, int count) {
            PaletteLookup paletteLookup = this.paletteLookup;
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            int prevValue = this.prevValue;
            int shift = 16
                    - ScanlineWriter.bitsForCount(paletteLookup.getMaxValue());
            // The local copy of pixelsLeft finds row ends inside the batch. It is not written
            // back, because the caller subtracts the batch from the field after this method
            // returns.
            long pixelsLeft = this.pixelsLeft;

            for (int j = 0; j < count; j++) {
                int c = array[i++];
                int index = paletteLookup.lookup(c);
                // With shift 8 and indices 5 then 7 in one row, the samples are 0x0500 then
                // 0x0200. A negative difference wraps through the 0xFFFF mask, so indices 7 then 5
                // give 0xFE00.
                int val = (((index - prevValue) << shift) & 0xFFFF);

                buffer[pos++] = (byte) ((val >> 8) & 0xFF);
                buffer[pos++] = (byte) (val & 0xFF);
                pixelsLeft--;

                // When the remaining count is a multiple of rowPixels a row has just ended, and
                // the next pixel is differenced against 0. With rowPixels 4 and pixelsLeft 8 on
                // entry, the reset happens after the fourth pixel.
                if ((pixelsLeft % this.rowPixels) == 0) {
                    prevValue = 0;
                } else {
                    prevValue = index;
                }
            }

            this.bufferPos = pos;
            this.prevValue = prevValue;
        }
    }

    /**
     * 8-bit horizontal differencing of palette indices, one byte per pixel, with the chunk fixed
     * at one row by the constructor's super call.
     */
    private static class PaletteBitDeltaWriter extends ScanlineWriter {
        private final CoderState palette;
        private final PaletteLookup paletteLookup;
        private byte prevIndex;

        public PaletteBitDeltaWriter(ImageOptions header, int width,
                int rowCount, CoderState palette) {
            super(header, width, rowCount, 1, 8);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteLookup = new PaletteLookup(palette);
        }

        @Override
        protected void writePixels(int[] sourceBuffer, int i, int count) {
            PaletteLookup paletteLookup = this.paletteLookup;
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            byte prevIndex = this.prevIndex;

            for (int j = 0; j < count; j++) {
                int sourcePixel = sourceBuffer[i++];
                int index = paletteLookup.lookup(sourcePixel);
                byte curIndex = (byte) index;
                // The difference is taken on unsigned index bytes and wraps mod 256, so indices
                // 10, 13, 9 in one row become 10, 3, 0xFC.
                buffer[pos++] = (byte) ((byte) ( curIndex & 0xff ) - ( prevIndex & 0xff ) );
                prevIndex = curIndex;
            }

            this.bufferPos = pos;

            // this.pixelsLeft still holds the count before this batch, so reaching zero means the
            // row is complete and the next row starts from index 0. pixelsFitting never returns
            // more than pixelsLeft, so a batch cannot run past a row end.
            if ((this.pixelsLeft - count) == 0) {
                this.prevIndex = 0;
            } else {
                this.prevIndex = prevIndex;
            }
        }
    }

    /**
     * Writes one byte per pixel, holding the low 8 bits of the palette index.
     */
    private static class Palette8BitWriter extends ScanlineWriter {
        private final CoderState palette;
        private final PaletteLookup paletteLookup;

        public Palette8BitWriter(ImageOptions header, int width, int rowCount,
                int rowCount2, CoderState palette) {
            super(header, width, rowCount, rowCount2, 8);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteLookup = new PaletteLookup(palette);
        }

        @Override
        protected void writePixels(int[] sourceBuffer, int i, int count) {
            PaletteLookup paletteLookup = this.paletteLookup;
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;

            for (int j = 0; j < count; j++) {
                int sourcePixel = sourceBuffer[i++];
                int index = paletteLookup.lookup(sourcePixel);
                byte curIndex = (byte) index;
                buffer[pos++] = curIndex;
            }

            this.bufferPos = pos;
        }
    }

    /**
     * Packs two 4-bit indices per byte, high nibble first. Through bitPos it continues a partly
     * filled byte left by an earlier call.
     */
    private static class Palette4BitWriter extends ScanlineWriter {
        private final CoderState palette;
        private final PaletteLookup paletteLookup;

        public Palette4BitWriter(ImageOptions header, int width, int rowCount,
                int rowCount2, CoderState palette) {
            super(header, width, rowCount, rowCount2, 4);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteLookup = new PaletteLookup(palette);
        }

        @Override
        protected void writePixels(int[] sourceBuffer, int i, int count) {
            PaletteLookup paletteLookup = this.paletteLookup;
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            int bpos = this.bitPos;

            while (count > 0) {
                // fb is the number of nibbles that still fit in the current byte, capped by the
                // pixels left in the batch: bpos 7 gives 2 and bpos 3 gives 1.
                int fb = MathHelper.min((bpos + 1) >> 2, count);
                // Starts from the existing byte, so a nibble written earlier, or carried to
                // buffer[0] by a flush, is kept.
                byte sum = this.buffer[pos];

                for (int j = 0; j < fb; j++) {
                    int sourcePixel = sourceBuffer[i++];
                    int index0 = paletteLookup.lookup(sourcePixel);
                    int shift = bpos - 3;
                    // Clears the nibble at shift and then ORs the index in. From a fresh byte,
                    // indices 0xA then 0x5 give 0xA0 and then 0xA5.
                    sum = (byte) ((byte) ( sum & 0xff & ( ( byte ) ~ ( 15 << shift ) & 0xff ) ) & 0xff | (byte) (index0
                            << shift) & 0xff);
                    bpos -= 4;
                }

                buffer[pos] = sum;
                count -= fb;

                // After the low nibble the cursor wraps to bit 7 of the next byte. If a batch ends
                // after a high nibble, bpos stays at 3 and the next call fills the low nibble.
                if (bpos < 0) {
                    bpos = 7;
                    pos++;
                }
            }

            this.bufferPos = pos;
            this.bitPos = bpos;
        }
    }

    /**
     * Packs one bit per pixel, most significant bit first. The bit is set only when the lookup
     * returns index 1 and is cleared for every other index.
     */
    private static class Palette1BitWriter extends ScanlineWriter {
        private final CoderState palette;
        private final PaletteLookup paletteLookup;

        public Palette1BitWriter(ImageOptions header, int width, int rowCount,
                int rowCount2, CoderState palette) {
            super(header, width, rowCount, rowCount2, 1);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteLookup = new PaletteLookup(palette);
        }

        @Override
        protected void writePixels(int[] sourceBuffer, int i, int count) {
            PaletteLookup paletteLookup = this.paletteLookup;
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            int bpos = this.bitPos;

            while (count > 0) {
                // At most bpos + 1 pixels fit in the current byte: 8 for a fresh byte, fewer when
                // a previous call stopped mid-byte.
                int fb = MathHelper.min((bpos + 1), count);
                byte sum = buffer[pos];

                for (int j = 0; j < fb; j++) {
                    int sourcePixel = sourceBuffer[i++];
                    int index0 = paletteLookup.lookup(sourcePixel);
                    // From a fresh byte, indices 1, 0, 1 set bit 7, clear bit 6 and set bit 5, so
                    // the top three bits become 101 and the lower bits keep their old values until
                    // written.
                    byte bitValue = (byte) (1 << bpos);

                    if (index0 == 1) {
                        sum = (byte) ( sum & 0xff | bitValue & 0xff );
                    } else {
                        sum = (byte) ( sum & 0xff & ( ( byte ) ~ ( bitValue & 0xff ) & 0xff ) );
                    }

                    bpos--;
                }

                buffer[pos] = sum;
                count -= fb;

                if (bpos < 0) {
                    bpos = 7;
                    pos++;
                }
            }

            this.bufferPos = pos;
            this.bitPos = bpos;
        }
    }

    /**
     * YCbCr conversion with horizontal differencing: each pixel is converted through the shared
     * lookup table, and its Y, Cb and Cr bytes are stored as differences from the previous pixel's
     * values. prevR, prevG and prevB therefore hold Y, Cb and Cr, not RGB.
     */
    private static class RgbPredictiveWriter extends YCbCrLookupBase {
        private byte prevR;
        private byte prevG;
        private byte prevB;

        public RgbPredictiveWriter(int rowPixels, int rowCount,
                int bitsPerPixel, ImageOptions header) {
            super(rowPixels, rowCount, 1, bitsPerPixel, header);
            // Sets the chunk to one row's pixels, so the end-of-call reset in writePixels lines up
            // with row ends.
            this.pixelsLeft = rowPixels;
        }

        @Override
        protected void writePixels(int[] sourceBuffer, int i, int count) {
            // All three names refer to the same lookupTable, and the component is chosen by
            // offset: Y terms at 0, 256 and 512, Cr at 768, 1024 and 1280, Cb at 1536, 1792 and
            // 2048. Each section is indexed by an 8-bit channel.
            int[] y = this.lookupTable;
            int[] cb = this.lookupTable;
            int[] cr = this.lookupTable;

            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            byte prevR = this.prevR;
            byte prevG = this.prevG;
            byte prevB = this.prevB;

            for (int j = 0; j < count; j++) {
                int sourcePixel = sourceBuffer[i++];
                byte r = (byte) ((sourcePixel >> 0x10) & 0xff);
                byte g = (byte) ((sourcePixel >> 8) & 0xff);
                byte b = (byte) (sourcePixel & 0xff);

                // Addition binds tighter than >>, so the three table terms are summed before the
                // sum is divided by 65536. The result is clamped to 0..255 below.
                int yPixel = y[(r & 0xff) + 0] + y[(g & 0xff) + 256]
                        + y[(b & 0xff) + 512] >> 0x10;
                int cbPixel = cb[(r & 0xff) + 1536] + cb[(g & 0xff) + 1792]
                        + cb[(b & 0xff) + 2048] >> 0x10;
                int crPixel = cr[(r & 0xff) + 768] + cr[(g & 0xff) + 1024]
                        + cr[(b & 0xff) + 1280] >> 0x10;

                if (yPixel < 0) {
                    yPixel = 0;
                } else if (yPixel > 255) {
                    yPixel = 255;
                }

                if (cbPixel < 0) {
                    cbPixel = 0;
                } else if (cbPixel > 255) {
                    cbPixel = 255;
                }

                if (crPixel < 0) {
                    crPixel = 0;
                } else if (crPixel > 255) {
                    crPixel = 255;
                }

                // The differences wrap mod 256 like those of the other delta writers, so Y values
                // 100 then 90 are stored as 100 then 0xF6.
                buffer[pos++] = (byte) (((byte) yPixel & 0xff) - (prevR & 0xff));
                buffer[pos++] = (byte) (((byte) cbPixel & 0xff)
                        - (prevG & 0xff));
                buffer[pos++] = (byte) (((byte) crPixel & 0xff)
                        - (prevB & 0xff));
                prevR = (byte) yPixel;
                prevG = (byte) cbPixel;
                prevB = (byte) crPixel;
            }

            this.bufferPos = pos;

            // Same end-of-row test as in PaletteBitDeltaWriter, because pixelsLeft is still the
            // count before this batch.
            if ((this.pixelsLeft - count) == 0) {
                this.prevR = 0;
                this.prevG = 0;
                this.prevB = 0;
            } else {
                this.prevR = prevR;
                this.prevG = prevG;
                this.prevB = prevB;
            }
        }
    }

    /**
     * Converts each pixel to Y, Cb and Cr with the same table layout and clamping as
     * RgbPredictiveWriter, writing the three bytes without differencing at 24 bits per pixel.
     */
    private static class Rgb24Writer extends YCbCrLookupBase {
        public Rgb24Writer(int rowPixels, int rowCount, int rowCount2,
                ImageOptions header) {
            super(rowPixels, rowCount, rowCount2, 24, header);
        }

        @Override
        protected void writePixels(int[] sourceBuffer, int i, int count) {
            int[] y = this.lookupTable;
            int[] cb = this.lookupTable;
            int[] cr = this.lookupTable;

            byte[] buffer = this.buffer;
            int pos = this.bufferPos;

            for (int j = 0; j < count; j++) {
                int sourcePixel = sourceBuffer[i++];
                // The double mask leaves r, g and b in 0..255, so they can index the 256-entry
                // table sections directly.
                int r = (byte) ((sourcePixel >> 0x10) & 0xff) & 0xff;
                int g = (byte) ((sourcePixel >> 8) & 0xff) & 0xff;
                int b = (byte) (sourcePixel & 0xff) & 0xff;

                int yPixel = y[r + 0] + y[g + 256] + y[b + 512] >> 0x10;
                int cbPixel = cb[r + 1536] + cb[g + 1792] + cb[b + 2048]
                        >> 0x10;
                int crPixel = cr[r + 768] + cr[g + 1024] + cr[b + 1280]
                        >> 0x10;

                if (yPixel < 0) {
                    yPixel = 0;
                } else if (yPixel > 255) {
                    yPixel = 255;
                }

                if (cbPixel < 0) {
                    cbPixel = 0;
                } else if (cbPixel > 255) {
                    cbPixel = 255;
                }

                if (crPixel < 0) {
                    crPixel = 0;
                } else if (crPixel > 255) {
                    crPixel = 255;
                }

                buffer[pos++] = (byte) yPixel;
                buffer[pos++] = (byte) cbPixel;
                buffer[pos++] = (byte) crPixel;
            }

            this.bufferPos = pos;
        }
    }

    /**
     * RGBA with two bytes per sample and horizontal differencing, optionally premultiplying colour
     * by alpha first. Only the first byte of each sample is filled; the second is zero.
     */
    private static class RgbaWriter extends ScanlineWriter {
        private final int channelCount;
        private final boolean premultiply;
        private byte prevRed;
        private byte prevGreen;
        private byte prevBlue;
        private byte prevAlpha;

        public RgbaWriter(ImageOptions header, int width, int rowCount,
                int rowCount2, int bitsPerPixel, int channelCount) {
            super(header, width, rowCount, rowCount2, bitsPerPixel);
            this.channelCount = channelCount;
            // premultiply is true only when the header's extra-samples value is 1, and it is fixed
            // at construction.
            this.premultiply = header.getExtraSamples()
                    == 1;
        }

        @Override
        protected void writePixels(int[] data, int i, int count) {
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            // Two bytes per sample, so four samples give a stride of 8 bytes per pixel.
            int stride = this.channelCount * 2;
            byte prevRed = this.prevRed;
            byte prevGreen = this.prevGreen;
            byte prevBlue = this.prevBlue;
            byte prevAlpha = this.prevAlpha;
            long pixelsLeft = this.pixelsLeft;

            for (int j = 0; j < count; j++) {
                int pixel0 = data[i++];
                int pixelAlpha = (pixel0 >> 0x18) & 0xff;
                int pixelRed = (pixel0 >> 0x10) & 0xff;
                int pixelGreen = (pixel0 >> 8) & 0xff;
                int pixelBlue = pixel0 & 0xff;

                if (this.premultiply) {
                    // Integer premultiplication truncates: red 200 with alpha 128 gives 25600 /
                    // 255 = 100.
                    pixelRed = (pixelRed * pixelAlpha) / 255;
                    pixelGreen = (pixelGreen * pixelAlpha) / 255;
                    pixelBlue = (pixelBlue * pixelAlpha) / 255;
                }

                // Differences use the premultiplied colours, and those premultiplied values are
                // kept as the previous pixel. Each byte pair (value, 0) reads as a 16-bit sample
                // with the value in its high byte, in either byte order, because the flush swaps
                // the pair for little-endian output.
                buffer[pos + 0] = (byte) (pixelRed - (prevRed & 0xff));
                buffer[pos + 1] = 0;
                buffer[pos + 2] = (byte) (pixelGreen - (prevGreen & 0xff));
                buffer[pos + 3] = 0;
                buffer[pos + 4] = (byte) (pixelBlue - (prevBlue & 0xff));
                buffer[pos + 5] = 0;
                buffer[pos + 6] = (byte) (pixelAlpha - (prevAlpha & 0xff));
                buffer[pos + 7] = 0;
                pos += stride;

                pixelsLeft--;

                // Row-boundary reset works as in PaletteDeltaWriter16, using a local pixelsLeft
                // that is not written back.
                if (pixelsLeft % this.rowPixels == 0) {
                    prevAlpha = 0;
                    prevRed = 0;
                    prevGreen = 0;
                    prevBlue = 0;
                } else {
                    prevAlpha = (byte) pixelAlpha;
                    prevRed = (byte) pixelRed;
                    prevGreen = (byte) pixelGreen;
                    prevBlue = (byte) pixelBlue;
                }
            }

            this.bufferPos = pos;
            this.prevRed = prevRed;
            this.prevGreen = prevGreen;
            this.prevBlue = prevBlue;
            this.prevAlpha = prevAlpha;
        }
    }

    /**
     * 8-bit RGBA with horizontal differencing. The R, G, B and A differences fill the first four
     * bytes of each pixel, and the position advances by channelCount bytes.
     */
    private static class Rgba8DeltaWriter extends DeltaWriter {
        private final int channelCount;

        public Rgba8DeltaWriter(ImageOptions header, int width, int rowCount,
                int bitsPerPixel, int channelCount) {
            super(header, width, rowCount, bitsPerPixel);
            this.channelCount = channelCount;
        }

        @Override
        protected void writePixels(int[] sourceBuffer, int i, int count) {
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            byte prevR = this.prevR;
            byte prevG = this.prevG;
            byte prevB = this.prevB;
            byte prevA = this.prevA;

            for (int j = 0; j < count; j++) {
                int c = sourceBuffer[i++];
                byte alpha = (byte) (c >> 24);
                byte r = (byte) ((c >> 16) & 0xff);
                byte g = (byte) ((c >> 8) & 0xff);
                byte b = (byte) (c & 0xff);

                buffer[pos + 0] = (byte) ((r & 0xff) - (prevR & 0xff));
                buffer[pos + 1] = (byte) ((g & 0xff) - (prevG & 0xff));
                buffer[pos + 2] = (byte) ((b & 0xff) - (prevB & 0xff));
                buffer[pos + 3] = (byte) ((alpha & 0xff) - (prevA & 0xff));
                pos += this.channelCount;
                // The channel values, not premultiplied, become the predictor for the next pixel.
                prevA = alpha;
                prevR = r;
                prevG = g;
                prevB = b;
            }

            this.bufferPos = pos;
            this.prevR = prevR;
            this.prevG = prevG;
            this.prevB = prevB;
            this.prevA = prevA;
            // Must come after the loop with this batch's count; it clears the stored values when
            // the batch finishes the row.
            resetPredictor(count);
        }
    }

    /**
     * 48-bit RGB with horizontal differencing. Each 8-bit difference goes in the first byte of its
     * two-byte sample, and the second byte is zero.
     */
    private static class Rgb16DeltaWriter extends ScanlineWriter {
        private int prevR;
        private int prevG;
        private int prevB;

        public Rgb16DeltaWriter(ImageOptions header, int width, int rowCount,
                int rowCount2) {
            super(header, width, rowCount, rowCount2, 48);
        }

        @Override
        protected void writePixels(int[] array, int i, int count) {
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            int prevR = this.prevR;
            int prevG = this.prevG;
            int prevB = this.prevB;
            long pixelsLeft = this.pixelsLeft;

            for (int j = 0; j < count; j++) {
                int c = array[i++];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;

                // The cast wraps the difference mod 256, so r 10 after prevR 20 is stored as 0xF6.
                buffer[pos + 0] = (byte) (r - prevR);
                buffer[pos + 1] = 0;
                buffer[pos + 2] = (byte) (g - prevG);
                buffer[pos + 3] = 0;
                buffer[pos + 4] = (byte) (b - prevB);
                buffer[pos + 5] = 0;
                pos += 6;

                pixelsLeft--;

                if (pixelsLeft % this.rowPixels == 0) {
                    prevR = 0;
                    prevG = 0;
                    prevB = 0;
                } else {
                    prevR = r;
                    prevG = g;
                    prevB = b;
                }
            }

            this.bufferPos = pos;
            this.prevR = prevR;
            this.prevG = prevG;
            this.prevB = prevB;
        }
    }

    /**
     * 24-bit RGB with horizontal differencing: three difference bytes per pixel, with the
     * predictor cleared at each row end through resetPredictor.
     */
    private static class Rgb8DeltaWriter extends DeltaWriter {
        public Rgb8DeltaWriter(ImageOptions header, int width, int rowCount) {
            super(header, width, rowCount, 24);
        }

        @Override
        protected void writePixels(int[] sourceBuffer, int i, int count) {
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            byte prevR = this.prevR;
            byte prevG = this.prevG;
            byte prevB = this.prevB;

            for (int j = 0; j < count; j++) {
                int c = sourceBuffer[i++];
                byte r = (byte) ((c >> 16) & 0xff);
                byte g = (byte) ((c >> 8) & 0xff);
                byte b = (byte) (c & 0xff);

                buffer[pos + 0] = (byte) ((r & 0xff) - (prevR & 0xff));
                buffer[pos + 1] = (byte) ((g & 0xff) - (prevG & 0xff));
                buffer[pos + 2] = (byte) ((b & 0xff) - (prevB & 0xff));
                pos += 3;
                prevR = r;
                prevG = g;
                prevB = b;
            }

            this.bufferPos = pos;
            this.prevR = prevR;
            this.prevG = prevG;
            this.prevB = prevB;
            resetPredictor(count);
        }
    }

    /**
     * Holds predictor state for the 8-bit delta writers. The super call fixes one row per chunk,
     * so each chunk ends exactly at a row end.
     */
    private abstract static class DeltaWriter extends ScanlineWriter {
        protected byte prevR;
        protected byte prevG;
        protected byte prevB;
        protected byte prevA;

        protected DeltaWriter(ImageOptions header, int width,
                int rowCount, int bitsPerPixel) {
            super(header, width, rowCount, 1, bitsPerPixel);
            this.pixelsLeft = width;
        }

        /**
         * Call at the end of writePixels with that batch's count, before the base class subtracts
         * it from pixelsLeft. A batch that ends the row zeroes all four stored values; otherwise
         * they carry into the next call.
         */
        protected final void resetPredictor(int pixelsWritten) {
            if ((this.pixelsLeft - pixelsWritten) == 0) {
                this.prevA = 0;
                this.prevR = 0;
                this.prevG = 0;
                this.prevB = 0;
            }
        }
    }

    /**
     * Writes four samples of two bytes each per pixel, with optional premultiplication as in
     * RgbaWriter and no differencing; create uses it for all-16-bit samples without predictor 2.
     */
    private static class Rgba8Writer extends ScanlineWriter {
        private final int channelCount;
        private final boolean premultiply;

        public Rgba8Writer(ImageOptions header, int width, int rowCount,
                int rowCount2, int channelCount, int bitsPerPixel) {
            super(header, width, rowCount, rowCount2, bitsPerPixel);
            this.channelCount = channelCount;
            this.premultiply = header.getExtraSamples()
                    == 1;
        }

        @Override
        protected void writePixels(int[] data, int i, int count) {
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            int stride = this.channelCount * 2;

            for (int j = 0; j < count; j++) {
                int c = data[i++];
                int alpha = (c >> 0x18) & 0xff;
                int red = (c >> 0x10) & 0xff;
                int green = (c >> 8) & 0xff;
                int blue = c & 0xff;

                if (this.premultiply) {
                    red = (red * alpha) / 255;
                    green = (green * alpha) / 255;
                    blue = (blue * alpha) / 255;
                }

                buffer[pos + 0] = (byte) red;
                buffer[pos + 1] = 0;
                buffer[pos + 2] = (byte) green;
                buffer[pos + 3] = 0;
                buffer[pos + 4] = (byte) blue;
                buffer[pos + 5] = 0;
                buffer[pos + 6] = (byte) alpha;
                buffer[pos + 7] = 0;
                pos += stride;
            }

            this.bufferPos = pos;
        }
    }

    /**
     * For 8-bit samples: reorders the ARGB int into R, G, B, A bytes and advances channelCount
     * bytes per pixel.
     */
    private static class ArgbReorderWriter extends ScanlineWriter {
        private final int stride;

        public ArgbReorderWriter(ImageOptions header, int width, int rowCount,
                int rowCount2, int channelCount, int bitsPerPixel) {
            super(header, width, rowCount, rowCount2, bitsPerPixel);
            this.stride = channelCount;
        }

        @Override
        protected void writePixels(int[] array, int i, int count) {
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;
            int stride = this.stride;

            for (int j = 0; j < count; j++) {
                int c = array[i++];
                byte alpha = (byte) (c >> 0x18);
                byte r = (byte) ((c >> 0x10) & 0xff);
                byte g = (byte) ((c >> 8) & 0xff);
                byte b = (byte) (c & 0xff);

                buffer[pos + 0] = r;
                buffer[pos + 1] = g;
                buffer[pos + 2] = b;
                buffer[pos + 3] = alpha;
                pos += stride;
            }

            this.bufferPos = pos;
        }
    }

    /**
     * Expands 8-bit channels to 48-bit RGB. Once the flush has applied the byte order, each
     * channel byte is the high byte of its 16-bit sample, so red 0x7F becomes sample 0x7F00.
     */
    public static class Rgb16Writer extends ScanlineWriter {
        public Rgb16Writer(ImageOptions header, int rowPixels, int rowCount,
                int rowCount2) {
            super(header, rowPixels, rowCount, rowCount2, 48);
        }

        @Override
        protected void writePixels(int[] sourceBuffer, int i, int count) {
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;

            for (int j = 0; j < count; j++) {
                int sourcePixel = sourceBuffer[i++];
                int r = (sourcePixel >> 16) & 0xff;
                int g = (sourcePixel >> 8) & 0xff;
                int b = sourcePixel & 0xff;

                buffer[pos + 0] = (byte) r;
                buffer[pos + 1] = 0;
                buffer[pos + 2] = (byte) g;
                buffer[pos + 3] = 0;
                buffer[pos + 4] = (byte) b;
                buffer[pos + 5] = 0;
                pos += 6;
            }

            this.bufferPos = pos;
        }
    }

    /**
     * Writes 24-bit RGB with each channel scaled in float by alpha / 255 and then truncated. Alpha
     * 255 leaves colours unchanged, alpha 0 writes black, and alpha itself is dropped.
     */
    private static class RgbPremultipliedWriter extends ScanlineWriter {
        public RgbPremultipliedWriter(ImageOptions header, int width,
                int rowCount, int rowCount2) {
            super(header, width, rowCount, rowCount2, 24);
        }

        @Override
        protected void writePixels(int[] data, int i, int count) {
            byte[] buffer = this.buffer;
            int pos = this.bufferPos;

            for (int j = 0; j < count; j++) {
                int c = data[i++];
                float alpha = (float) ((c >> 0x18) & 0xff) / 255.0F;

                byte r = (byte) (int) (((c >> 0x10) & 0xff) * alpha);
                byte g = (byte) (int) (((c >> 8) & 0xff) * alpha);
                byte b = (byte) (int) ((c & 0xff) * alpha);

                buffer[pos++] = r;
                buffer[pos++] = g;
                buffer[pos++] = b;
            }

            this.bufferPos = pos;
        }
    }

    /**
     * Base for every writer: owns the output buffer and the counters that split the image into
     * chunks of rows. It drives the subclass's writePixels in batches sized to fit both the free
     * buffer space and the current chunk.
     */
    public abstract static class ScanlineWriter {
        /**
         * Pixels still to write in the current chunk, recomputed from rowsLeft after each chunk is
         * flushed.
         */
        protected long pixelsLeft;
        /**
         * Next bit to fill in buffer[bufferPos], counting down from 7 (a fresh byte) to 0; only
         * the sub-byte writers move it.
         */
        protected int bitPos;
        /**
         * Next byte to write in buffer; reset to 0 after every flush.
         */
        protected int bufferPos;
        protected byte[] buffer;
        protected ImageOptions header;
        /**
         * Pixels per row, used for chunk sizing and for the delta writers' row-boundary tests.
         */
        protected int rowPixels;
        /**
         * Rows not yet flushed, reduced by the row count of each finished chunk.
         */
        private int rowsLeft;
        /**
         * Holds rows per chunk, taken from the rowCount2 argument and forced to 1 when a row does
         * not end on a byte boundary.
         */
        private int samplesPerPixel;
        /**
         * True only for photometric 6 with a compression other than 6 and 7; it enables the
         * SubsampledImage step in both write paths.
         */
        private boolean needsPredictor;
        /**
         * Holds the bitsPerPixel given to the constructor, the bits one pixel uses in the buffer,
         * and is the divisor in every fit calculation.
         */
        private int bitsPerSample;

        protected ScanlineWriter(ImageOptions header, int rowPixels,
                int rowCount, int rowCount2, int bitsPerPixel) {
            this.header = header;
            // Computed once before setup from header values only, so later header changes do not
            // alter it.
            this.needsPredictor = (this.header.getPhotometric() == 6) &&
                    (this.header.getCompression()
                            != 7) && (this.header.getCompression()
                            != 6);
            setup(rowPixels, rowCount, rowCount2, bitsPerPixel);
        }

        /**
         * Planar configuration 1 writes interleaved data and 2 writes one plane at a time; any
         * other value writes nothing. State persists between calls, so an image can be supplied in
         * several arrays, each continuing where the last stopped.
         */
        public final void writeInts(int[] data, FlushingByteWriter writer) {
            switch (this.header.getPlanarConfiguration()) {
                case 1:
                    writeChunkyData(data, writer);
                    break;
                case 2:
                    writePlanarData(data, writer);
                    break;
            }
        }

        /**
         * Same dispatch as writeInts, for byte input.
         */
        public final void writeBytes(byte[] data, FlushingByteWriter writer) {
            switch (this.header.getPlanarConfiguration()) {
                case 1:
                    writeChunkyData(data, writer);
                    break;
                case 2:
                    writePlanarData(data, writer);
                    break;
            }
        }

        protected abstract void writePixels(int[] pixels,
                int offset, int count);

        /**
         * Default for byte input. The writers declared in this file override only the int[] form,
         * so byte data passed to them through writeBytes reaches this exception.
         */
        protected void writePixels(byte[] data, int pos, int count) {
            throw new NotImplementedException();
        }

        // Number of bits needed to store values below the given count.
        protected static int bitsForCount(int val) {
            // For a power of two the loop alone yields its exponent, and the final check adds
            // nothing: 16 gives 4, 256 gives 8 and 1 gives 0.
            int ret = 0;
            int i = 1;

            for (; i < val; i <<= 1) {
                ret++;
            }

            if (i != val) {
                ret++;
            }

            return ret;
        }

        /**
         * Returns the smallest of the requested count, the whole pixels that fit in the free bits,
         * and pixelsLeft. Free bits are the unused bytes times 8, minus the bits already used in
         * the current byte: a 10-byte buffer with bufferPos 9 and bitPos 3, at 4 bits per pixel,
         * gives (8 - 4) / 4 = 1 pixel.
         */
        private long pixelsFitting(long count) {
            return MathHelper.min(
                    MathHelper.min(count,
                            (((((long) this.buffer.length - this.bufferPos) * 8L)
                                            - (7 - this.bitPos)) /
                                    this.bitsPerSample)), this.pixelsLeft
);
        }

        private void setup(int rowPixels, int rowCount, int rowCount2,
                int bitsPerPixel) {
            // Resets all counters; writePlanarData calls setup again for each plane, which also
            // allocates a new buffer.
            this.bitPos = 7;
            this.bitsPerSample = bitsPerPixel;
            this.rowPixels = rowPixels;
            this.samplesPerPixel = rowCount2;
            this.rowsLeft = rowCount;

            // When a row's bits do not fill whole bytes, chunks shrink to a single row so the
            // partial last byte is flushed at every row end. For example, width 3 at 1 bit per
            // pixel gives 3 bits, so the chunk becomes one row.
            if (((rowPixels * bitsPerPixel) % 8) != 0)
            {
                this.samplesPerPixel = 1;
            }

            // Width 100 with 16 rows per chunk gives 1600 pixels for the first chunk.
            this.pixelsLeft = (long) this.samplesPerPixel * (long) rowPixels;

            if (this.pixelsLeft >= 4294967295L)
            {
                throw new JpegCodeException(StringUtil.format("The total count of pixels can't exceed {0}",
                        new Object[] {Long.valueOf(4294967295L)}));
            }

            long bufferLength = 4294967295L;
            // The buffer holds one chunk: bytes per row, rounded up, times rows per chunk. Width
            // 100 at 8 bits with 16 rows gives 1600 bytes.
            long fullLength = (rowPixels * bitsPerPixel + 7) / 8 * this.samplesPerPixel;

            if (fullLength > bufferLength)
            {
                throw new JpegCodeException(StringUtil.format("The total buffer lenght {0} exceeds {1} bytes.",
                        new Object[] {Long.valueOf(fullLength), Long.valueOf(bufferLength)}));
            }

            this.buffer = AllocatorFactory.getAllocator(0
            ).allocate((int) fullLength);

            // Rejects a buffer too small to hold even one pixel, such as a zero-length one.
            if ((this.buffer.length * 8) / bitsPerPixel == 0) {
                throw new JpegCodeException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Accepts int[] or byte[] input and loops: take as many pixels as fit, let the subclass
         * write them, then flush when the chunk is complete or no whole pixel fits. Input that
         * runs out mid-chunk leaves the buffer and counters as they are for the next call.
         */
        private void writeChunkyData(Object data, FlushingByteWriter writer) {
            long offset = 0L;
            int[] ints = TypeCaster.tryCast(data, int[].class);
            byte[] bytes = TypeCaster.tryCast(data, byte[].class);

            // Any input that is neither int[] nor byte[], including null, is rejected here.
            if ((bytes == null) && (ints == null)) {
                throw new ArgumentNullException("ConvertChunkyData - Input pixels is null");
            }

            long sourceLength = (ints == null) ? (long) bytes.length : ints.length;
            long bufferLength = this.buffer.length;
            // Read once; only the first sample's size decides whether the 16-bit swap below runs.
            int bits = this.header.getBitsPerSample()[0]
                    & 0xffff;
            int order = this.header.getByteOrder();
            long count;

            for (count = pixelsFitting(sourceLength - offset); count > 0L;
                    count = pixelsFitting(sourceLength - offset)) {
                if (ints != null) {
                    writePixels(ints, (int) offset, (int) count);
                } else {
                    writePixels(bytes, (int) offset, (int) count);
                }

                offset += count;
                // pixelsLeft is reduced here, after writePixels, which is why the delta writers
                // see the count from before the batch.
                this.pixelsLeft -= count;

                // Uses the same formula as pixelsFitting; zero means not one more pixel fits, so
                // the buffer must be flushed now.
                long freeBits = ((((bufferLength - this.bufferPos) * 8)
                                - (7 - this.bitPos)) / this.bitsPerSample
);

                if ((this.pixelsLeft == 0L) || (freeBits == 0)) {
                    // A finished chunk that ends mid-byte still includes that byte in the output.
                    if ((this.pixelsLeft == 0L) && (this.bitPos != 7)) {
                        this.bufferPos += 1;
                    }

                    byte[] buffer = this.buffer;
                    int dataSize = this.bufferPos;

                    if (this.needsPredictor) {
                        // The encoder's row count comes from the last batch's pixel count, so 64
                        // pixels with rowPixels 16 gives 4. The encoder's output replaces the
                        // buffer, and its length becomes the amount written.
                        int rowCount = (int) (count / (long) this.rowPixels
                        );
                        buffer = SubsampledImage.createEncoder(
                                this.header, this.rowPixels, rowCount).process(this.buffer);
                        dataSize = buffer.length;
                    }

                    // 16-bit samples are swapped for little-endian ("II") output.
                    if ((bits == 16) && (order == 18761)) {
                        for (int i = 0; i < dataSize; i += 2) {
                            byte val = buffer[i];
                            buffer[i] = buffer[i + 1];
                            buffer[i + 1] = val;
                        }
                    }

                    // Only the filled bytes, dataSize, are passed on, not the whole buffer.
                    writer.write(buffer, dataSize);

                    // After a chunk, one byte holding its row count goes to the writer, and the
                    // next chunk is sized from rowsLeft. Ten rows at 4 per chunk give chunks of 4,
                    // 4 and 2, after which pixelsLeft is 0 and pixelsFitting ends the loop.
                    if (this.pixelsLeft == 0L) {
                        int partialRows = MathHelper.min(this.rowsLeft,
                                this.samplesPerPixel);
                        writer.writeByte(partialRows);
                        this.rowsLeft -= partialRows;
                        this.pixelsLeft = this.rowPixels *
                                MathHelper.min(this.rowsLeft, this.samplesPerPixel
);
                        this.bitPos = 7;
                    } else if ((this.bufferPos > 0) &&
                            (this.bufferPos < bufferLength) && (this.bitPos < 7))
                    {
                        // The partly used byte at bufferPos was not included in dataSize, so it
                        // moves to the front and the next batch keeps filling it from the
                        // unchanged bitPos.
                        this.buffer[0] = this.buffer[this.bufferPos];
                    }

                    this.bufferPos = 0;
                }

            }
        }

        /**
         * Writes each plane as its own pass over the same input. For every plane, setup resets the
         * counters and the buffer, and the writer, which must also be a Task, is executed. Batches
         * are then rendered interleaved, and this plane's bits are copied into planeBuffer before
         * each flush.
         */
        private void writePlanarData(Object data, FlushingByteWriter writer) {
            if (writer == null) {
                throw new ArgumentNullException("partialDataWriter");
            }

            int[] ints = TypeCaster.tryCast(data, int[].class);
            byte[] bytes = TypeCaster.tryCast(data, byte[].class);

            if ((bytes == null) && (ints == null)) {
                throw new ArgumentNullException("ConvertPlanarData - Input pixels is null");
            }

            // Planar output requires the writer to also be a Task; otherwise the header's
            // compression type is named in the exception.
            Task partialDataTask = TypeCaster.tryCast(writer, Task.class);
            if (partialDataTask == null) {
                throw new JpegCodeException(StringUtil.format("Processing of image data with planar configuration isn't supported for compression={0}",
                        new Object[] {EnumExtensions.toString(CompressionType.class,
                                this.header.getCompression())}));
            }

            int bitPos = this.bitPos;
            int bitsPerPixel = this.bitsPerSample;
            int rowPixels = this.rowPixels;
            int samplesPerPixel = this.samplesPerPixel;
            int rowCount = this.rowsLeft;
            int planesCount = this.header.getBitsPerSample().length;
            int pixelStride = this.header.getBitsPerPixel();
            int order = this.header.getByteOrder();
            // planeBuffer is sized as an equal share of the interleaved buffer.
            int rawPlaneSize = this.buffer.length / planesCount;
            int pos = 0;
            byte[] planeBuffer = new byte[rawPlaneSize];

            for (int i = 0; i < planesCount; i++) {
                int planeBitsPerPixel = this.header.getBitsPerSample()[i]
                        & 0xffff;
                // setup gets the whole-pixel bitsPerPixel, so each pass renders complete pixels,
                // and only the copy below narrows them to one plane.
                setup(rowPixels, rowCount, samplesPerPixel, bitsPerPixel);
                // Runs at the start of every plane, before any of that plane's data is written.
                partialDataTask.execute();
                long offset = 0L;
                long sourceLength = (ints == null) ? (long) bytes.length : ints.length;
                long bufferLength = this.buffer.length;
                long count;

                for (count = pixelsFitting(sourceLength - offset); count >
                        0L; count = pixelsFitting(sourceLength - offset)) {
                    if (ints != null) {
                        writePixels(ints, (int) offset, (int) count);
                    } else {
                        writePixels(bytes, (int) offset, (int) count);
                    }

                    offset += count;
                    this.pixelsLeft -= count;

                    long freeBits = ((((bufferLength - this.bufferPos) * 8)
                                    - (7 - this.bitPos)) / this.bitsPerSample
);

                    if ((this.pixelsLeft == 0L) ||
                            (freeBits == 0)) {
                        if ((this.pixelsLeft == 0L) && (this.bitPos != 7)) {
                            this.bufferPos += 1;
                        }

                        int d = pos;
                        int s = 0;

                        // Extract this plane's bits from each interleaved pixel.
                        for (int j = 0; j < count; j++) {
                            // Offsets advance in bits. With three 8-bit planes and 24-bit pixels,
                            // plane 0 takes bits 0-7, 24-31 and so on, and plane 1 starts at bit 8
                            // because pos grows by the plane width.
                            BitCopier.copyBits(this.buffer, d, planeBuffer,
                                    s, planeBitsPerPixel);
                            d += pixelStride;
                            s += planeBitsPerPixel;
                        }

                        pos += planeBitsPerPixel;
                        byte[] buffer2 = planeBuffer;
                        // The bytes written are the plane's bits rounded up: 5 pixels at 4 bits
                        // give (20 + 7) / 8 = 3 bytes.
                        int bufferLength2 = (int) ((count * planeBitsPerPixel +
                                7L) / 8L);

                        // Only planes 1 and 2 go through SubsampledImage when needsPredictor is
                        // set; plane 0 is written at full size.
                        if (this.needsPredictor && ((i == 1) || (i == 2))) {
                            int rowCount2 = (int) (count /
                                    this.rowPixels);
                            SubsampledImage subSampledImage = new SubsampledImage(this.header, this.rowPixels, rowCount2);
                            buffer2 = subSampledImage.subsample(planeBuffer);
                            bufferLength2 = buffer2.length;
                        }

                        // The swap uses this plane's own sample size, unlike the chunky path,
                        // which checks only the first sample.
                        if ((planeBitsPerPixel == 16) && (order == 18761)) {
                            for (int j = 0; j < bufferLength2; j += 2) {
                                byte val = buffer2[j];
                                buffer2[j] = buffer2[j + 1];
                                buffer2[j + 1] = val;
                            }
                        }

                        writer.write(buffer2, bufferLength2);

                        // Chunk bookkeeping matches the chunky path: one row-count byte per
                        // finished chunk, then the next chunk's pixelsLeft from rowsLeft.
                        if (this.pixelsLeft == 0L) {
                            int partialRows = MathHelper.min(this.rowsLeft,
                                    this.samplesPerPixel);
                            writer.writeByte(partialRows);
                            this.rowsLeft -= partialRows;
                            this.pixelsLeft = this.rowPixels *
                                    MathHelper
                                    .min(this.rowsLeft, this.samplesPerPixel
);
                            this.bitPos = 7;
                        } else if ((this.bufferPos > 0) &&
                                (this.bufferPos < bufferLength) &&
                                (this.bitPos < 7)) {
                            this.buffer[0] = this.buffer[this.bufferPos];
                        }

                        this.bufferPos = 0;
                    }

                }

            }
        }
    }
}
