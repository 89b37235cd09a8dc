/*
 * Decodes a JPEG 2000 codestream into packed ARGB pixels for a requested rectangle and writes them
 * to a PixelSink. readRegion wraps the region in a DecodeTask and runs it through
 * PartialProcessing. For each rectangle the task receives, it rewinds the image's stream, reads
 * the header, limits decoding to the overlap with the requested region, decodes, and then converts
 * the component planes. Three matching components go through a three-channel or CMYK path,
 * optionally followed by an ICC transform built from the embedded profile; one or two components
 * become gray with optional alpha. A time limit from the settings is checked between stages,
 * component buffers are freed after each rectangle, and setImage must be called before readRegion.
 */
package com.belvovio.parser.internal.imaging.jpeg2000.decoder;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.core.api.imaging.OptionsBase;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.PsdException;
import com.belvovio.parser.internal.c.a.i.formats.jpeg2000.Jpeg2000Exception;
import com.belvovio.parser.internal.c.a.i.formats.jpeg2000.Jpeg2000Image;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.core.api.imaging.impl.codec.Jpeg2000Bounds;
import com.belvovio.parser.internal.core.api.imaging.impl.codec.Jpeg2000Codestream;
import com.belvovio.parser.internal.core.api.imaging.impl.codec.Jpeg2000Header;
import com.belvovio.parser.internal.core.api.imaging.impl.codec.TileComponent;
import com.belvovio.parser.internal.core.api.imaging.impl.codec.ViewBase;
import com.belvovio.parser.internal.core.api.imaging.impl.color.ColorTransform;
import com.belvovio.parser.internal.core.api.imaging.impl.icc.IccProfileReader;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.imaging.impl.streams.BufferedStreamReader;
import com.belvovio.parser.internal.core.api.imaging.impl.transforms.IccCmykTransform;
import com.belvovio.parser.internal.core.api.imaging.impl.transforms.IccRgbTransform;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.graphics.rendering.FontOptions;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

/**
 * Decodes JPEG 2000 image data into ARGB pixel regions.
 */
public class Jpeg2000ImageDecoder extends DisposableObject implements FrameSettings {
    /**
     * Image whose stream container is rewound and decoded for every rectangle; supplied through
     * setImage and needed before readRegion.
     */
    private Jpeg2000Image jp2Image;
    /**
     * Passed to each DecodeTask, which replaces its own copy with a fresh view over the buffered
     * stream for every rectangle.
     */
    private ViewBase imageSource;
    /**
     * Supplies the image bounds object that accept overwrites with the current rectangle's
     * coordinates; every task created by this decoder shares it.
     */
    private Jp2Decoder decodeContext;
    /**
     * Options used by PartialProcessing, the per-rectangle decoder, the colour transforms and the
     * time limit; may stay null, in which case isTimedOut falls back to FontOptions.getMaxValue().
     */
    private FontOptions settings;

    public Jpeg2000ImageDecoder(ViewBase stream, Jp2Decoder decodeContext) {
        imageSource = stream;
        this.decodeContext = decodeContext;
    }

    public final void setImage(Jpeg2000Image value) {
        jp2Image = value;
    }

    /**
     * Constant false for every instance.
     */
    @Override
    public final boolean isPartial() {
        return false;
    }

    /**
     * Raw access is not supported here; both raw entry points throw NotImplementedException2.
     */
    @Override
    public final RawDataSettings readRaw() {
        throw new NotImplementedException2();
    }

    public final void setSettings(FontOptions value) {
        settings = value;
    }

    /**
     * Builds one DecodeTask for the region and sink, lets PartialProcessing drive it as a
     * RectangleConsumer with the current settings, and disposes the task even when decoding
     * throws.
     */
    @Override
    public final void readRegion(Rectangle2 region, PixelSink sink) {

        DecodeTask dt = new DecodeTask(jp2Image, imageSource, decodeContext, settings, region, sink);
        try {
            PartialProcessing.processAll(region, dt, settings);
        } finally {
            dt.dispose();
        }
    }

    @Override
    public final void readRawRegion(Rectangle2 region, RawDataSettings rawSettings, ByteRowCallback callback) {
        throw new NotImplementedException2();

    }

    /**
     * Per-call worker that decodes the codestream for each rectangle it is given and writes the
     * resulting ARGB blocks to the sink. region holds a copy of the clip rectangle, so later
     * changes to the caller's rectangle do not reach it.
     */
    private static class DecodeTask implements RectangleConsumer, Disposable {
        private final Jpeg2000Image image;
        private final PixelSink output;
        private final Rectangle2 region = new Rectangle2();
        private ViewBase dataSource;
        private final Jp2Decoder decodeContext;
        private final FontOptions settings;

        DecodeTask(Jpeg2000Image image, ViewBase dataSource, Jp2Decoder decodeContext, FontOptions settings, Rectangle2 clipRegion, PixelSink output) {
            this.image = image;
            this.dataSource = dataSource;
            this.decodeContext = decodeContext;
            // Copies into the task-owned rectangle instead of keeping the caller's reference.
            clipRegion.copyTo(region);
            this.output = output;
            this.settings = settings;
        }

        /**
         * Decodes one rectangle and does nothing when it does not overlap the clip region.
         * Otherwise the whole pipeline runs from the start of the stream, so each call stands
         * alone apart from the bounds shared through decodeContext and the image's timer.
         */
        @Override
        public final void accept(Rectangle2 tile) {
            Jpeg2000Header header = null;

            try {
                // Restarts the time budget; isTimedOut measures elapsed milliseconds against the
                // time value stored on the image.
                image.setTimer(DateConverter.now());
                final Rectangle2 intersectedViewRect = Rectangle2.intersect(region, tile);
                if (!intersectedViewRect.isEmpty()) {

                    header = new Jpeg2000Header();

                    // Rewinds to offset 0 so the header can be read again for this rectangle; the
                    // buffered reader and the view are created anew on top of it.
                    image.getStreamContainer().getStream().seek(0, 0);
                    Stream bufferedStream = new BufferedStreamReader(image.getStreamContainer().getStream());
                    try {
                        dataSource = new ViewBase(bufferedStream, 0x100000);

                        Jp2Decoder decoder = new Jp2Decoder(bufferedStream, image.getRegion(), settings);
                        Jpeg2000Header[] testRef = {header};
                        // readHeader returns the header through a one-element array, which is read
                        // back at once so that header points at the filled instance the finally
                        // block uses to free component data.
                        boolean headerRead = decoder.getDecoder().readHeader(dataSource, decoder.getDecoder().getCodestream(), testRef);
                        header = testRef[0];
                        if (!headerRead) {
                            throw new Jpeg2000Exception("ERROR : failed to read the header");
                        }

                        Jpeg2000Bounds imageInfo = decodeContext.getImageInfo();
                        // Despite the variable names, X0 is the left edge, Y0 the top, X1 left
                        // plus width and Y1 top plus height; for example, a rectangle at (10, 20)
                        // of size 30 by 40 gives bounds 10, 20, 40, 60.
                        int sy = intersectedViewRect.getLeft();
                        int sx = intersectedViewRect.getHeight();
                        int dx = intersectedViewRect.getTop();
                        int dy = intersectedViewRect.getWidth();
                        imageInfo.setX0(sy);
                        imageInfo.setY0(dx);
                        imageInfo.setX1(sy + dy);
                        imageInfo.setY1(dx + sx);

                        // applyBounds is skipped when this rectangle equals the whole clip region.
                        if (!region.equals(tile)) {
                            Jpeg2000Codestream.applyBounds(decoder.getDecoder().getCodestream(), header, imageInfo.getX0(), imageInfo.getY0(), imageInfo.getX1(), imageInfo.getY1());
                        }

                        // The time limit is checked before the decode step and again after it, so
                        // a long decode ends in the timeout exception.
                        this.checkTimeout(image);

                        Jpeg2000Header[] decRef = {header};

                        boolean decoded = decoder.getDecoder().decodeImage(decoder.getDecoder().getCodestream(), dataSource, decRef, image.getRegion());
                        header = decRef[0];
                        if (!decoded) {
                            throw new Jpeg2000Exception("ERROR : failed to decode image");
                        }
                        // finish and close are reached only after a successful decode, because a
                        // failure throws first.
                        decoder.getDecoder().finish();
                        this.checkTimeout(image);

                        decoder.getDecoder().close(decoder.getDecoder().getCodestream(), dataSource);

                        // Component planes produced by the decode; later code indexes the first
                        // three to five of them, depending on the component count.
                        TileComponent[] compRef = header.getComponents();

                        // For colour space code 3, the header is adjusted to the image region
                        // before the reclassification below.
                        if (header.getColorSpace() == 3) {
                            header.applyRegion(image.getRegion());
                        }

                        // Reclassifies the numeric colour space code. Three components whose first
                        // has equal dx and dy and whose second has a dx other than 1 become 3; one
                        // or two components become 2; four or more with code -1 become 5, which
                        // later selects the CMYK path when no ICC transform is active. Counts and
                        // factors are compared as unsigned 32-bit values.
                        if (
                                header.getColorSpace() != 3 &&
                                        (header.getComponentCount() & 0xffffffffL) == 3 &&
                                        compRef[0].getDx() == compRef[0].getDy() &&
                                        (compRef[1].getDx() & 0xffffffffL) != 1) {
                            header.setColorSpace(3);
                        } else if ((header.getComponentCount() & 0xffffffffL) <= 2) {
                            header.setColorSpace(2);
                        } else if ((header.getComponentCount() & 0xffffffffL) >= 4) {
                            if (header.getColorSpace() == -1)
                                header.setColorSpace(5);
                        }

                        MemoryStream memoryStream = null;
                        boolean isRgb = false;
                        boolean isCmyk = false;
                        ColorTransform colorTransform = null;

                        // With an embedded ICC profile, createColorTransform reports whether the
                        // profile is RGB or CMYK and returns a transform or null; without a
                        // profile, both flags stay false.
                        if (header.getIccProfile() != null) {
                            memoryStream = new MemoryStream(header.getIccProfile());
                            boolean[] isRgbRef = {isRgb};
                            boolean[] isCmykRef = {isCmyk};
                            colorTransform = createColorTransform(memoryStream, tile, settings, isRgbRef, isCmykRef);
                            isRgb = isRgbRef[0];
                            isCmyk = isCmykRef[0];

                        }
                        // Target buffer covering only the overlap rectangle; the finally below
                        // disposes it whatever happens.
                        IntRectBuffer pixelBuffer = image.getRegion().allocate(intersectedViewRect.copy());
                        try {

                            // Row stride of the component planes, taken from the first component;
                            // it turns (row, column) into a plane index.
                            int rowWidth = (int) compRef[0].getWidth();
                            int rowHeight = (int) compRef[0].getHeight();
                            int i = 0;
                            int j = 0;

                            // Components sharing sampling and precision are converted as colour, others as grayscale
                            if ((header.getComponentCount() & 0xffffffffL) >= 3 && compRef[0].getDx() == compRef[1].getDx()
                                    && compRef[1].getDx() == compRef[2].getDx()
                                    && compRef[0].getDy() == compRef[1].getDy()
                                    && compRef[1].getDy() == compRef[2].getDy()
                                    && compRef[0].getPrecision() == compRef[1].getPrecision()
                                    && compRef[1].getPrecision() == compRef[2].getPrecision()) {


                                    // With an active ICC transform, the profile flags choose the
                                    // path; without one, colour space code 5 selects the CMYK path
                                    // and every other code selects the three-channel path.
                                    boolean isSuitableColorTransform = colorTransform != null && colorTransform.isActive();
                                    boolean isSuitableCmykColorSpace = isSuitableColorTransform ? isCmyk : header.getColorSpace() == 5;
                                    boolean isSuitableRgbColorSpace = isSuitableColorTransform ? isRgb : header.getColorSpace() != 5;

                                // convertYcc packs the first three components into the red, green
                                // and blue bytes, while convertComponents handles four or more
                                // components and converts CMYK to RGB unless an ICC transform runs
                                // afterwards.
                                if (isSuitableRgbColorSpace) {
                                    convertYcc(intersectedViewRect.copy(), rowWidth, pixelBuffer, header);
                                } else {
                                    if(!isSuitableCmykColorSpace)
                                        throw new PsdException("The embedded ICC profile has an invalid color space");
                                    convertComponents(intersectedViewRect.copy(), rowWidth, isSuitableColorTransform, pixelBuffer, header);
                                }

                                // The ICC transform rewrites every block of the filled buffer in
                                // place before the output step.
                                if (isSuitableColorTransform) {

                                    Iterator blockIterator = pixelBuffer.openAll(false).iterator();
                                    try {
                                        while (blockIterator.hasNext()) {
                                            ArrayBlock block = (ArrayBlock) blockIterator.next();
                                            colorTransform.apply(block.asIntArray(), block.region);
                                        }
                                    } finally {
                                        // Disposes the iterator when it holds resources, even if a
                                        // transform call throws.
                                        if (TypeHelper.isInstanceOf(blockIterator, Disposable.class)) {
                                            ((Disposable) blockIterator).dispose();
                                        }
                                    }
                                }
                            } else if ((header.getComponentCount() & 0xffffffffL) > 0) {
                                // Grayscale path for one or two components, or for three that
                                // differ in sampling or precision. Samples wider than 8 bits are
                                // scaled down by the extra bits; for example, 12-bit precision
                                // gives shift1 = 4.
                                int shift1 = 0;
                                if ((compRef[0].getPrecision() & 0xffffffffL) > 8)
                                    shift1 = (int) compRef[0].getPrecision() - 8;

                                // With exactly two components, the second supplies alpha;
                                // otherwise alpha stays at 0xff.
                                boolean twoComponents = (header.getComponentCount() & 0xffffffffL) == 2;
                                int shift2 = 0;
                                if (twoComponents && (compRef[1].getPrecision() & 0xffffffffL) > 8)
                                    shift2 = (int) compRef[1].getPrecision() - 8;

                                // The loops run up to, but not including, bottom and right.
                                int height = intersectedViewRect.getBottom();
                                int width = intersectedViewRect.getRight();

                                IntBuffer buffer1 = compRef[0].getData();
                                IntBuffer buffer2 = null;
                                if (twoComponents)
                                    buffer2 = compRef[1].getData();


                                for (i = intersectedViewRect.getTop(); i < height; ++i) {
                                    int fPos = i * rowWidth;
                                    for (j = intersectedViewRect.getLeft(); j < width; ++j) {
                                        int c;
                                        int value1 = fPos + j;

                                        // Source index read bottom-up, so row r of the plane maps
                                        // to row rowHeight - 1 - r. For rowWidth 10 and rowHeight
                                        // 5, position (0, 3) gives value1 = 3 and value = 50 - 10
                                        // + 3 = 43, the fourth sample of the last row.
                                        int value = rowHeight * rowWidth - (value1 / rowWidth + 1) * rowWidth + value1 % rowWidth;

                                        // Signed samples are raised by half their range so values
                                        // start at zero; for 8-bit data that offset is 1 << 7 =
                                        // 128.
                                        c = (buffer1.getInt(value)
                                                + (((compRef[0].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[0].getPrecision() - 1) : 0));
                                        // Shifts to 8 bits and adds the highest dropped bit to
                                        // round. With shift1 = 4 and c = 2040, 2040 >> 4 is 127
                                        // and (2040 >> 3) % 2 is 1, giving 128. When shift1 is 0,
                                        // Java masks the shift count -1 to 31, so a non-negative c
                                        // adds nothing.
                                        int shiftCc = c >> shift1;
                                        int i1 = (c >> (shift1 - 1)) % 2;
                                        int gray = shiftCc + (i1);
                                        // Clamps to one byte before the value is copied into the
                                        // red, green and blue bytes.
                                        if (gray > 255) gray = 255;
                                        else if (gray < 0) gray = 0;

                                        int ad = 0xff000000;
                                        if (twoComponents) {
                                            int b = buffer2.getInt(value) + (((compRef[1].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[1].getPrecision() - 1) : 0);
                                            // Alpha is rounded to 8 bits the same way and placed
                                            // in the top byte without clamping.
                                            ad = ((b >> shift2) + ((b >> (shift2 - 1)) % 2)) << 24;
                                        }

                                        int dest = ad | (gray << 16) | (gray << 8) | gray;

                                        // The destination is also filled bottom-up relative to the
                                        // overlap rectangle: column j - left, row bottom - i - 1,
                                        // with the rectangle width as stride.
                                        pixelBuffer.setInt(-intersectedViewRect.getLeft() + j + ((intersectedViewRect.getBottom() - i - 1) * intersectedViewRect.getWidth()), dest);
                                    }
                                }
                            }

                            // Final time check before the pixels are handed to the sink.
                            this.checkTimeout(image);

                            // Blocks are opened with true here, unlike the false used for the ICC
                            // pass; each block is written with its region, its data, its top-left
                            // location and its bottom-right corner.
                            Iterator blockIterator2 = pixelBuffer.openAll(true).iterator();
                            try {
                                while (blockIterator2.hasNext()) {
                                    ArrayBlock block = (ArrayBlock) blockIterator2.next();
                                    output.write(block.region, block.asIntArray(), block.region.getLocation(), new Point2(block.region.getRight(), block.region.getBottom()));
                                }
                            } finally {
                                if (TypeHelper.isInstanceOf(blockIterator2, Disposable.class)) {
                                    ((Disposable) blockIterator2).dispose();
                                }
                            }
                        } finally {
                            if (pixelBuffer != null) pixelBuffer.dispose();
                        }

                        // The profile stream and the transform are released once the pixels have
                        // been written.
                        if (memoryStream != null) memoryStream.dispose();
                        if (colorTransform != null) colorTransform.dispose();

                    } finally {
                        // The buffered reader that wraps the image stream is disposed after each
                        // rectangle, including on failure.
                        bufferedStream.dispose();
                    }

                }
            } catch (RuntimeException ex) {
                // Any runtime failure that occurs after the time limit has passed is reported as a
                // timeout, and the image timer is reset to DateConverter.MIN_VALUE; other failures
                // propagate unchanged.
                if (this.isTimedOut(image)) {
                    image.setTimer(DateConverter.MIN_VALUE.copy());
                    throw new PsdException("Decoding timeout has expired");
                }
                throw ex;
            } finally {
                // Frees each component's sample buffer once a header exists, whether or not
                // decoding succeeded.
                if (header != null && header.getComponents() != null) {
                    final TileComponent[] components = header.getComponents();
                    for (TileComponent tileComponent : components) {
                        if (tileComponent.getData() != null)
                            tileComponent.getData().dispose();
                    }
                }
            }

        }

        /**
         * Holds nothing to release; per-rectangle resources are freed inside accept.
         */
        @Override
        public final void dispose() {
        }

        /**
         * Loads the profile with IccProfileReader, writes its RGB and CMYK flags into the
         * one-element arrays and releases the reader; a null stream throws ArgumentNullException2.
         */
        private static void readProfileFlags(Stream stream, boolean[] isRgb, boolean[] isCmyk) {
            if (stream == null) throw new ArgumentNullException2("srcProfile");
            final IccProfileReader reader = new IccProfileReader();
            reader.load(stream);
            isRgb[0] = reader.isRgb();
            isCmyk[0] = reader.isCmyk();
            reader.release();
        }

        /**
         * Returns an RGB or CMYK ICC transform, or null when the profile is neither or any step
         * fails; the image region's reversed flag is passed inverted. A trial apply on a single
         * pixel makes a broken profile fail here, where any Throwable is caught, the partial
         * transform is disposed and null is returned, so the caller falls back to the header's
         * colour space code. The flags may still hold what the profile reported when null is
         * returned.
         */
        private ColorTransform createColorTransform(Stream profile, Rectangle2 region, OptionsBase options, boolean[] isRgb, boolean[] isCmyk) {
            ColorTransform colorTransform = null;
            isRgb[0] = false;
            isCmyk[0] = false;
            if (profile != null) {
                try {
                    readProfileFlags(profile, isRgb, isCmyk);
                    if (isRgb[0])
                        colorTransform = new IccRgbTransform(profile, options, region, !image.getRegion().isReversed());
                    else if (isCmyk[0])
                        colorTransform = new IccCmykTransform(profile, options, region, !image.getRegion().isReversed());

                    if (colorTransform != null) {
                        colorTransform.apply(new int[1], new Rectangle2(0, 0, 1, 1).copy());
                    }
                } catch (Throwable ex) {
                    if (colorTransform != null) colorTransform.dispose();
                    colorTransform = null;
                }
            }

            return colorTransform;
        }

        /**
         * Compares the milliseconds elapsed since the image's stored time with settings.getSize(),
         * or with FontOptions.getMaxValue() when settings is null.
         */
        private boolean isTimedOut(Jpeg2000Image image) {
            return DateConverter.now().subtract(image.getMetadata3().copy()).getTotalMilliseconds() > (settings != null ? settings.getSize() : FontOptions.getMaxValue());
        }

        /**
         * Throws the timeout PsdException, and accept's catch block then resets the image timer.
         */
        private void checkTimeout(Jpeg2000Image image) {
            if (this.isTimedOut(image)) throw new PsdException("The decoding timeout has expired");
        }

        /**
         * Packs the first three component planes into the red, green and blue bytes without colour
         * conversion, each shifted to 8 bits with rounding and clamped to 0..255. A fourth
         * component, when present, becomes alpha. Samples are read top-down at row * rowWidth +
         * column and written one after another from index 0.
         */
        private static void convertYcc(Rectangle2 region, int rowWidth, IntBuffer buffer, Jpeg2000Header header) {
            int i;
            int j;
            int fPos;
            int dest;
            boolean hasAlpha = (header.getComponentCount() & 0xffffffffL) > 3;
            int shift1 = 0;
            int shift2 = 0;
            int shift3 = 0;
            int shift4 = 0;
            int index = 0;

            TileComponent[] compRef = header.getComponents();
            if ((compRef[0].getPrecision() & 0xffffffffL) > 8) {
                shift1 = (int) compRef[0].getPrecision() - 8;
            }
            if ((compRef[1].getPrecision() & 0xffffffffL) > 8) {
                shift2 = (int) compRef[1].getPrecision() - 8;
            }
            if ((compRef[2].getPrecision() & 0xffffffffL) > 8) {
                shift3 = (int) compRef[2].getPrecision() - 8;
            }
            if (hasAlpha) {
                // The alpha shift is precision minus 8 whatever the precision, with no check
                // against 8.
                shift4 = (int) compRef[3].getPrecision() - 8;
            }

            IntBuffer buffer1 = compRef[0].getData();
            IntBuffer buffer2 = compRef[1].getData();
            IntBuffer buffer3 = compRef[2].getData();

            IntBuffer buffer4 = null;
            if (hasAlpha) {
                buffer4 = compRef[3].getData();
            }
            int height = region.getBottom();
            int width = region.getRight();
            // Positions at or beyond the shortest of the three planes are skipped, and index
            // advances only for pixels that are written.
            int bufferLength = MathHelper.min(buffer1.getLength(), MathHelper.min(buffer2.getLength(), buffer3.getLength()));
            for (i = region.getTop(); i < height; ++i) {
                fPos = i * rowWidth;
                for (j = region.getLeft(); j < width; ++j) {
                    int ad = 0xff000000;
                    dest = fPos + j;

                    if (hasAlpha) {
                        int alpha = buffer4.getInt(dest)
                                + (((compRef[3].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[3].getPrecision() - 1) : 0);
                        // Alpha is rounded like the colour samples and placed in the top byte.
                        ad = ((alpha >> shift4) + ((alpha >> (shift4 - 1)) % 2)) << 24;
                    }

                    if (dest < bufferLength) {
                        int c = buffer1.getInt(dest) + (((compRef[0].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[0].getPrecision() - 1) : 0);

                        int shiftCc = c >> shift1;
                        int i1 = (c >> (shift1 - 1)) % 2;
                        int y = shiftCc + (i1);

                        int cc = buffer2.getInt(dest) + (((compRef[1].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[1].getPrecision() - 1) : 0);

                        int shiftCc2 = cc >> shift2;
                        int i2 = (cc >> (shift2 - 1)) % 2;
                        int cb = shiftCc2 + (i2);


                        int c2 = buffer3.getInt(dest) + (((compRef[2].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[2].getPrecision() - 1) : 0);

                        int shiftCc3 = c2 >> shift3;
                        int i3 = (c2 >> (shift3 - 1)) % 2;
                        int cr = shiftCc3 + (i3);

                        if (y > 255) {
                            y = 255;
                        } else if (y < 0) {
                            y = 0;
                        }

                        if (cb > 255) {
                            cb = 255;
                        } else if (cb < 0) {
                            cb = 0;
                        }

                        if (cr > 255) {
                            cr = 255;
                        } else if (cr < 0) {
                            cr = 0;
                        }
                        int pixel = ad;
                        pixel |= y << 16;
                        pixel |= cb << 8;
                        pixel |= cr;

                        buffer.setInt(index++, pixel);
                    }
                }
            }
        }

        /**
         * Converts planes when there are four or more components. With isIcc, the values are
         * packed for the ICC transform; otherwise the first four are treated as C, M, Y and K and
         * turned into RGB. When there are more than four components, the fifth becomes alpha in
         * the non-ICC branch, and output is written one pixel after another from index 0.
         */
        private static void convertComponents(Rectangle2 region, int rowWidth, boolean isIcc, IntBuffer buffer, Jpeg2000Header header) {
            int i;
            int j;
            int k;
            boolean isCmyk = (header.getComponentCount() & 0xffffffffL) > 4;
            int shift1 = 0;
            int shift2 = 0;
            int shift3 = 0;
            int shift4 = 0;
            int shift5 = 0;
            int index = 0;
            TileComponent[] compRef = header.getComponents();
            IntBuffer buffer1 = compRef[0].getData();
            IntBuffer buffer2 = compRef[1].getData();
            IntBuffer buffer3 = compRef[2].getData();
            IntBuffer buffer4 = compRef[3].getData();
            IntBuffer buffer5 = null;
            if (isCmyk) {
                buffer5 = compRef[4].getData();
            }

            if ((compRef[0].getPrecision() & 0xffffffffL) > 8) {
                shift1 = (int) compRef[0].getPrecision() - 8;
            }

            if ((compRef[1].getPrecision() & 0xffffffffL) > 8) {
                shift2 = (int) compRef[1].getPrecision() - 8;
            }

            if ((compRef[2].getPrecision() & 0xffffffffL) > 8) {
                shift3 = (int) compRef[2].getPrecision() - 8;
            }

            if ((compRef[3].getPrecision() & 0xffffffffL) > 8) {
                shift4 = (int) compRef[3].getPrecision() - 8;
            }

            if (isCmyk) {
                shift5 = (int) compRef[4].getPrecision() - 8;
            }

            int height = region.getBottom();
            int width = region.getRight();

            int fPos;
            // In this branch, the second, third and fourth values are clamped and ORed into bits
            // 16, 8 and 0 of the unclamped first value.
            if (isIcc) {
                for (i = region.getTop(); i < height; ++i) {
                    fPos = i * rowWidth;

                    for (j = region.getLeft(); j < width; ++j) {
                        k = fPos + j;

                        int rr = (buffer1.getInt(k) + (((compRef[0].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[0].getPrecision() - 1) : 0));
                        int shiftCc1 = rr >> shift1;
                        int i1 = (rr >> (shift1 - 1)) % 2;
                        int r = shiftCc1 + (i1);

                        int gg = (buffer2.getInt(k) + (((compRef[1].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[1].getPrecision() - 1) : 0));
                        int shiftCc2 = gg >> shift2;
                        int i2 = (gg >> (shift2 - 1)) % 2;
                        int g = shiftCc2 + (i2);

                        int bb = (buffer3.getInt(k) + (((compRef[2].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[2].getPrecision() - 1) : 0));
                        int shiftCc3 = bb >> shift3;
                        int i3 = (bb >> (shift3 - 1)) % 2;
                        int b = shiftCc3 + (i3);

                        int aa = (buffer4.getInt(k) + (((compRef[3].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[3].getPrecision() - 1) : 0));
                        int shiftCc4 = aa >> shift4;
                        int i4 = (aa >> (shift4 - 1)) % 2;
                        int a = shiftCc4 + (i4);

                        if (g > 255) {
                            g = 255;
                        } else if (g < 0) {
                            g = 0;
                        }

                        if (b > 255) {
                            b = 255;
                        } else if (b < 0) {
                            b = 0;
                        }

                        if (a > 255) {
                            a = 255;
                        } else if (a < 0) {
                            a = 0;
                        }
                        r |= g << 16;
                        r |= b << 8;
                        r |= a;
                        buffer.setInt(index++, r);
                    }
                }
            } else {
                for (i = region.getTop(); i < height; ++i) {
                    fPos = i * rowWidth;

                    for (j = region.getLeft(); j < width; ++j) {
                        // Opaque unless a fifth component supplies alpha.
                        int tempRef = 0xff000000;
                        k = fPos + j;
                        if (isCmyk) {
                            int i5 = buffer5.getInt(k) + (((compRef[4].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[3].getPrecision() - 1) : 0);
                            int shiftCc = i5 >> shift5;
                            int i45 = (i5 >> (shift5 - 1)) % 2;
                            int curAlpha = shiftCc + (i45);
                            tempRef = curAlpha << 24;
                        }

                        int rr = (buffer1.getInt(k) + (((compRef[0].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[0].getPrecision() - 1) : 0));
                        int shiftCc1 = rr >> shift1;
                        int i1 = (rr >> (shift1 - 1)) % 2;
                        int c = shiftCc1 + (i1);

                        int gg = (buffer2.getInt(k) + (((compRef[1].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[1].getPrecision() - 1) : 0));
                        int shiftCc2 = gg >> shift2;
                        int i2 = (gg >> (shift2 - 1)) % 2;
                        int m = shiftCc2 + (i2);

                        int bb = (buffer3.getInt(k) + (((compRef[2].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[2].getPrecision() - 1) : 0));
                        int shiftCc3 = bb >> shift3;
                        int i3 = (bb >> (shift3 - 1)) % 2;
                        int y = shiftCc3 + (i3);

                        int kk = (buffer4.getInt(k) + (((compRef[3].getSignFlag() & 0xffffffffL) > 0) ? 1 << ((int) compRef[3].getPrecision() - 1) : 0));
                        int shiftCc4 = kk >> shift4;
                        int i4 = (kk >> (shift4 - 1)) % 2;
                        int km = shiftCc4 + (i4);

                        // CMYK to RGB
                        int rc = (255 - c) * (255 - km) / 255;
                        // Each channel is scaled by the inverse of both its ink and the black; for
                        // example, m = 100 with k = 51 gives 155 * 204 / 255 = 124, and zero inks
                        // give 255.
                        int gc = (255 - m) * (255 - km) / 255;
                        int bc = (255 - y) * (255 - km) / 255;

                        // Clamping matters only for inputs outside 0..255, because the ink values
                        // are not clamped before the formula.
                        if (rc > 255) {
                            rc = 255;
                        } else if (rc < 0) {
                            rc = 0;
                        }

                        if (gc > 255) {
                            gc = 255;
                        } else if (gc < 0) {
                            gc = 0;
                        }

                        if (bc > 255) {
                            bc = 255;
                        } else if (bc < 0) {
                            bc = 0;
                        }
                        tempRef |= rc << 16;
                        tempRef |= gc << 8;
                        tempRef |= bc;

                        // Pixels are stored one after another in row-major order over the region.
                        buffer.setInt(index++, tempRef);
                    }
                }
            }
        }
    }
}
