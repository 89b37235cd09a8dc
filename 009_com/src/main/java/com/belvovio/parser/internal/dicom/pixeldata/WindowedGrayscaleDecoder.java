/*
 * Renders a region of a 16-bit, single-sample frame as opaque gray ARGB pixels. decodeInto first
 * runs computeWindow, which reads the whole frame from the stream to find the min and max levels
 * and sets the header's compressed flag. The stream is then reset and the frame decoder feeds
 * bytes into ArrayRectangleSink, either directly or through PackedRgbSink; ArrayRectangleSink
 * crops each block to the requested rectangle. For each block, toSamples scales, offsets and
 * optionally inverts the values, then repacks them as 16-bit values while tracking minSample and
 * maxSample. applyWindowLut then maps the samples through a 65536-entry table, using a center and
 * width read from the header's pixel spacing values, which it may also write back.
 */
package com.belvovio.parser.internal.dicom.pixeldata;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.common.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.i.t.decoding.DicomFrameDecoder;
import com.belvovio.parser.internal.core.lib.imaging.common.memory.Skippable;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.core.lib.imaging.common.pixels.EvaluationSink;
import com.belvovio.parser.internal.imaging.pixels.RectangleUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.imaging.dicom.DicomImage;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

/**
 * Decodes grayscale pictures using window parameters.
 */
class WindowedGrayscaleDecoder extends BasePixelDecoder {
    /**
     * Smallest and largest repacked 16-bit values of the current block, written by storeSample;
     * applyWindowLut uses them for its fallback center and width.
     */
    private int minSample;
    private int maxSample;
    /**
     * Smallest and largest intensity levels. computeWindow sets them for the whole frame, and
     * storeLevel then overwrites them for each block in toSamples.
     */
    private int minLevel;
    private int maxLevel;

    public WindowedGrayscaleDecoder(Stream stream, DicomInfo header, DicomFrameDecoder frameSource) {
        super(stream, header, frameSource);
    }

    @Override
    protected void decodeInto(DicomImage image, Rectangle2 rectangle, int frame, PixelSink sink) {
        checkRectangleFits(rectangle, frame);

        // Compute window parameters
        computeWindow(frame);

        // Set stream position
        stream.setPosition(header.getOffset());

        // computeWindow moved the stream while scanning, which is why the position is reset to the
        // pixel data offset just before decoding. computeWindow already throws for RGB, so case 3
        // here repeats that rule.
        switch (photometric) {
            case 0: // Monochrome1
            case 1: // Monochrome2
            case 2: // PaletteColor
                decodeWindowed(image, rectangle, frame, sink);
                break;
            case 3:
                throw new NotSupportedException2("Variant for SamplesPerPixel equal 1 "
                        + "and BitsAllocatedequal 16 and when PhotometricInterpretation equals RGB is not supported.");
        }
    }

    private void decodeWindowed(DicomImage image, Rectangle2 rectangle, int frame, PixelSink sink) {
        // The EvaluationSink wrapper is disposed in the finally block whether or not decoding
        // throws.
        PixelSink targetSink = sink;
        if (EvaluationHelper.isEvaluation(image)) {
            targetSink = new EvaluationSink(image, sink);
        }

        try {
            // Converts decoded bytes to pixels and crops them to the requested region
            ArrayRectangleSink arraySink = new ArrayRectangleSink(targetSink, rectangle,
                    new ArrayRectangleSink.SampleReader() {
                        @Override
                        public int[] readSamples(Rectangle2 rectangle, byte[] grayscale16) {
                            // Binds the crop sink to this decoder's toSamples, so each block is
                            // windowed with this instance's header and min/max state.
                            return toSamples(rectangle, grayscale16);
                        }
                    }, headerSize());

            // Decoders that use raw data hand bytes straight to ArrayRectangleSink. Otherwise the
            // decoder emits int pixels, and PackedRgbSink turns them back into bytes so both cases
            // reach toSamples.
            if (frameSource.usesRawData()) {
                frameSource.decode(rectangle, frame, null, arraySink);
            } else {
                PackedRgbSink rgbSink = new PackedRgbSink(arraySink, header);

                frameSource.decode(rectangle, frame, rgbSink, null);
            }
        } finally {
            EvaluationSink d = TypeHelper.CastTo(targetSink, EvaluationSink.class);
            if (d != null) {
                d.dispose();
            }
        }
    }

    /**
     * Holds logic of conversion byte data to pixel data for dicom image.
     */
    private static class ArrayRectangleSink implements ByteRowCallback, Skippable {
        /**
         * Allows processing samples after decoding
         */
        public static abstract class SampleReader {
            public abstract int[] readSamples(Rectangle2 rectangle, byte[] samples);
        }

        private final PixelSink sink;
        private final SampleReader reader;
        /**
         * Copy of the requested region. Each incoming block is intersected with it, so blocks
         * outside the request are skipped and partial blocks are cropped.
         */
        private final Rectangle2 tmpRect;
        private final int depth;

        /**
         * Initializes a new instance of the {@link ArrayRectangleSink} class.
         *
         * @param sink      The output sink.
         * @param rectangle The region of the targeted image.
         * @param reader    The implementation of the {@link SampleReader} abstract class.
         * @param depth     The multiplier used for size estimation.
         */
        public ArrayRectangleSink(PixelSink sink, Rectangle2 rectangle, SampleReader reader, int depth) {
            tmpRect = new Rectangle2();
            this.sink = sink;
            rectangle.copyTo(tmpRect);
            this.reader = reader;
            this.depth = depth;
        }

        @Override
        public final void processBytes(Rectangle2 rectangle, byte[] imageData, Point2 palettePos, Point2 pixelSpacing) {
            this.processBytesWithState(rectangle, imageData, palettePos, pixelSpacing, null);
        }

        @Override
        public final void processBytesWithState(Rectangle2 rectangle, byte[] imageData, Point2 palettePos,
                                                Point2 pixelSpacing, RenderState state) {
            Rectangle2 intersection = Rectangle2.intersect(rectangle, tmpRect);
            int intersectionWidth = intersection.getWidth();
            int intersectionHeight = intersection.getHeight();

            // A block that does not overlap the request returns before any sample conversion, so
            // toSamples and its min/max updates run only for overlapping blocks.
            if (intersectionWidth <= 0 || intersectionHeight <= 0) {
                return;
            }

            // The whole block is converted before cropping, so the min/max tracking and the
            // windowing cover the full block, not just the kept part.
            int[] pixels = reader.readSamples(rectangle, imageData);
            int[] pixels2 = null;
            if (Rectangle2.areEqual(intersection, rectangle)) {
                pixels2 = pixels;
            } else {
                pixels2 = new int[intersectionWidth * intersectionHeight];
                // Offset of the intersection's top-left pixel inside the block, copied one row at
                // a time. Example: block (0,0,4,4) and request (1,1,2,2) give offset 1*4+1=5, so
                // rows come from pixels[5..6] and pixels[9..10].
                int offset = (intersection.getTop() - rectangle.getTop()) * rectangle.getWidth()
                        + intersection.getLeft() - rectangle.getLeft();
                int index = 0;
                for (int y = 0; y < intersectionHeight; y++) {
                    System.arraycopy(pixels, offset + y * rectangle.getWidth(), pixels2, index++ * intersectionWidth,
                            intersectionWidth);
                }
            }

            sink.processPixels(intersection, pixels2, intersection.getLocation(),
                    new Point2(intersection.getRight(), intersection.getBottom()));
        }

        @Override
        public final long estimateSize(long streamLength) {
            // The estimate grows linearly with the stream length, using the multiplier from
            // headerSize.
            return depth * streamLength;
        }
    }

    /**
     * Holds logic of conversion Rgb data to pixel data for dicom image.
     */
    private static class PackedRgbSink implements PixelSink, Skippable {
        private final ByteRowCallback callback;
        private final DicomInfo header;

        public PackedRgbSink(ByteRowCallback callback, DicomInfo header) {
            this.callback = callback;
            this.header = header;
        }

        @Override
        public final void processPixels(Rectangle2 rectangle, int[] pixelData, Point2 palettePosition, Point2 pixelSpacing) {
            // Each int pixel is reduced to packed bytes and passed on as a byte row.
            callback.processBytes(rectangle, packRgb(pixelData), palettePosition, pixelSpacing);
        }

        @Override
        public final long estimateSize(long streamLength) {
            // Packed bytes per pixel, with the downstream estimate added when the callback is
            // Skippable.
            long result = streamLength * ((header.getSamplesPerPixel() + 7) / 8);

            Skippable s = TypeHelper.CastTo(callback, Skippable.class);
            if (s != null) {
                result += s.estimateSize(streamLength);
            }

            return result;
        }

        private byte[] packRgb(int[] pixelData) {
            // Rounds samplesPerPixel up to whole bytes: values 1 to 8 give 1 and 9 to 16 give 2.
            // With 1 byte, only bits 16..23 of each int are kept, so 0xFF405060 becomes 0x40.
            int packedBpp = (header.getSamplesPerPixel() + 7) / 8;
            byte[] res = new byte[pixelData.length * packedBpp];
            int dstIndex = 0;
            for (int x = 0; x < pixelData.length; x++) {
                res[dstIndex] = (byte) ((pixelData[x] >> 16) & 0xff);
                if (packedBpp > 1) {
                    res[dstIndex + packedBpp - 2] = (byte) ((pixelData[x] >> 8) & 0xff);
                    if (packedBpp > 2) {
                        res[dstIndex + packedBpp - 1] = (byte) (pixelData[x] & 0xff);
                    }
                }
                dstIndex += packedBpp;
            }

            return res;
        }
    }

    private int[] toSamples(Rectangle2 rectangle, byte[] raw) {
        // Two bytes per sample are required, and the 2L multiplier keeps the product in long
        // arithmetic.
        if (raw == null || raw.length < 2L * rectangle.getWidth() * rectangle.getHeight()) {
            throw new UnsupportedFormatException("Decode error");
        }
        int[] samples = new int[rectangle.getWidth() * rectangle.getHeight()];
        int dstIndex = 0;
        double slope = header.getRescaleSlope();
        double widthWithSlope = (header.getWindowWidth());
        for (int x = 0; x < samples.length; x++) {
            // Reads an unsigned 16-bit value low byte first, multiplies it by the rescale slope
            // and adds the header's window width value. Example: bytes 0x34, 0x12 give 4660; with
            // slope 1 and a zero offset y is 4660, and MONOCHROME1 turns it into 60875.
            int y = TypeHelper.ToFloatHelper((((raw[2 * x + 1] & 0xff) << 8) + (raw[2 * x] & 0xff)) * slope
                    + widthWithSlope); // as Uint16 value

            if (photometric == 0) {
                // Photometric MONOCHROME1 - inverse processing
                y = 65535 - y;
            }

            storeLevel(dstIndex, y, samples);
            dstIndex += 1;
        }

        // Pack each sample into two bytes
        byte[] resampled = new byte[samples.length * 2];
        // The compressed flag, which computeWindow sets when some level was negative, raises every
        // sample by 32767. Example: -100 is stored as 32667.
        if (header.isCompressed()) {
            int k = 0;

            for (int sample : samples) {
                storeSample(k, ByteConverter.getBytesInt32(sample + (1 << 15) - 1), resampled);

                k += 2;
            }
        } else {
            int k = 0;

            for (int sample : samples) {
                storeSample(k, ByteConverter.getBytesInt32(sample), resampled);

                k += 2;
            }
        }

        // The repacked bytes for this block are then windowed and turned into ARGB.
        return decodeRaw(rectangle.getWidth(), rectangle.getHeight(), resampled);
    }

    /**
     * Creates array of Color based on the specified arguments.
     *
     * @param imgWidth  The width of targeted image.
     * @param imgHeight The height of targeted image.
     * @param imageData The stream of raw bytes.
     * @return The packed ARGB pixels.
     */
    private int[] decodeRaw(int imgWidth, int imgHeight, byte[] imageData) {
        // Throws for a zero dimension or an empty buffer. It throws OutOfMemoryException2 when
        // width*height*4, the size of the RGBA buffer built later, exceeds Integer.MAX_VALUE.
        checkBufferSize(imgWidth, imgHeight, imageData);

        int[] data = null;

        switch (this.photometric) {
            case 0: // Monochrome1
            case 1: // Monochrome2
                data = packArgb(imgWidth, imgHeight, imageData);
                break;
            // PALETTE COLOR gets through decodeInto and computeWindow but stops here, when the
            // first overlapping block is converted.
            case 2: // PaletteColor
                throw new NotSupportedException2("Variant for SamplesPerPixel equal 1 "
                        + "and BitsAllocatedequal 16 and when PhotometricInterpretation equals PALETTE COLOR is not supported.");
            case 3:
                throw new NotSupportedException2("Variant for SamplesPerPixel equal 1 and BitsAllocatedequal 8 "
                        + "and when PhotometricInterpretation equals RGB is not supported.");
            // Any other index leaves data null.
            default:
                break;
        }

        return data;
    }

    /**
     * Creates array of bytes based on the specified arguments, in res each value is repeated 4 times(RGBA).
     *
     * @param imgWidth  The width of targeted image.
     * @param imgHeight The height of targeted image.
     * @param imageData The stream of raw bytes.
     * @return The RGBA bytes.
     */
    private byte[] applyWindowLut(int imgWidth, int imgHeight, byte[] imageData) {
        // The shift matches the upward shift toSamples applies to a compressed header, so the
        // center kept in the header stays in the unshifted range.
        double shift = header.isCompressed() ? 32768.0 : 0.0;
        double windowCenter = header.getPixelSpacingX() + shift;

        // When pixel spacing value is not defined
        if (MathHelper.abs(header.getPixelSpacingY()) < 0.001) {
            // The derived width is written back to the header, so it persists for later blocks and
            // later calls that share the same header.
            header.setPixelSpacingY((double) maxSample - minSample);
        }

        // When pixel spacing value is outside the sample range
        if (windowCenter == 0 || this.minSample > windowCenter
                || this.maxSample < windowCenter) {
            // Falls back to the midpoint of the block's sample range when the center is zero or
            // lies outside [minSample, maxSample], and stores it back without the shift.
            windowCenter = (this.maxSample + this.minSample) / 2.0;
            header.setPixelSpacingX(windowCenter - shift);
        }

        // Example: center 1000 and width 400 give lightTruncation 1200, darkTruncation 800,
        // dynamicRange 400 and factor 0.6375, so a sample of 1000 yields 127.5 before
        // toByteClamped.
        int lightTruncation = ValueConverter
                .toInt32(windowCenter + 0.5 * header.getPixelSpacingY());
        int darkTruncation = lightTruncation - ValueConverter.toInt32(header.getPixelSpacingY());
        int dynamicRange = lightTruncation - darkTruncation;

        // Keeps the divisor at least 1 when the width is under 1.
        if (dynamicRange < 1) {
            dynamicRange = 1;
        }

        double factor = 255.0 / dynamicRange;

        // One entry for every possible 16-bit value, so each repacked sample indexes the table
        // directly. Values at or below darkTruncation map to 0, and values at or above
        // lightTruncation map to 255.
        byte[] costEffectiveLut = new byte[65536];
        for (int i = 0; i < 65536; i++) {
            if (i <= darkTruncation) {
                costEffectiveLut[i] = 0;
            } else if (i >= lightTruncation) {
                // (byte) 0xFFFFFFFF is -1, which reads as 255 once it is masked with 0xff.
                costEffectiveLut[i] = (byte) 0xFFFFFFFF;
            } else {
                costEffectiveLut[i] = TypeHelper.toByteClamped((i - darkTruncation) * factor);
            }
        }

        int srcPos = 0;
        byte[] res = new byte[imgHeight * imgWidth * 4];
        for (int y = 0; y < imgHeight; y++) {
            for (int x = 0; x < imgWidth; x++) {
                // srcPos advances by 4 per pixel, so srcPos/4 is the pixel index and *2 is its
                // byte offset in the 16-bit input, read low byte first.
                int tmp = costEffectiveLut[((imageData[srcPos / 4 * 2 + 1] & 0xff) << 8)
                        + (imageData[srcPos / 4 * 2] & 0xff)];
                // The same gray value fills all four RGBA bytes.
                res[srcPos++] = (byte) tmp;
                res[srcPos++] = (byte) tmp;
                res[srcPos++] = (byte) tmp;
                res[srcPos++] = (byte) tmp;
            }
        }

        return res;
    }

    /**
     * Creates array of Color based on the specified arguments.
     *
     * @param imgWidth  The width of targeted image.
     * @param imgHeight The height of targeted image.
     * @param imageData The raw image data.
     * @return Color array data.
     */
    private int[] packArgb(int imgWidth, int imgHeight, byte[] imageData) {
        // Convert 16-bit grayscale to 32-bit RGBA
        byte[] rgbaData = applyWindowLut(imgWidth, imgHeight, imageData);

        int dstIndex = 0;

        int srcIndex = 0;
        int[] res = new int[imgHeight * imgWidth];
        for (int y = 0; y < imgHeight; y++) {
            for (int x = 0; x < imgWidth; x++) {
                // Bytes 1..3 of each group become red, green and blue with alpha forced opaque.
                // All four bytes hold the same gray, so gray 0x80 gives 0xFF808080.
                res[dstIndex] = 0xff000000 | (rgbaData[srcIndex + 1] & 0xff) << 16
                        | (rgbaData[srcIndex + 2] & 0xff) << 8
                        | (rgbaData[srcIndex + 3] & 0xff);

                srcIndex += 4;
                dstIndex++;
            }
        }

        return res;
    }

    /**
     * Used only as the depth multiplier for ArrayRectangleSink.estimateSize.
     */
    private static int headerSize() {
        return 14;
    }

    /**
     * Computes the minimum and maximum intensity levels of the frame.
     *
     * @param frame - The index of frame.
     */
    private void computeWindow(int frame) {
        // Only MONOCHROME1, MONOCHROME2 and PALETTE COLOR go on to the scan. RGB throws, and any
        // other index returns with the levels unchanged.
        switch (photometric) {
            case 0: // Monochrome1
            case 1: // Monochrome2
            case 2: // PaletteColor
                break;
            case 3: // RGB
            {
                throw new NotSupportedException2("Variant for SamplesPerPixel equal 1 "
                        + "and BitsAllocated equal 16 and when PhotometricInterpretation equals RGB is not supported.");
            }
            default:
                return;
        }

        try {
            Rectangle2 originalRectangle = new Rectangle2(0, 0, header.getWidth(), header.getHeight());
            // The tile rectangle is reserved with this decoder as owner, and the outer finally
            // releases it even if the scan throws.
            Rectangle2 properRectangle = frameSource.getContext().reserveRectangle(2, originalRectangle, this);
            int length = header.getWidth() * header.getHeight();
            // Frame n starts n*width*height*2 bytes after the pixel data offset, at two bytes per
            // sample.
            stream.setPosition(header.getOffset() + frame * length * 2L);
            byte[] buffer = new byte[properRectangle.getWidth() * properRectangle.getHeight() * 2];

            Iterator rectangles = RectangleUtils.splitIntoGrid(originalRectangle, properRectangle).iterator();
            boolean firstLevel = true;
            try {
                while (rectangles.hasNext()) {
                    Rectangle2 rectangle = (Rectangle2) rectangles.next();
                    // Each grid cell triggers one read of up to buffer.length bytes; the read
                    // returns a byte count, so >>1 turns it into a count of 16-bit samples.
                    int bytesRead = (this.stream.read(buffer, 0, buffer.length)) >> 1; // value in stream as int16

                    int j = 0;
                    for (int x = 0; x < bytesRead; x++) {
                        j = x << 1;
                        int y = 0;
                        // A zero window center selects unsigned reading, low byte first. Otherwise
                        // ByteConverter.getInt16 reads a signed value, which is how levels can
                        // become negative.
                        if (header.getWindowCenter() == 0) {
                            y = TypeHelper.ToFloatHelper((((buffer[j + 1] & 0xff) << 8) + (buffer[j] & 0xff))
                                    * header.getRescaleSlope() + header.getWindowWidth());
                        } else {
                            y = TypeHelper
                                    .ToFloatHelper(ByteConverter.getInt16(buffer, j) * header.getRescaleSlope()
                                            + header.getWindowWidth());
                        }

                        if (photometric == 0) {
                            y = 65535 - y;
                        }

                        // firstLevel seeds min and max from the frame's first sample instead of
                        // from the field defaults.
                        if (firstLevel) {
                            firstLevel = false;
                            minLevel = y;
                            maxLevel = y;
                        } else {
                            if (minLevel > y) {
                                minLevel = y;
                            }

                            if (maxLevel < y) {
                                maxLevel = y;
                            }
                        }
                    }
                }
            } finally {
                if (TypeHelper.IsInstance(rectangles, Disposable.class)) {
                    ((Disposable) rectangles).dispose();
                }
            }

            // A negative minimum marks the header compressed; toSamples and applyWindowLut read
            // this flag to apply their shifts.
            header.setCompressed(minLevel < 0);
        } finally {
            frameSource.getContext().release(this);
        }
    }

    /**
     * Stores computed intensity level of pixel data.
     *
     * @param index - The index.
     * @param level - The intensity level.
     * @param array - The array of data.
     */
    private void storeLevel(int index, int level, int[] array) {
        // Index 0 restarts tracking, so each toSamples call replaces the frame-wide levels from
        // computeWindow with those of its own block.
        if (index == 0) {
            minLevel = level;
            maxLevel = level;
        } else {
            if (minLevel > level) {
                minLevel = level;
            }

            if (maxLevel < level) {
                maxLevel = level;
            }
        }

        array[index] = level;
    }

    /**
     * Stores computed value of pixel sample.
     *
     * @param index  - The index
     * @param sample - The sample value.
     * @param array  - The array of data.
     */
    private void storeSample(int index, byte[] sample, byte[] array) {
        // Min and max use the full 32-bit value decoded from the four-byte encoding, but only its
        // first two bytes are stored in the array.
        int value = ByteConverter.getInt32(sample, 0);

        if (index == 0) {
            minSample = value;
            maxSample = value;
        } else {
            if (minSample > value) {
                minSample = value;
            }

            if (maxSample < value) {
                maxSample = value;
            }
        }

        array[index] = sample[0];
        array[index + 1] = sample[1];
    }
}
