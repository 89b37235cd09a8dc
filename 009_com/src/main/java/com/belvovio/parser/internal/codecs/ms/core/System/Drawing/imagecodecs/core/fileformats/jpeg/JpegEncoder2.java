/*
 * Decodes the MCU rows of a JPEG frame that cover a requested area through an EncodingController
 * and writes the pixels to an ImageOutput, one strip at a time. encode clips the area and calls
 * decodeRows in passes, with two event handlers attached: onImageData copies each component plane
 * into per-component buffers holding rowsPerBuffer MCU rows, and onStripCompleted flushes those
 * buffers once they are full or the last row arrives. writeStrip interleaves the planes into one
 * pixel array and converts it when the target pixel format differs from the controller's. The
 * handlers work on fields that encode sets first. On OutOfMemoryError, encode shrinks the pass
 * size, then the buffer size, before failing.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.internal.codecs.common.ms.System.ActionHandler;
import com.belvovio.parser.internal.codecs.common.ms.System.EventData;
import com.belvovio.parser.internal.codecs.common.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.codecs.common.ms.System.MathHelper;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.IccProfiles;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.colorconverters.IccColorConverter;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.colorconverters.PixelConverter;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.colorconverters.PixelConverterFactory;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.colorconverters.RowConverter;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.BlockMath;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.JpegConstants;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.encodingcontrollers.EncodingController;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageEncoder;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class JpegEncoder2 implements ImageEncoder {
    /**
     * Supplies the frame header, the scan, the component processors and the two events that drive
     * onImageData and onStripCompleted.
     */
    private final EncodingController controller;
    private final ImageOutput output;
    private final RawDataSettings targetSettings;
    /**
     * True only when explicit settings were passed and their pixel format code differs from the
     * controller's; writeStrip then converts every strip before writing.
     */
    private final boolean needsConversion;
    /**
     * Number of MCU rows each component buffer holds; encode sets it to the full row count and
     * halves it after an allocation failure.
     */
    private int rowsPerBuffer = 1;
    /**
     * One plane per frame component, indexed like the frame header's component array; all unused
     * slots up to MAX_COMPONENTS stay null.
     */
    private byte[][] componentBuffers;
    private int totalRows = 0;
    /**
     * One-based MCU row index relative to firstRow, refreshed from every event's row index.
     */
    private int currentRow = 0;
    private int firstRow = 0;
    /**
     * Pixel rectangle covered by the rows now in the buffers; reset at the first row of each
     * buffer and grown by later rows.
     */
    private Rectangle2 bufferBounds = new Rectangle2();
    private final JpegParameters parameters;

    /**
     * A null settings argument means output in the controller's own raw data format, which also
     * leaves needsConversion false.
     */
    public JpegEncoder2(EncodingController controller, ImageOutput output, RawDataSettings settings, JpegParameters parameters) {
        this.componentBuffers = new byte[JpegConstants.MAX_COMPONENTS][];
        this.controller = controller;
        this.output = output;
        this.parameters = parameters;
        RawDataSettings target = settings;
        if (settings == null) {
            target = this.controller.getRawDataSettings();
        }

        this.targetSettings = target;
        this.needsConversion = settings != null
                && this.controller.getRawDataSettings().getPixelFormat().getPixelFormat() != settings.getPixelFormat().getPixelFormat();
    }

    @Override
    public void encode(Rectangle2 area) {
        // The scan is reset before configure so that each encode call starts decoding from a fresh
        // scan state.
        this.controller.getContext().getScan().reset();

        try {
            Rectangle2 requested = new Rectangle2(area.getX(), area.getY(), area.getWidth(), area.getHeight());
            this.controller.configure(this.controller.getContext().getScan(), requested.copy(), -1, -1, -1, false);
            this.controller.prepareDecoding();
            // Clips the area to the frame size and writes the result back into the caller's
            // rectangle, so the caller sees the clipped area afterwards.
            Rectangle2.intersect(new Rectangle2(0, 0, TypeCast.toInt32(this.controller.getContext().getFrameHeader().getX(), 8),
                    TypeCast.toInt32(this.controller.getContext().getFrameHeader().getY(), 8)), area.copy()).copyTo(area);
            // MCU row holding the area's top pixel; one MCU row is 8 times the maximum vertical
            // sampling pixels high.
            int startRow = area.toPoint().getY() / (this.controller.getContext().getFrameHeader().getMaxVerticalSampling() * 8);
            this.totalRows = BlockMath.divideRoundUp(TypeCast.toInt32(this.controller.getContext().getFrameHeader().getY(), 8),
                    this.controller.getContext().getFrameHeader().getMaxVerticalSampling() * 8);
            // MCU rows from startRow down to the row holding the area's bottom edge; the first
            // buffer attempt holds all of them.
            int rowCount = BlockMath.divideRoundUp(area.getBottom(), this.controller.getContext().getFrameHeader().getMaxVerticalSampling() * 8) - startRow;
            boolean finished = false;
            this.rowsPerBuffer = rowCount;
            // Width of one buffered plane row, which writeStrip uses as the same stride when it
            // reads the planes back.
            int rowStride = BlockMath.roundUp(TypeCast.toInt32(this.controller.getContext().getFrameHeader().getX(), 8),
                    8 * this.controller.getContext().getFrameHeader().getMaxHorizontalSampling());
            int mcuHeight = 8 * this.controller.getContext().getFrameHeader().getMaxVerticalSampling();

            // Each pass of this loop allocates the buffers and decodes all rows; it repeats only
            // after an OutOfMemoryError has halved rowsPerBuffer.
            while (!finished) {
                this.currentRow = 0;

                try {
                    for (int component = 0; component < this.controller.getContext().getFrameHeader().getComponents().length; ++component) {
                        // An allocation failure here is caught by the outer OutOfMemoryError
                        // handler, not by the retry logic around decodeRows.
                        this.componentBuffers[component] = new byte[this.rowsPerBuffer * rowStride * mcuHeight];
                    }

                    int remaining = rowCount;

                    // largest pass size that divides the number of buffered rows
                    int rowsPerPass;
                    for (rowsPerPass = remaining; this.rowsPerBuffer % rowsPerPass != 0; --rowsPerPass) {
                    }

                    // Both handlers subtract firstRow from event row indices, so it must be set
                    // before decodeRows runs.
                    this.firstRow = startRow;
                    int fromRow = startRow;
                    // toRow is inclusive; a pass never runs past the last remaining row. With 5
                    // rows and rowsPerPass 2, the passes cover 2, 2 and then 1 row.
                    int toRow = remaining > rowsPerPass ? fromRow + rowsPerPass - 1 : fromRow + remaining - 1;
                    boolean decoded = false;

                    // These adapters cast the generic event data to the typed arguments and
                    // forward them to the private handlers, which fill and flush the buffers while
                    // decodeRows runs.
                    ActionHandler imageDataHandler = new ActionHandler() {
                        public void handle(Object sender, EncodingController.ImageDataEventArgs args) {
                            JpegEncoder2.this.onImageData(sender, args);
                        }

                        @Override
                        public void invoke(Object sender, EventData args) {
                            handle(sender, (EncodingController.ImageDataEventArgs) args);
                        }
                    };
                    ActionHandler stripHandler = new ActionHandler() {
                        public void handle(Object sender, EncodingController.StripEventArgs args) {
                            JpegEncoder2.this.onStripCompleted(sender, args);
                        }

                        @Override
                        public void invoke(Object sender, EventData args) {
                            handle(sender, (EncodingController.StripEventArgs) args);
                        }
                    };

                    while (!decoded) {
                        boolean retry = false;

                        try {
                            // Handlers are attached for each attempt and detached in the finally
                            // block, so a retry or an escaping error never leaves them registered
                            // twice or after encode ends.
                            this.controller.imageDataReady.add(imageDataHandler);
                            this.controller.stripCompleted.add(stripHandler);

                            do {
                                // totalRows - 1 is passed as the image's last MCU row index.
                                this.controller.decodeRows(fromRow, toRow, this.totalRows - 1, area.copy());
                                remaining -= remaining > rowsPerPass ? rowsPerPass : remaining;
                                fromRow = toRow + 1;
                                toRow = remaining > rowsPerPass ? fromRow + rowsPerPass - 1 : fromRow + remaining - 1;
                            } while (remaining != 0);
                        } catch (OutOfMemoryError e) {
                            // With one row per pass there is nothing left to shrink; rethrowing
                            // reaches the outer catch, which reduces rowsPerBuffer instead.
                            if (rowsPerPass == 1) {
                                throw e;
                            }

                            // start over with smaller passes
                            remaining = rowCount;
                            // The new pass size is one smaller, then lowered further to a divisor
                            // of rowsPerBuffer. For example, with rowsPerBuffer 6, size 6 becomes
                            // 5, then 4, then 3.
                            --rowsPerPass;

                            for (rowsPerPass = MathHelper.max(1, rowsPerPass); this.rowsPerBuffer % rowsPerPass != 0; --rowsPerPass) {
                            }
                            retry = true;
                        } finally {
                            this.controller.imageDataReady.remove(imageDataHandler);
                            this.controller.stripCompleted.remove(stripHandler);
                        }

                        // A retry decodes again from startRow with the buffers already allocated,
                        // so rows decoded before the failure are delivered a second time.
                        if (retry) {
                            fromRow = startRow;
                            toRow = remaining > rowsPerPass ? fromRow + rowsPerPass - 1 : fromRow + remaining - 1;
                        } else {
                            decoded = true;
                        }
                    }

                    finished = true;
                } catch (OutOfMemoryError e) {
                    // Once a single-row buffer also fails, the error reaches the outermost catch
                    // and becomes a FrameworkException.
                    if (this.rowsPerBuffer == 1) {
                        throw e;
                    }

                    // buffer half as many rows and allocate again
                    this.rowsPerBuffer >>= 1;

                    // The old planes are released before the next pass of the outer loop allocates
                    // smaller ones.
                    for (int component = 0; component < this.controller.getContext().getFrameHeader().getComponents().length; ++component) {
                        this.componentBuffers[component] = null;
                    }
                }
            }

        } catch (OutOfMemoryError e) {
            throw new FrameworkException("Cannot allocate image in memory. Image size exceeds memory size", e);
        }
    }

    /**
     * Called for each decoded MCU row. A null data array throws, an empty one is ignored, and
     * otherwise every plane is copied into its slot in the buffer.
     */
    private void onImageData(Object sender, EncodingController.ImageDataEventArgs args) {
        this.currentRow = args.getRowIndex() - this.firstRow + 1;
        if (args.getImageData() == null) {
            throw new ArgumentNullException("e.ImageData");
        } else if (args.getImageData().length == 0) {
        } else {
            // Counts the non-null planes, then copies array entries 0 to count - 1 into the
            // buffers with the same indices.
            int componentCount = 0;
            byte[][] imageData = args.getImageData();

            for (byte[] plane : imageData) {
                if (plane != null) {
                    ++componentCount;
                }
            }

            // The length of plane 0 is taken as the full-resolution length; other components are
            // scaled by their horizontal sampling.
            int length = args.getImageData()[0].length;
            // Equals 1 for the first row of each buffer (rows 1, 5, 9 when rowsPerBuffer is 4) and
            // decides below whether bufferBounds restarts.
            int rowInBuffer = this.currentRow % this.rowsPerBuffer;

            for (int index = 0; index < componentCount; ++index) {
                JpegComponent component = this.controller.getContext().getFrameHeader().getComponents()[index];
                int offset;
                if (this.rowsPerBuffer == 1) {
                    offset = 0;
                } else {
                    // Slot of this row in the buffer. currentRow 1 gives slot 0, and with
                    // rowsPerBuffer 4, row 5 wraps back to slot 0.
                    offset = (this.currentRow - 1) % this.rowsPerBuffer;
                }

                // Plane length 1000 with horizontal sampling 1 and maximum horizontal sampling 2
                // gives 500 bytes per slot.
                offset = offset * length * (component.getHorizontalSampling() & 255) / this.controller.getContext().getFrameHeader().getMaxHorizontalSampling();
                int size = length * (component.getHorizontalSampling() & 255) / this.controller.getContext().getFrameHeader().getMaxHorizontalSampling();
                ArrayHelper.copyBytes(args.getImageData()[index], 0, this.componentBuffers[index], offset, size);
            }

            // With rowsPerBuffer 4, rows 2, 3 and 4 (rowInBuffer 2, 3, 0) extend the height, while
            // rows 1 and 5 start new bounds. With rowsPerBuffer 1 every row starts new bounds.
            if (rowInBuffer != 1 && this.rowsPerBuffer != 1) {
                if (this.bufferBounds.getBottom() < args.getBounds().getBottom()) {
                    this.bufferBounds.setHeight(this.bufferBounds.getHeight() + args.getBounds().getHeight());
                }
            } else {
                this.bufferBounds = new Rectangle2(args.getBounds().getX(), args.getBounds().getY(), args.getBounds().getWidth(), args.getBounds().getHeight());
            }

        }
    }

    /**
     * Fires after each strip. When the buffer is due, this runs the component processors on it and
     * then writes it out.
     */
    private void onStripCompleted(Object sender, EncodingController.StripEventArgs args) {
        this.currentRow = args.getRowIndex() - this.firstRow + 1;
        // The buffer is flushed when it is full or at the last MCU row. With rowsPerBuffer 4 that
        // is after relative rows 4, 8 and so on, and at the image's last row.
        if (this.currentRow % this.rowsPerBuffer == 0 || this.currentRow == this.totalRows - this.firstRow) {
            // Wrapping the planes lets processors and writeStrip replace the plane array;
            // componentBuffers is reread from buffers[0] after each step.
            byte[][][] buffers = new byte[][][]{this.componentBuffers};
            this.processComponents(buffers);
            this.componentBuffers = buffers[0];
            buffers[0] = this.componentBuffers;
            this.writeStrip(buffers, this.bufferBounds.copy());
            this.componentBuffers = buffers[0];
        }

    }

    /**
     * Every component's processor gets the whole wrapper with all planes, in frame-header order.
     */
    private void processComponents(byte[][][] buffers) {
        for (JpegComponent component : this.controller.getContext().getFrameHeader().getComponents()) {
            this.controller.getComponentProcessors().get(component).process(buffers);
        }

    }

    /**
     * The planes are read from the buffer start; the first bounds row maps to buffer row 0, while
     * columns use the absolute left to right range.
     */
    private void writeStrip(byte[][][] buffers, Rectangle2 bounds) {
        int width = TypeCast.toInt32(this.controller.getContext().getFrameHeader().getX(), 8);
        int rowStride = BlockMath.roundUp(width, 8 * this.controller.getContext().getFrameHeader().getMaxHorizontalSampling());
        int componentCount = this.controller.getContext().getFrameHeader().getComponents().length;
        // One byte per component per pixel, for example 16 rows by 10 columns by 3 components
        // gives 480 bytes.
        byte[] pixels = new byte[bounds.getHeight() * bounds.getWidth() * componentCount];
        int position = 0;
        int row = 0;

        // interleave the component planes into one pixel buffer
        for (int rowCount = bounds.getBottom() - bounds.getTop(); row < rowCount; ++row) {
            for (int column = bounds.getLeft(); column < bounds.getRight(); ++column) {
                for (int component = 0; component < componentCount; ++component) {
                    // Source index is row * rowStride + column, matching the per-row stride that
                    // encode used when it sized each plane.
                    pixels[position++] = buffers[0][component][row * rowStride + column];
                }
            }
        }

        if (this.needsConversion) {
            PixelFormat sourceFormat = this.controller.getRawDataSettings().getPixelFormat();
            // For format code 5, the bytes are inverted, converted to CMYK by a RowConverter, then
            // to RGB through ICC profiles, so later steps see an RGB source.
            if (this.controller.getRawDataSettings().getPixelFormat().getPixelFormat() == 5) {
                for (int index = 0; index < pixels.length; ++index) {
                    pixels[index] = (byte) (255 - (pixels[index] & 255));
                }

                byte[] cmyk = new byte[pixels.length];
                (new RowConverter(bounds.getWidth(), bounds.getHeight(), bounds.getWidth() * PixelFormat.createYccK().getChannelCount(),
                        this.controller.getRawDataSettings().getPixelFormat(), bounds.copy(),
                        PixelFormat.createCmyk(), bounds.getWidth() * PixelFormat.createCmyk().getChannelCount())).convert(bounds.copy(), pixels, 0, cmyk, 0);
                // Four source channels become three: 40 CMYK bytes give 30 RGB bytes.
                byte[] rgb = new byte[pixels.length / 4 * 3];
                // Profiles from the parameters are used only when one is set and default profiles
                // are not requested; otherwise the built-in RSWOP CMYK and system RGB profiles
                // apply.
                BinaryStream cmykProfile = this.parameters.getCmykProfile() != null && !this.parameters.isDefaultProfilesUsed()
                        ? this.parameters.getCmykProfile().getStream() : IccProfiles.loadRswopProfile().getStream();
                BinaryStream rgbProfile = this.parameters.getRgbProfile() != null && !this.parameters.isDefaultProfilesUsed()
                        ? this.parameters.getRgbProfile().getStream() : IccProfiles.loadSystemProfile().getStream();
                (new IccColorConverter(bounds.getWidth(), bounds.getHeight(), bounds.getWidth() * PixelFormat.createCmyk().getChannelCount(),
                        PixelFormat.createCmyk(), bounds.copy(),
                        PixelFormat.createRgb24Bpp(), bounds.getWidth() * PixelFormat.createRgb24Bpp().getChannelCount(),
                        new OffsetStream(cmykProfile), new OffsetStream(rgbProfile))).convert(bounds.copy(), cmyk, 0, rgb, 0);
                pixels = rgb;
                sourceFormat = PixelFormat.createRgb24BppAlt();
            } else if (this.controller.getRawDataSettings().getPixelFormat().getPixelFormat() == 4) {
                for (int index = 0; index < pixels.length; ++index) {
                    pixels[index] = (byte) (255 - (pixels[index] & 255));
                }

                BinaryStream cmykProfile = this.parameters.getCmykProfile() != null && !this.parameters.isDefaultProfilesUsed()
                        ? this.parameters.getCmykProfile().getStream() : IccProfiles.loadRswopProfile().getStream();
                BinaryStream rgbProfile = this.parameters.getRgbProfile() != null && !this.parameters.isDefaultProfilesUsed()
                        ? this.parameters.getRgbProfile().getStream() : IccProfiles.loadSystemProfile().getStream();
                byte[] rgb = new byte[pixels.length / 4 * 3];
                (new IccColorConverter(bounds.getWidth(), bounds.getHeight(), bounds.getWidth() * PixelFormat.createCmyk().getChannelCount(),
                        this.controller.getRawDataSettings().getPixelFormat(), bounds.copy(),
                        PixelFormat.createRgb24Bpp(), bounds.getWidth() * PixelFormat.createRgb24Bpp().getChannelCount(),
                        new OffsetStream(cmykProfile), new OffsetStream(rgbProfile))).convert(bounds.copy(), pixels, 0, rgb, 0);
                pixels = rgb;
                sourceFormat = PixelFormat.createRgb24BppAlt();
            }

            // The source stride is precision / 8 bytes per channel, times channels, times width.
            // At 8-bit precision with 3 channels and width 10, that is 30 bytes.
            PixelConverter converter = PixelConverterFactory.createConverter(bounds.getWidth(), bounds.getHeight(),
                    TypeCast.toInt32(this.controller.getContext().getFrameHeader().getPrecision(), 6) / 8 * sourceFormat.getChannelCount() * bounds.getWidth(), null,
                    sourceFormat, bounds.copy(), this.targetSettings.getLayout(),
                    this.targetSettings.getPixelFormat(), this.targetSettings.getPixelFormat().getChannelCount() * bounds.getWidth(),
                    0, null, null, 0);
            // Scales the pixel byte count by the target channel count over the source count. For
            // example, 60 bytes of 3-channel data become 80 bytes for a 4-channel target.
            byte[] converted = new byte[this.targetSettings.getPixelFormat().getChannelCount() * pixels.length / sourceFormat.getChannelCount()];
            converter.convert(bounds.copy(), pixels, 0, converted, 0);
            // The output gets the strip rectangle, its top-left point and its exclusive
            // bottom-right corner.
            this.output.write(bounds.copy(), converted, bounds.toPoint().copy(), new Point2(bounds.getRight(), bounds.getBottom()));
        } else {
            this.output.write(bounds.copy(), pixels, bounds.toPoint().copy(), new Point2(bounds.getRight(), bounds.getBottom()));
        }

    }
}
