/*
 * Converts ARGB pixel arrays into packed TIFF sample bytes and hands them to a CcittReader one
 * strip at a time. createWriter picks a concrete PixelWriter from the bits per sample, the sample
 * count, the photometric value and the predictor. PixelWriter.writeTo owns the buffering and strip
 * bookkeeping, and it calls each subclass's encodeSamples to pack pixels at the shared
 * bufferPos/bitPos cursor. The predictor variants store each channel as its difference from the
 * previous pixel in the same row and reset to zero at the end of each row.
 */
package com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.TiffImageException;
import com.belvovio.parser.internal.common.port.ms.System.ByteConverter;
import com.belvovio.parser.internal.common.port.ms.System.MathHelper;
import com.belvovio.parser.internal.common.port.ms.System.Strings;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.ArrayCopy;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.BufferAllocator;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.Palette;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.Palettes;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.PixelRowCodec;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.interfaces.CcittReader;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.common.port.ms.lang.ObjectConverter;

import java.awt.Color;

public abstract class TiffPixelWriter extends PixelRowCodec {
    
    protected TiffPixelWriter(TiffOptions options, int imageWidth, int imageHeight) {
        super(options, imageWidth, imageHeight);
    }

    /**
     * Returns a writer for the options, or throws when no branch matches. For example,
     * bitsPerSample {8, 8, 8} with predictor 1 gives RgbWriter, and with predictor 2 gives
     * PredictorRgbWriter.
     */
    protected static PixelWriter createWriter(TiffOptions options, int imageWidth, int imageHeight, int rowsPerStrip) {

        int predictor = options.getPredictor();

        PixelWriter pixelWriter = null;

        int[] bitsPerSample = options.getBitsPerSample();
        int bitsPerPixel = options.getBitsPerPixel();

        if (bitsPerSample == null) {
            throw new ArgumentException("TiffImageException: The bits per sample are not specified");
        }

        int samplesPerPixel = bitsPerSample.length;
        int photometric = options.getPhotometric();

        if (samplesPerPixel == 1) {

            // Palette

            ColorPalette palette = options.getPalette();

            // Photometric 3 is the only value that keeps the caller's palette, so it must be
            // present.
            if ((photometric == 3) && palette == null) {
                throw new ArgumentException("TiffImageException: The palette is not defined for palettized tiff image.");
            }
            
            // Every other photometric value gets a built-in palette. For 1 bit, index 0 is white
            // unless photometric is 1, where index 0 is black. For 4 bits a 16-level gray palette
            // is used, and for 8 or 16 bits a 256-level one, each given the flag photometric == 0.
            // Any other depth keeps the supplied palette and finds no writer below.
            if (photometric != 3) {
                switch (bitsPerSample[0]) {
                    case 1:
                        if (photometric != 1) {
                            palette = new Palette(new int[]{Color.WHITE.getRGB(), Color.BLACK.getRGB()});
                        } else {
                            palette = new Palette(new int[]{Color.BLACK.getRGB(), Color.WHITE.getRGB()});
                        }
                        break;
                    case 4:
                        palette = Palettes.createGray16Palette(photometric == 0);
                        break;
                    case 8:
                    case 16:
                        palette = Palettes.createGray256Palette(photometric == 0);
                        break;
                }
            }

            // With predictor 2 only 8-bit single samples are supported; any other depth leaves the
            // writer null and ends in the exception below.
            if (predictor == 2) {
                if ((bitsPerSample[0] & 0xFFFF) == 8) {
                    pixelWriter = new PredictorPalette8Writer(imageWidth, imageHeight, palette);
                }
            } else {
                switch (bitsPerSample[0]) {
                    case 1:
                        pixelWriter = new Palette1Writer(imageWidth, imageHeight, rowsPerStrip, palette);
                        break;
                    case 4:
                        pixelWriter = new Palette4Writer(imageWidth, imageHeight, rowsPerStrip, palette);
                        break;
                    case 8:
                        pixelWriter = new Palette8Writer(imageWidth, imageHeight, rowsPerStrip, palette);
                        break;
                    case 16:
                        // In 16-bit mode, photometric 3 stores the raw palette index, while the
                        // other photometric values store the gray index scaled to 16 bits.
                        if (photometric == 3) {
                            pixelWriter = new Palette16Writer(imageWidth, imageHeight, rowsPerStrip, palette);
                        } else {
                            pixelWriter = new Palette16DirectWriter(imageWidth, imageHeight, rowsPerStrip, palette);
                        }
                }
            }
        }
        // RGB
        else if (samplesPerPixel == 3) {
            // Three samples are supported only when every one is 8 bits wide.
            if ((bitsPerSample[0] & 0xFFFF) == 8 && (bitsPerSample[1] & 0xFFFF) == 8 && (bitsPerSample[2] & 0xFFFF) == 8) {
                if (predictor == 2) {
                    pixelWriter = new PredictorRgbWriter(imageWidth, imageHeight);
                } else {
                    pixelWriter = new RgbWriter(imageWidth, imageHeight, rowsPerStrip);
                }
            }
        }
        // RGBA
        else if (samplesPerPixel >= 4) {

            // Four or more samples must all be 8 bits wide. The sample count then serves as bytes
            // per pixel and bitsPerPixel as the sample size, so four samples give 4 bytes and 32
            // bits.
            boolean allEight = true;
            
            for (int bps : bitsPerSample) {
                
                if ((bps & 0xFFFF) != 8) {
                    allEight = false;
                    break;
                }
            }

            if (allEight) {
                if (predictor == 2) {
                    pixelWriter = new PredictorRgbaWriter(imageWidth, imageHeight, bitsPerPixel, bitsPerSample.length);
                } else {
                    pixelWriter = new RgbaWriter(imageWidth, imageHeight, rowsPerStrip, bitsPerSample.length, bitsPerPixel);
                }
            }
        }

        // No branch matched. The message lists every bits-per-sample value with ", " between them.
        if (pixelWriter == null) {
            String message = "TiffImageException: Unsupported bits per sample ";

            for (int i = 0; i < bitsPerSample.length; i++) {
                message = Strings.append(message, ObjectConverter.convert(Integer.valueOf(bitsPerSample[i])));

                if (i < bitsPerSample.length - 1) {
                    message = Strings.concat(message, ", ");
                }
            }

            message = Strings.concat(message, " count.");
            throw new InvalidOperationException(message);
        }

        return pixelWriter;
    }

    /**
     * Base writer where one "sample" is one whole pixel of sampleSizeInBits bits. Subclasses only
     * pack pixels, while this class decides when to flush a strip.
     */
    protected abstract static class PixelWriter {

        /**
         * Despite its name, this holds the pixels still missing from the current strip, which is
         * rows in the strip times width.
         */
        protected int samplesLeftInRow;
        protected final byte[] buffer;
        protected int bufferPos;
        /**
         * Next free bit in buffer[bufferPos], counted from 7 (the most significant) down. A value
         * of 7 means that byte is still empty.
         */
        protected int bitPos;
        private final int sampleSizeInBits;
        protected final int width;
        /**
         * Rows not yet flushed; each completed strip subtracts its row count.
         */
        private int height;
        private int rowsPerStrip;

        protected PixelWriter(int imageWidth, int imageHeight, int rowsPerStrip, int sampleSizeInBit) {
            this.bitPos = 7;
            this.sampleSizeInBits = sampleSizeInBit;
            this.width = imageWidth;
            this.rowsPerStrip = rowsPerStrip;
            this.height = imageHeight;

            // When a row does not end on a byte boundary, each strip is cut to one row so that
            // every row starts on a fresh byte. For example, width 3 at 1 bit is 3 bits, which
            // forces rowsPerStrip to 1.
            boolean isBlockSizeCorrect = (imageWidth * sampleSizeInBit) % 8 != 0;

            if (isBlockSizeCorrect) {
                this.rowsPerStrip = 1;
            }

            // Pixels in the first strip, which is the smaller of height and rowsPerStrip, times
            // width. For example, height 10, 4 rows per strip and width 5 give 20.
            this.samplesLeftInRow = MathHelper.min(this.height, this.rowsPerStrip) * imageWidth;

            // allocate buffer
            int bytesInRow = (imageWidth * sampleSizeInBit + 7) / 8;
            this.buffer = BufferAllocator.allocateBytes(bytesInRow * this.rowsPerStrip);

            // check buffer
            if (this.buffer.length * 8 / sampleSizeInBit == 0) {
                throw new TiffImageException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Can be called several times with successive pixel chunks, because strip progress, the
         * buffer cursor and height persist between calls. Each pass encodes as many pixels as the
         * input, the free buffer space and the current strip all allow.
         */
        public void writeTo(int[] pixels, CcittReader writer) {

            int pos = 0;
            int remaining = pixels.length;
            int bufferLength = this.buffer.length;

            // number of samples to write
            int toProcess = availableSamples(remaining - pos);

            while (toProcess > 0) {

                // convert sample
                encodeSamples(pixels, pos, toProcess);

                // adjust counters
                pos += toProcess;
                this.samplesLeftInRow -= toProcess;
                // Free bits are the bytes after bufferPos times 8, minus the bits already used in
                // the current byte, divided by the sample size. For example, length 2, bufferPos 1
                // and bitPos 3 leave 8 - 4 = 4 bits, which is room for four 1-bit pixels.
                int samplesInBuffer = ((bufferLength - this.bufferPos) * 8 - (7 - this.bitPos)) / this.sampleSizeInBits;

                // Flushes when the strip is complete or the buffer cannot take another pixel.
                if ((this.samplesLeftInRow == 0) || (samplesInBuffer == 0)) {

                    // A strip that ends partway through a byte still sends that byte, padded with
                    // whatever bits it already held.
                    if ((this.samplesLeftInRow == 0) && (this.bitPos != 7)) {
                        this.bufferPos++;
                    }

                    // Sends only the bytes filled so far, which are indexes 0 to bufferPos - 1.
                    writer.writeBytes(this.buffer, this.bufferPos);

                    // Ends the strip and sizes the next one, so the last strip may be shorter:
                    // height 10 with 4 rows per strip gives 4, 4 and 2. Once height reaches 0, the
                    // next size is 0 and availableSamples stops the loop.
                    if (this.samplesLeftInRow == 0) {
                        int rowCountToWrite = MathHelper.min(this.height, this.rowsPerStrip);
                        writer.endStrip(rowCountToWrite);
                        this.height -= rowCountToWrite;
                        this.samplesLeftInRow = this.width;
                        this.samplesLeftInRow *= MathHelper.min(this.height, this.rowsPerStrip);
                        this.bitPos = 7;
                    } else if ((this.bufferPos > 0) && (this.bufferPos < bufferLength) && (this.bitPos < 7)) {
                        // copy the pending nibble, bit, etc. to the start of buffer
                        this.buffer[0] = this.buffer[this.bufferPos];
                    }

                    this.bufferPos = 0;
                }

                toProcess = availableSamples(remaining - pos);
            }
        }

        /**
         * Must pack exactly count pixels starting at offset and advance bufferPos/bitPos past
         * them. The caller has already checked that they fit in the buffer and the strip.
         */
        protected abstract void encodeSamples(int[] pixels, int offset, int count);

        /**
         * Takes the smallest of the pixels requested, the pixels that fit in the remaining buffer
         * bits, and the pixels left in the strip.
         */
        private int availableSamples(int requested) {
            return MathHelper.min(
                    MathHelper.min(requested, ((this.buffer.length - this.bufferPos) * 8 - (7 - this.bitPos)) / this.sampleSizeInBits),
                    this.samplesLeftInRow);
        }
    }

    private static class Palette1Writer extends PixelWriter
    {
        private final ColorPalette palette;

        public Palette1Writer(int imageWidth, int imageHeight, int rowsPerStrip, ColorPalette palette) {
            super(imageWidth, imageHeight, rowsPerStrip, 1);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            byte b;
            byte mask;
            int value;

            while (count > 0) {
                // number of samples to process
                int toProcess = MathHelper.min(this.bitPos + 1, count);

                b = this.buffer[this.bufferPos];
                for (int i = 0; i < toProcess; i++) {
                    value = this.palette.findIndex(pixels[offset++]);

                    mask = (byte) (1 << this.bitPos);
                    if (value == 1) {
                        b |= mask & 0xFF;
                    } else {
                        b &= ((byte) (~mask)) & 0xFF;
                    }

                    this.bitPos--;
                }

                this.buffer[this.bufferPos] = b;
                count -= toProcess;

                // Once the byte is full, moves on to a fresh byte.
                if (this.bitPos < 0) {
                    this.bitPos = 7;
                    this.bufferPos++;
                }
            }
        }

    }

    private static class Palette4Writer extends PixelWriter
    {
        private final ColorPalette palette;

        public Palette4Writer(int imageWidth, int imageHeight, int rowsPerStrip, ColorPalette palette) {
            super(imageWidth, imageHeight, rowsPerStrip, 4);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            byte b;
            int value;
            int mask;
            
            while (count > 0) {
                // number of samples to process (two samples fit into a byte)
                int toProcess = MathHelper.min((this.bitPos + 1) / 4, count);
                b = this.buffer[this.bufferPos];

                for (int i = 0; i < toProcess; i++) {
                    value = this.palette.findIndex(pixels[offset++]);

                    // At bitPos 7 the mask is 0xF0 and the index is shifted left 4; at bitPos 3
                    // the mask is 0x0F with no shift. The old nibble is cleared before the new
                    // index is ORed in.
                    mask = 0x0F << (this.bitPos - 3);
                    b = (byte) ((b & 0xFF) & (((byte) ~mask) & 0xFF));
                    b = (byte) (b | (((byte) (value << (this.bitPos - 3)))) & 0xFF);

                    this.bitPos -= 4;
                }

                this.buffer[this.bufferPos] = b;
                count -= toProcess;

                if (this.bitPos < 0) {
                    this.bitPos = 7;
                    this.bufferPos++;
                }
            }
        }
    }

    private static class Palette8Writer extends PixelWriter
    {
        private final ColorPalette palette;

        public Palette8Writer(int imageWidth, int imageHeight, int rowsPerStrip, ColorPalette palette) {
            super(imageWidth, imageHeight, rowsPerStrip, 8);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            for (int i = 0; i < count; i++) {
                // Writes one byte per pixel; the cast keeps only the low 8 bits of the palette
                // index.
                byte value = (byte) this.palette.findIndex(pixels[offset++]);
                this.buffer[this.bufferPos++] = value;
            }
        }
    }

    private static class Palette16Writer extends PixelWriter
    {
        private final ColorPalette palette;
        
        public Palette16Writer(int imageWidth, int imageHeight, int rowsPerStrip, ColorPalette palette) {
            super(imageWidth, imageHeight, rowsPerStrip, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            for (int i = 0; i < count; i++) {
                int value = this.palette.findIndex(pixels[offset++]) & 0xFFFF;
                // Writes two bytes per pixel holding the unscaled palette index.
                ArrayCopy.copy(ByteConverter.shortToBytes(value), 0, this.buffer, this.bufferPos, 2);
                this.bufferPos += 2;
            }
        }
    }

    private static class Palette16DirectWriter extends PixelWriter
    {
        private final ColorPalette palette;

        public Palette16DirectWriter(int imageWidth, int imageHeight, int rowsPerStrip, ColorPalette palette) {
            super(imageWidth, imageHeight, rowsPerStrip, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            for (int i = 0; i < count; i++) {
                // The 256-entry gray index is scaled to the full 16-bit range (255 * 257 = 65535).
                int value = (this.palette.findIndex(pixels[offset++]) * 257) & (0xFFFF);
                BigEndianConverter.writeUInt16(value, this.buffer, this.bufferPos);
                this.bufferPos += 2;
            }
        }
    }

    private static class RgbWriter extends PixelWriter
    {
        public RgbWriter(int imageWidth, int imageHeight, int rowsPerStrip) {
            super(imageWidth, imageHeight, rowsPerStrip, 24);
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            byte r, g, b;

            for (int i = 0; i < count; i++) {
                int argb = pixels[offset++];

                r = (byte) ((argb >> 16) & 0xFF);
                g = (byte) ((argb >> 8) & 0xFF);
                b = (byte) (argb & 0xFF);

                this.buffer[this.bufferPos++] = r;
                this.buffer[this.bufferPos++] = g;
                this.buffer[this.bufferPos++] = b;
            }
        }
    }

    private static class PredictorPalette8Writer extends PixelWriter
    {
        private final ColorPalette palette;
        private byte previousValue;
        
        public PredictorPalette8Writer(int imageWidth, int imageHeight, ColorPalette palette) {
            super(imageWidth, imageHeight, 1, 8);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            for (int i = 0; i < count; i++) {
                byte sample = (byte) this.palette.findIndex(pixels[offset++]);
                // Stores the difference from the previous index, wrapped to 8 bits: previous 200
                // and current 10 give -190, stored as 66.
                this.buffer[this.bufferPos++] = (byte) ((sample & 0xFF) - (this.previousValue & 0xFF));
                this.previousValue = sample;
            }

            // This runs before writeTo subtracts count, so an exact match means this call ends the
            // row. With one row per strip, the next row then starts from 0.
            if (this.samplesLeftInRow - count == 0) {
                this.previousValue = 0;
            }
        }
    }

    private abstract static class PredictorWriter extends PixelWriter {

        protected byte prevRed;
        protected byte prevGreen;
        protected byte prevBlue;
        protected byte prevAlpha;

        protected PredictorWriter(int imageWidth, int imageHeight, int sampleSizeInBit) {
            super(imageWidth, imageHeight, 1, sampleSizeInBit);
            // Forces the first strip to exactly one row of width pixels, even when the base
            // computed a different value.
            samplesLeftInRow = imageWidth;
        }

        /**
         * Must be called at the end of encodeSamples, before writeTo decrements samplesLeftInRow.
         * At that point a zero difference means the row just ended, so every channel restarts from
         * 0.
         */
        protected void resetPredictor(int count) {
            if (this.samplesLeftInRow - count == 0) {
                this.prevAlpha = 0;
                this.prevRed = 0;
                this.prevGreen = 0;
                this.prevBlue = 0;
            }
        }
    }

    private static class PredictorRgbWriter extends PredictorWriter
    {
        public PredictorRgbWriter(int imageWidth, int imageHeight) {
            super(imageWidth, imageHeight, 24);
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            byte r, g, b;
            for (int i = 0; i < count; i++) {
                int argb = pixels[offset++];

                r = (byte) ((argb >> 16) & 0xFF);
                g = (byte) ((argb >> 8) & 0xFF);
                b = (byte) (argb & 0xFF);

                // Each channel is stored as its wrapped 8-bit difference from the same channel of
                // the previous pixel.
                this.buffer[this.bufferPos] = (byte) ((r & 0xFF) - (this.prevRed & 0xFF));
                this.buffer[this.bufferPos + 1] = (byte) ((g & 0xFF) - (this.prevGreen & 0xFF));
                this.buffer[this.bufferPos + 2] = (byte) ((b & 0xFF) - (this.prevBlue & 0xFF));

                this.bufferPos += 3;
                this.prevRed = r;
                this.prevGreen = g;
                this.prevBlue = b;
            }
            
            this.resetPredictor(count);
        }
    }

    private static class RgbaWriter extends PixelWriter
    {
        private final int bytesPerPixel;

        public RgbaWriter(int imageWidth, int imageHeight, int rowsPerStrip, int bytesPerPixel, int sampleSizeInBit) {
            super(imageWidth, imageHeight, rowsPerStrip, sampleSizeInBit);
            this.bytesPerPixel = bytesPerPixel;
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            byte alpha, r, g, b;

            for (int i = 0; i < count; i++) {
                int argb = pixels[offset++];

                // The byte cast keeps only bits 24 to 31, so no mask is needed.
                alpha = (byte) (argb >> 24);
                r = (byte) ((argb >> 16) & 0xFF);
                g = (byte) ((argb >> 8) & 0xFF);
                b = (byte) (argb & 0xFF);

                this.buffer[this.bufferPos] = r;
                this.buffer[this.bufferPos + 1] = g;
                this.buffer[this.bufferPos + 2] = b;
                this.buffer[this.bufferPos + 3] = alpha;

                this.bufferPos += this.bytesPerPixel;
            }
        }
    }

    private static class PredictorRgbaWriter extends PredictorWriter
    {
        private final int bytesPerPixel;

        public PredictorRgbaWriter(int imageWidth, int imageHeight, int sampleSizeInBit, int bytesPerPixel) {
            super(imageWidth, imageHeight, sampleSizeInBit);
            this.bytesPerPixel = bytesPerPixel;
        }

        @Override
        protected void encodeSamples(int[] pixels, int offset, int count) {
            byte alpha, r, g, b;

            for (int i = 0; i < count; i++) {
                int argb = pixels[offset++];

                alpha = (byte) (argb >> 24);
                r = (byte) ((argb >> 16) & 0xFF);
                g = (byte) ((argb >> 8) & 0xFF);
                b = (byte) (argb & 0xFF);

                // Like PredictorRgbWriter, but alpha is also stored as a wrapped difference from
                // the previous pixel's alpha.
                this.buffer[this.bufferPos] = (byte) ((r & 0xFF) - (this.prevRed & 0xFF));
                this.buffer[this.bufferPos + 1] = (byte) ((g & 0xFF) - (this.prevGreen & 0xFF));
                this.buffer[this.bufferPos + 2] = (byte) ((b & 0xFF) - (this.prevBlue & 0xFF));
                this.buffer[this.bufferPos + 3] = (byte) ((alpha & 0xFF) - (this.prevAlpha & 0xFF));

                this.bufferPos += this.bytesPerPixel;
                this.prevAlpha = alpha;
                this.prevRed = r;
                this.prevGreen = g;
                this.prevBlue = b;
            }
            
            this.resetPredictor(count);
        }
    }

}
