/*
 * Decodes a rectangular region of a JPEG in bands of MCU rows and pushes interleaved pixels to a
 * sink. render subscribes to the decoder's row events and drives decodeRows over the region.
 * onRowDecoded copies each row's component planes into per-component block buffers, and
 * onRowCompleted flushes a block once rowsPerBlock rows are buffered or the last image row
 * arrives. A flush upsamples the planes, and writeBlock interleaves them, converts colour if
 * needed and writes the result. When memory runs out, render first shrinks the rows per decode
 * pass, then halves the block size, and finally fails with ImageLoadException.
 */
package com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg;

import com.belvovio.parser.internal.licensing.internal.common.EventHandler;
import com.belvovio.parser.internal.licensing.internal.common.MathHelper;
import com.belvovio.parser.internal.licensing.internal.conversion.ColorConverter;
import com.belvovio.parser.internal.licensing.internal.conversion.ColorConverterFactory;
import com.belvovio.parser.internal.licensing.internal.conversion.ProfileColorConverter;
import com.belvovio.parser.internal.licensing.internal.conversion.YcckToCmykConverter;
import com.belvovio.parser.internal.licensing.internal.decoding.JpegDecoder;
import com.belvovio.parser.internal.licensing.internal.errors.ImageLoadException;
import com.belvovio.parser.internal.licensing.internal.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.licensing.internal.io.Stream;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorProfile;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataFormat;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataSettings;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Rectangle;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.StreamContainer;
import com.belvovio.parser.internal.licensing.internal.rendering.PixelDataSink;
import com.belvovio.parser.internal.licensing.internal.rendering.RegionRenderer;
import com.belvovio.parser.internal.licensing.internal.runtime.ArrayTypes;
import com.belvovio.parser.internal.licensing.internal.util.IntMath;
import com.belvovio.parser.internal.licensing.internal.util.Limits;

class TileRenderer implements RegionRenderer {
    private final PixelDataSink output;
    private final JpegDecoder decoder;
    private int currentRow;
    private final PixelDataSettings targetSettings;
    private byte[][] componentBuffers;
    private int rowsPerBlock;
    private int startRow;
    private int totalRows;
    private Rectangle pendingRect;
    private final boolean needsConversion;
    private final JpegImage image;

    /**
     * Without explicit settings the decoder's own settings become the target. needsConversion is
     * true only when settings are given and their colour space differs from the decoder's.
     */
    public TileRenderer(JpegDecoder decoder, PixelDataSink output, PixelDataSettings settings, JpegImage image) {
        this.currentRow = 0;
        this.componentBuffers = new byte[Limits.MAX_COMPONENTS][];
        this.rowsPerBlock = 1;
        this.startRow = 0;
        this.totalRows = 0;
        this.pendingRect = new Rectangle();
        this.decoder = decoder;
        this.output = output;
        this.image = image;
        this.targetSettings = settings == null ? decoder.getPixelDataSettings() : settings;
        this.needsConversion = settings != null && this.decoder.getPixelDataSettings().getPixelFormat().getColorSpace() != settings.getPixelFormat().getColorSpace();
    }

    @Override
    public void render(Rectangle rectangle) {
        // Rewinds the shared input so each render call starts decoding from the beginning of the
        // stream.
        this.decoder.getContext().getBuffer().reset();
        try {
            Rectangle region = new Rectangle(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
            this.decoder.initialize(this.decoder.getContext().getBuffer(), region.copy(), -1, -1, -1, false);
            this.decoder.prepare();
            // Clips the requested region to the image bounds and writes the result back into the
            // rectangle argument, which later steps use as the effective region.
            Rectangle.intersect(new Rectangle(0, 0, ArrayTypes.castToInt(Integer.valueOf(this.decoder.getContext().getFormat().getWidth()), 8), ArrayTypes.castToInt(Integer.valueOf(this.decoder.getContext().getFormat().getHeight()), 8)), rectangle.copy()).copyTo(rectangle);
            // An MCU row is 8 times the largest vertical sampling factor in pixels high. With a
            // factor of 2, rows are 16 pixels high, so a region starting at y = 40 begins in MCU
            // row 2.
            int firstRow = rectangle.getLocation().getY() / (this.decoder.getContext().getFormat().getMaxVerticalSampling() * 8);
            // This is the number of MCU rows in the whole image, rounded up: a 100-pixel height
            // with 16-pixel rows gives 7.
            this.totalRows = IntMath.divideCeiling(ArrayTypes.castToInt(this.decoder.getContext().getFormat().getHeight(), 8), this.decoder.getContext().getFormat().getMaxVerticalSampling() * 8);
            // This counts the MCU rows the region touches, including the partial row at its top
            // edge: y = 40 and height 30 give (8 + 30) / 16, rounded up to 3.
            int rowCount = IntMath.divideCeiling(rectangle.getLocation().getY() % (this.decoder.getContext().getFormat().getMaxVerticalSampling() * 8) + rectangle.getHeight(), this.decoder.getContext().getFormat().getMaxVerticalSampling() * 8);
            boolean done = false;
            this.rowsPerBlock = rowCount;
            // The width is padded to a whole number of MCU columns: width 100 with horizontal
            // factor 2 rounds up to 112. writeBlock uses the same value as its row stride.
            int paddedWidth = IntMath.roundUpToMultiple(ArrayTypes.castToInt(this.decoder.getContext().getFormat().getWidth(), 8), 8 * this.decoder.getContext().getFormat().getMaxHorizontalSampling());
            int blockHeight = 8 * this.decoder.getContext().getFormat().getMaxVerticalSampling();
            while (!done) {
                try {
                    this.currentRow = 0;
                    for (int component = 0; component < this.decoder.getContext().getFormat().getComponents().length; component++) {
                        // Each component gets room for rowsPerBlock MCU rows at full padded
                        // resolution. An OutOfMemoryError here is caught by the outer handler,
                        // which halves rowsPerBlock.
                        this.componentBuffers[component] = new byte[this.rowsPerBlock * paddedWidth * blockHeight];
                    }
                    int remainingRows = rowCount;
                    int rowsPerPass = remainingRows;
                    // Finds the largest pass size, no bigger than rowCount, that divides
                    // rowsPerBlock evenly. For example, rowCount 6 with rowsPerBlock 3 gives 3.
                    while (this.rowsPerBlock % rowsPerPass != 0) {
                        rowsPerPass--;
                    }
                    this.startRow = firstRow;
                    int fromRow = firstRow;
                    // toRow is inclusive, and the last pass stops at the final row of the region.
                    int toRow = remainingRows > rowsPerPass ? (fromRow + rowsPerPass) - 1 : (fromRow + remainingRows) - 1;
                    boolean decoded = false;
                    EventHandler dataHandler = new EventHandler<JpegDecoder.RowDataEventArgs>() {
                        @Override
                        public void invoke(Object sender, JpegDecoder.RowDataEventArgs args) {
                            TileRenderer.this.onRowDecoded(sender, args);
                        }
                    };
                    EventHandler completedHandler = new EventHandler<JpegDecoder.RowCompletedEventArgs>() {
                        @Override
                        public void invoke(Object sender, JpegDecoder.RowCompletedEventArgs args) {
                            TileRenderer.this.onRowCompleted(sender, args);
                        }
                    };
                    while (!decoded) {
                        try {
                            try {
                                // Handlers are attached on each attempt and removed in the finally
                                // block, so a failed pass never leaves duplicate subscriptions for
                                // the retry.
                                this.decoder.rowDecoded.add(dataHandler);
                                this.decoder.rowCompleted.add(completedHandler);
                                do {
                                    this.decoder.decodeRows(fromRow, toRow, this.totalRows - 1, rectangle.copy());
                                    // Subtracts the rows just decoded, never going below zero, and
                                    // moves the window to the next band.
                                    remainingRows -= remainingRows > rowsPerPass ? rowsPerPass : remainingRows;
                                    fromRow = toRow + 1;
                                    toRow = remainingRows > rowsPerPass ? (fromRow + rowsPerPass) - 1 : (fromRow + remainingRows) - 1;
                                } while (remainingRows != 0);
                                decoded = true;
                            } catch (OutOfMemoryError e) {
                                // Retry with fewer rows per pass
                                if (rowsPerPass == 1) {
                                    // At one row per pass this loop cannot shrink any further, so
                                    // the error goes to the outer handler, which halves the block
                                    // buffers instead.
                                    throw e;
                                }
                                // The retry restarts the whole region from firstRow with a smaller
                                // pass size.
                                remainingRows = rowCount;
                                rowsPerPass--;
                                // Steps down to the next divisor of rowsPerBlock, never below 1.
                                // For example, with rowsPerBlock 6, a pass size of 6 drops to 5,
                                // then 4, then settles on 3.
                                for (rowsPerPass = MathHelper.max(1, rowsPerPass); this.rowsPerBlock % rowsPerPass != 0; rowsPerPass--) {
                                }
                                fromRow = firstRow;
                                toRow = remainingRows > rowsPerPass ? (fromRow + rowsPerPass) - 1 : (fromRow + remainingRows) - 1;
                            }
                        } finally {
                            this.decoder.rowDecoded.remove(dataHandler);
                            this.decoder.rowCompleted.remove(completedHandler);
                        }
                    }
                    done = true;
                } catch (OutOfMemoryError e2) {
                    // Halve the buffered rows and allocate again
                    if (this.rowsPerBlock == 1) {
                        throw e2;
                    }
                    // Integer halving, so 5 becomes 2. The inner loop recomputes the pass size
                    // from the new block size on the next attempt.
                    this.rowsPerBlock >>= 1;
                    for (int component = 0; component < this.decoder.getContext().getFormat().getComponents().length; component++) {
                        // Drops the old buffers so their memory can be reclaimed before the
                        // smaller reallocation.
                        this.componentBuffers[component] = null;
                    }
                }
            }
        } catch (OutOfMemoryError e3) {
            throw new ImageLoadException("Cannot allocate image in memory. Image size exceeds memory size", e3);
        }
    }

    private void onRowDecoded(Object sender, JpegDecoder.RowDataEventArgs args) {
        // Turns the absolute row number into a 1-based position counted from the first row of the
        // region.
        this.currentRow = (args.getRow() - this.startRow) + 1;
        if (args.getImageData() == null) {
            throw new ArgumentNullException("e.ImageData");
        }
        if (args.getImageData().length == 0) {
            return;
        }
        // Counts the non-null component arrays, and the copy loop below then handles indices 0 up
        // to that count.
        int componentCount = 0;
        for (byte[] componentData : args.getImageData()) {
            if (componentData != null) {
                componentCount++;
            }
        }
        // Component 0's length is taken as the full-resolution row size. A component with vertical
        // factor 1 under a maximum of 2 gets half of it, for example 896 of 1792 bytes.
        int length = args.getImageData()[0].length;
        int rowInBlock = this.currentRow % this.rowsPerBlock;
        for (int component = 0; component < componentCount; component++) {
            SamplingInfo sampling = this.decoder.getContext().getFormat().getComponents()[component];
            // Each row lands in slot (currentRow - 1) mod rowsPerBlock, scaled by the same
            // sampling ratio. With 4 rows per block, row 3 goes to slot 2, which is offset 2 ×
            // 1792 / 2 = 1792 for a half-height component.
            int offset = ((this.rowsPerBlock == 1 ? 0 : (this.currentRow - 1) % this.rowsPerBlock) * length * (sampling.getVerticalSampling() & 255)) / this.decoder.getContext().getFormat().getMaxVerticalSampling();
            int count = (length * (sampling.getVerticalSampling() & 255)) / this.decoder.getContext().getFormat().getMaxVerticalSampling();
            StringArray.copy(args.getImageData()[component], 0, this.componentBuffers[component], offset, count);
        }
        // A remainder of 1 marks the first row of a block, which starts a new pending rectangle.
        // With one row per block the remainder is always 0, so that case is checked separately.
        // Later rows only grow the height when they reach further down.
        if (rowInBlock == 1 || this.rowsPerBlock == 1) {
            this.pendingRect = new Rectangle(args.getBounds().getX(), args.getBounds().getY(), args.getBounds().getWidth(), args.getBounds().getHeight());
        } else if (this.pendingRect.getBottom() < args.getBounds().getBottom()) {
            this.pendingRect.setHeight(this.pendingRect.getHeight() + args.getBounds().getHeight());
        }
    }

    private void onRowCompleted(Object sender, JpegDecoder.RowCompletedEventArgs args) {
        this.currentRow = (args.getRow() - this.startRow) + 1;
        // Flushes when a block is full or the last image row arrives. With 7 total rows and
        // startRow 2, the last row has position 5.
        if (this.currentRow % this.rowsPerBlock == 0 || this.currentRow == this.totalRows - this.startRow) {
            // The one-element wrapper lets the upsampler and writeBlock replace the component
            // arrays, and the field is read back from it after each step.
            byte[][][] buffers = {this.componentBuffers};
            upsample(buffers);
            this.componentBuffers = buffers[0];
            buffers[0] = this.componentBuffers;
            writeBlock(buffers, this.pendingRect.copy());
            this.componentBuffers = buffers[0];
        }
    }

    private void upsample(byte[][][] buffers) {
        for (SamplingInfo samplingInfo : this.decoder.getContext().getFormat().getComponents()) {
            // Each component's upsampler receives the whole wrapper and runs in turn over the
            // shared buffers.
            this.decoder.getUpsamplerProvider().forComponent(samplingInfo).upsample(buffers);
        }
    }

    private void writeBlock(byte[][][] buffers, Rectangle rectangle) {
        // This must match the padded width used when render allocated the buffers, or the row
        // offsets read the wrong bytes.
        int stride = IntMath.roundUpToMultiple(ArrayTypes.castToInt(this.decoder.getContext().getFormat().getWidth(), 8), 8 * this.decoder.getContext().getFormat().getMaxHorizontalSampling());
        int componentCount = this.decoder.getContext().getFormat().getComponents().length;
        // Pixels are interleaved, with one byte per component for each pixel, in the rectangle's
        // row order.
        byte[] pixels = new byte[rectangle.getHeight() * rectangle.getWidth() * componentCount];
        int index = 0;
        // Interleave the component planes into one pixel array
        for (int row = 0; row < rectangle.getBottom() - rectangle.getTop(); row++) {
            for (int column = rectangle.getLeft(); column < rectangle.getRight(); column++) {
                for (int component = 0; component < componentCount; component++) {
                    pixels[index] = buffers[0][component][(row * stride) + column];
                    index++;
                }
            }
        }
        if (this.needsConversion) {
            PixelDataFormat sourceFormat = this.decoder.getPixelDataSettings().getPixelFormat();
            // In colour space 5 every byte is inverted, the data goes from YCCK to CMYK and then
            // through a profile to RGB. The RGB size is three quarters of the input: 80 bytes for
            // a 10 by 2 rectangle become 60.
            if (this.decoder.getPixelDataSettings().getPixelFormat().getColorSpace() == 5) {
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = (byte) (255 - (pixels[i] & 255));
                }
                byte[] cmykPixels = new byte[pixels.length];
                new YcckToCmykConverter(rectangle.getWidth(), rectangle.getHeight(), rectangle.getWidth() * PixelDataFormat.getYcck().getChannelCount(), this.decoder.getPixelDataSettings().getPixelFormat(), rectangle.copy(), PixelDataFormat.getCmyk(), rectangle.getWidth() * PixelDataFormat.getCmyk().getChannelCount()).convert(rectangle.copy(), pixels, 0, cmykPixels, 0);
                byte[] rgbPixels = new byte[(pixels.length / 4) * 3];
                // The source profile comes from getHuffmanTable's stream, but the default CMYK
                // profile is used when that is null or the image is progressive. The target
                // profile follows the same rule with getQuantTable and the default RGB profile.
                Stream sourceProfile = this.image.getHuffmanTable() == null || this.image.isProgressive() ? ColorProfile.getDefaultCmyk().getStream() : this.image.getHuffmanTable().getStream();
                Stream targetProfile = this.image.getQuantTable() == null || this.image.isProgressive() ? ColorProfile.getDefaultRgb().getStream() : this.image.getQuantTable().getStream();
                ProfileColorConverter profileConverter = new ProfileColorConverter(rectangle.getWidth(), rectangle.getHeight(), rectangle.getWidth() * PixelDataFormat.getCmyk().getChannelCount(), this.decoder.getPixelDataSettings().getPixelFormat(), rectangle.copy(), PixelDataFormat.getRgb(), rectangle.getWidth() * PixelDataFormat.getRgb().getChannelCount(), new StreamContainer(sourceProfile), new StreamContainer(targetProfile));
                profileConverter.convert(rectangle.copy(), cmykPixels, 0, rgbPixels, 0);
                pixels = rgbPixels;
                sourceFormat = PixelDataFormat.getRgb24();
            } else if (this.decoder.getPixelDataSettings().getPixelFormat().getColorSpace() == 4) {
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = (byte) (255 - (pixels[i] & 255));
                }
                Stream sourceProfile = this.image.getHuffmanTable() == null || this.image.isProgressive() ? ColorProfile.getDefaultCmyk().getStream() : this.image.getHuffmanTable().getStream();
                Stream targetProfile = this.image.getQuantTable() == null || this.image.isProgressive() ? ColorProfile.getDefaultRgb().getStream() : this.image.getQuantTable().getStream();
                byte[] rgbPixels = new byte[(pixels.length / 4) * 3];
                ProfileColorConverter profileConverter = new ProfileColorConverter(rectangle.getWidth(), rectangle.getHeight(), rectangle.getWidth() * PixelDataFormat.getCmyk().getChannelCount(), this.decoder.getPixelDataSettings().getPixelFormat(), rectangle.copy(), PixelDataFormat.getRgb(), rectangle.getWidth() * PixelDataFormat.getRgb().getChannelCount(), new StreamContainer(sourceProfile), new StreamContainer(targetProfile));
                profileConverter.convert(rectangle.copy(), pixels, 0, rgbPixels, 0);
                pixels = rgbPixels;
                sourceFormat = PixelDataFormat.getRgb24();
            }
            // The source stride is precision / 8 bytes per sample times channels times width:
            // precision 8, RGB and width 10 give 30.
            ColorConverter converter = ColorConverterFactory.create(rectangle.getWidth(), rectangle.getHeight(), ArrayTypes.castToInt(this.decoder.getContext().getFormat().getPrecision(), 6) / 8 * sourceFormat.getChannelCount() * rectangle.getWidth(), null, sourceFormat, rectangle.copy(), this.targetSettings.getPalette(), this.targetSettings.getPixelFormat(), this.targetSettings.getPixelFormat().getChannelCount() * rectangle.getWidth(), 0, null, null, 0);
            // The output size scales by the ratio of target to source channels: 60 RGB bytes
            // become 80 for a 4-channel target.
            byte[] converted = new byte[(this.targetSettings.getPixelFormat().getChannelCount() * pixels.length) / sourceFormat.getChannelCount()];
            converter.convert(rectangle.copy(), pixels, 0, converted, 0);
            this.output.writeBytes(rectangle.copy(), converted, rectangle.getLocation().copy(), new Point(rectangle.getRight(), rectangle.getBottom()));
        } else {
            // When the colour spaces match, the interleaved bytes are written unchanged, with the
            // rectangle's origin and bottom-right corner as the two points.
            this.output.writeBytes(rectangle.copy(), pixels, rectangle.getLocation().copy(), new Point(rectangle.getRight(), rectangle.getBottom()));
        }
    }
}
