/*
 * Decodes a clipped region of a JPEG image as bands of block rows and passes the pixels to a
 * Renderer. finish sizes per-component byte buffers to hold blockRows bands, subscribes handlers
 * to the decoder's tile events, and drives encodeRows in steps. onTileData copies each band into
 * its slot in the buffers and grows the visible rectangle. onTileFinished flushes once the buffers
 * are full or the last band is reached: component filters run, then emitRegion interleaves the
 * components, converts colour if needed and renders. An OutOfMemoryError first shrinks the step
 * size, then halves blockRows, and is finally rethrown as a JpegException.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.shaded.vendor.imaging.core.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.buffers.ColorModel;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.buffers.ColorSpace;
import com.belvovio.parser.internal.buffers.IccProfiles;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.cmyk.CmykIccConverter;
import com.belvovio.parser.internal.c.a.i.t.cmyk.PixelConverter;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.cmyk.PixelConverterFactory;
import com.belvovio.parser.internal.c.a.i.t.cmyk.YcckToCmykConverter;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Flushable;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.encoder.JpegEncoder;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.errors.JpegException;
import com.belvovio.parser.internal.c.a.i.t.marker.DecoderLimits;
import com.belvovio.parser.internal.c.a.i.t.marker.IntMath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.TypedHandler;
import com.belvovio.parser.internal.io2.Stream;

class TiledImageLoader implements Flushable {
    /**
     * True only when a colour space was given and its colour type differs from the decoder's.
     */
    private final boolean needsColorConvert;
    private final ColorSpace targetColor;
    private final JpegEncoder decoder;
    private final Renderer imageSink;
    private final JpegImage options;
    private int currentRow = 0;
    /**
     * One buffer per frame component, indexed like the frame's component array.
     */
    private byte[][] buffers = new byte[DecoderLimits.maxTables][];
    /**
     * Number of bands held before a flush; halved after each OutOfMemoryError.
     */
    private int blockRows = 1;
    private int totalRows = 0;
    private int startRow = 0;
    private Rectangle2 visibleRect = new Rectangle2();

    public TiledImageLoader(JpegEncoder decoder, Renderer imageSink, ColorSpace color,
                            JpegImage options) {
        this.decoder = decoder;
        this.imageSink = imageSink;
        this.options = options;
        ColorSpace colorSpace = color;
        if (colorSpace == null) {
            colorSpace = this.decoder.getColorSpace();
        }

        this.targetColor = colorSpace;
        // When no colour space is passed, targetColor falls back to the decoder's own and no
        // conversion is done.
        this.needsColorConvert = color != null
                && this.decoder.getColorSpace().getColorModel()
                .getColorType() != color.getColorModel().getColorType();
    }

    @Override
    public void finish(Rectangle2 clippingRect) {
        this.decoder.getImage().getBuffer().lock();
        try {
            Rectangle2 clipRect = new Rectangle2(clippingRect.getX(), clippingRect.getY(), clippingRect.getWidth(),
                    clippingRect.getHeight());
            this.decoder.encodeRegion(this.decoder.getImage().getBuffer(), clipRect.getBounds(), -1, -1, -1, false);
            this.decoder.complete();

            // Builds a rectangle whose width and height are the clamped max-vertical and
            // restart-interval values and intersects it with the clipping rectangle; the later row
            // arithmetic uses clippingRect.
            Rectangle2.intersect(
                    new Rectangle2(0, 0, TypeHelper.clampBits(this.decoder.getImage().getFrameHeader().getMaxVertical(), 8),
                            TypeHelper.clampBits(this.decoder.getImage().getFrameHeader().getRestartInterval(), 8)),
                    clippingRect.getBounds()).assignFrom(clippingRect);

            // A band is eight times the max horizontal value in pixels; with a value of 2 a band
            // is 16 pixels, so a clip starting at y = 40 begins in band 2.
            int firstRow = clippingRect.getOffset().getY()
                    / (this.decoder.getImage().getFrameHeader().getMaxHorizontal() * 8);
            // Counts the bands covering the whole height, rounded up; a height of 100 with
            // 16-pixel bands gives 7.
            this.totalRows = IntMath.divideCeil(
                    TypeHelper.clampBits(this.decoder.getImage().getFrameHeader().getRestartInterval(), 8),
                    this.decoder.getImage().getFrameHeader().getMaxHorizontal() * 8);
            // Counts the bands the clip touches, including the partial first band: y = 40 and
            // height 20 give ceil((8 + 20) / 16) = 2.
            int rowCount = IntMath.divideCeil(clippingRect.getOffset().getY()
                    % (this.decoder.getImage().getFrameHeader().getMaxHorizontal() * 8) + clippingRect.getHeight(),
                    this.decoder.getImage().getFrameHeader().getMaxHorizontal() * 8);
            boolean isSuccess = false;
            this.blockRows = rowCount;
            // Row stride of a band buffer; emitRegion computes its stride from the same alignUp
            // call without clampBits, so the two must agree.
            int blockWidth = IntMath.alignUp(
                    TypeHelper.clampBits(this.decoder.getImage().getFrameHeader().getMaxVertical(), 8),
                    8 * this.decoder.getImage().getFrameHeader().getWidth());
            int blockHeight = 8 * this.decoder.getImage().getFrameHeader().getMaxHorizontal();
            // On running out of memory the buffered block count is halved and loading starts over
            while (!isSuccess) {
                this.currentRow = 0;
                try {
                    for (int i = 0; i < this.decoder.getImage().getFrameHeader().getComponents().length; ++i) {
                        // Every component gets a full-size buffer whatever its sampling factor.
                        this.buffers[i] = new byte[this.blockRows * blockWidth * blockHeight];
                    }
                    int iterationSize = rowCount;
                    int bestIterationSize;
                    // Largest step that divides the buffered block count
                    for (bestIterationSize = iterationSize; this.blockRows % bestIterationSize != 0; --bestIterationSize) {
                    }
                    this.startRow = firstRow;
                    int startRowIndex = firstRow;
                    // Band indices are inclusive, so a step of n covers startRowIndex to
                    // startRowIndex + n - 1.
                    int endRowIndex = iterationSize > bestIterationSize ? startRowIndex + bestIterationSize - 1
                            : startRowIndex + iterationSize - 1;
                    boolean step = false;
                    TypedHandler dataAction = new TypedHandler<JpegEncoder.TileData>() {
                        @Override
                        public void invoke(Object sender, JpegEncoder.TileData arg) {
                            TiledImageLoader.this.onTileData(sender, arg);
                        }
                    };
                    TypedHandler finishedAction = new TypedHandler<JpegEncoder.TileFinished>() {
                        @Override
                        public void invoke(Object sender, JpegEncoder.TileFinished arg) {
                            TiledImageLoader.this.onTileFinished(sender, arg);
                        }
                    };
                    while (!step) {
                        try {
                            // Handlers are subscribed for each attempt and removed in the finally
                            // block, so a retry does not leave a second pair attached.
                            this.decoder.tileDataEvent.subscribe(dataAction);
                            this.decoder.tileFinishedEvent.subscribe(finishedAction);
                            do {
                                // Decodes bands startRowIndex to endRowIndex; the handlers run
                                // during this call and update the shared buffers.
                                this.decoder.encodeRows(startRowIndex, endRowIndex, this.totalRows - 1, clippingRect.getBounds());
                                // Consumes one step, or the remainder at the end: rowCount 5 with
                                // step 2 decodes 2, 2, then 1 band.
                                iterationSize -= iterationSize > bestIterationSize ? bestIterationSize : iterationSize;
                                startRowIndex = endRowIndex + 1;
                                endRowIndex = iterationSize > bestIterationSize ? startRowIndex + bestIterationSize - 1
                                        : startRowIndex + iterationSize - 1;
                            } while (iterationSize != 0);
                            step = true;
                        } catch (OutOfMemoryError ex) {
                            // At step 1 the error is rethrown; the outer catch then halves
                            // blockRows, and the whole load starts again.
                            if (bestIterationSize == 1) throw ex;
                            iterationSize = rowCount;
                            // Moves to the next smaller divisor of blockRows and restarts from the
                            // first band, since a partial pass's buffer contents cannot be reused.
                            bestIterationSize--;
                            for (bestIterationSize = MathHelper.max(1, bestIterationSize);
                                 this.blockRows % bestIterationSize != 0; --bestIterationSize) {
                            }
                            startRowIndex = firstRow;
                            endRowIndex = iterationSize > bestIterationSize ? startRowIndex + bestIterationSize - 1
                                    : startRowIndex + iterationSize - 1;
                        } finally {
                            this.decoder.tileDataEvent.unsubscribe(dataAction);
                            this.decoder.tileFinishedEvent.unsubscribe(finishedAction);
                        }
                    }
                    isSuccess = true;
                } catch (OutOfMemoryError ex) {
                    // With one band left to buffer, nothing can shrink further, so the error
                    // reaches the outer catch and becomes a JpegException.
                    if (this.blockRows == 1) throw ex;
                    this.blockRows >>= 1;
                    for (int i = 0; i < this.decoder.getImage().getFrameHeader().getComponents().length; ++i) {
                        // Drops the old buffers before the next pass reallocates smaller ones.
                        this.buffers[i] = null;
                    }
                }
            }
        } catch (OutOfMemoryError ex) {
            throw new JpegException("Cannot allocate image in memory. Image size exceeds memory size", ex);
        }
    }

    private void onTileData(Object sender, JpegEncoder.TileData arg) {
        // Band numbers are 1-based relative to the first decoded band: index 5 with startRow 3
        // gives 3.
        this.currentRow = arg.getIndex() - this.startRow + 1;
        if (arg.getData() == null) {
            throw new ArgumentNullException("e.ImageData");
        }
        if (arg.getData().length == 0) {
            return;
        }
        // Counts the non-null component arrays, and the copy loop uses that many leading
        // components.
        int componentCount = 0;
        for (byte[] data : arg.getData()) {
            if (data == null) continue;
            ++componentCount;
        }
        int srcRowSize = arg.getData()[0].length;
        int currentBlockIndex = this.currentRow % this.blockRows;
        for (int component = 0; component < componentCount; ++component) {
            FrameComponent comp = this.decoder.getImage().getFrameHeader().getComponents()[component];
            // Slot (currentRow - 1) % blockRows times the row size, scaled by the component's
            // horizontal sampling over the maximum: a 1024-byte row, sampling 1 of 2, slot 1 gives
            // offset 512 and length 512.
            int offset = (this.blockRows == 1 ? 0 : (this.currentRow - 1) % this.blockRows) * srcRowSize
                    * (comp.getHorizontalSampling() & 255) / this.decoder.getImage().getFrameHeader().getMaxHorizontal();
            int len = srcRowSize * (comp.getHorizontalSampling() & 255)
                    / this.decoder.getImage().getFrameHeader().getMaxHorizontal();
            ArrayCopier.copy(arg.getData()[component], 0, this.buffers[component], offset, len);
        }
        Rectangle2 arrangedRegion = arg.getRegion();
        // The first band of a buffered group (currentRow % blockRows == 1), or every band when
        // blockRows is 1, resets the visible rectangle; later bands only add height when they
        // reach lower.
        if (currentBlockIndex == 1 || this.blockRows == 1) {
            this.visibleRect = new Rectangle2(arrangedRegion.getX(),
                    arrangedRegion.getY(), arrangedRegion.getWidth(), arrangedRegion.getHeight());
        } else if (this.visibleRect.getBottom() < arrangedRegion.getBottom()) {
            this.visibleRect.setHeight(this.visibleRect.getHeight() + arrangedRegion.getHeight());
        }
    }

    private void onTileFinished(Object sender, JpegEncoder.TileFinished arg) {
        this.currentRow = arg.getIndex() - this.startRow + 1;
        // Flushes when the group of blockRows bands is full or the last band of the image is
        // reached; with blockRows 4 that is after bands 4, 8, and so on.
        if (this.currentRow % this.blockRows == 0 || this.currentRow == this.totalRows - this.startRow) {
            // The buffers are wrapped in an outer array so filters can replace them, and the
            // result is read back afterwards.
            byte[][][] tiles = new byte[][][]{this.buffers};
            this.applyToComponents(tiles);
            this.emitRegion(tiles, this.visibleRect.getBounds());
            this.buffers = tiles[0];
        }
    }

    private void applyToComponents(byte[][][] tiles) {
        for (FrameComponent frameComponent : this.decoder.getImage().getFrameHeader().getComponents()) {
            this.decoder.getComponentFilters().forComponent(frameComponent).applyFilter(tiles);
        }
    }

    /**
     * Interleaves the buffered components pixel by pixel into one array, then renders it directly
     * or after colour conversion to targetColor.
     */
    private void emitRegion(byte[][][] tiles, Rectangle2 iRect) {
        FrameHeader frameHeader = this.decoder.getImage().getFrameHeader();
        int maxVertical = frameHeader.getMaxVertical();
        int fw = IntMath.alignUp(maxVertical, 8 * frameHeader.getWidth());
        int componentCount = frameHeader.getComponents().length;
        byte[] buf = new byte[iRect.getHeight() * iRect.getWidth() * componentCount];
        int y1 = 0;
        int bufI = 0;
        // Rows run from 0 because the buffers hold only the current group of bands, while columns
        // start at the rectangle's left edge.
        int y2 = iRect.getBottom() - iRect.getTop();
        int x2 = iRect.getRight();
        for (int y = y1; y < y2; ++y) {
            for (int x = iRect.getLeft(); x < x2; ++x) {
                for (int componentIndex = 0; componentIndex < componentCount; ++componentIndex) {
                    buf[bufI++] = tiles[0][componentIndex][y * fw + x];
                }
            }
        }
        if (this.needsColorConvert) {
            ColorModel mode = this.decoder.getColorSpace().getColorModel();
            ColorModel targetMode = mode;
            // For colour type 5 the bytes are inverted, turned into CMYK by YcckToCmykConverter,
            // then into three channels by CmykIccConverter.
            if (mode.getColorType() == 5) {
                for (int j = 0; j < buf.length; ++j) {
                    buf[j] = (byte) (255 - (buf[j] & 255));
                }
                byte[] cmykBuf = new byte[buf.length];
                new YcckToCmykConverter(iRect.getWidth(), iRect.getHeight(),
                        iRect.getWidth() * ColorModel.ycck().getChannelCount(), mode, iRect.getBounds(),
                        ColorModel.cmyk(), iRect.getWidth() * ColorModel.cmyk().getChannelCount())
                        .convert(iRect.getBounds(), buf, 0, cmykBuf, 0);
                // Four channels in and three out, so 100 bytes of input need 75 bytes of output.
                byte[] rgb = new byte[buf.length / 4 * 3];
                // The options' preview profile is the source profile when present and isFlag is
                // false, otherwise the profile from loadRswopProfile; the target profile is the
                // thumbnail profile or the system profile, chosen the same way.
                Stream cmykStream = this.options.getPreview() != null && !this.options.isFlag()
                        ? this.options.getPreview()
                        .toStream()
                        : IccProfiles.loadRswopProfile().toStream();
                Stream targetStream = this.options.getThumbnail() != null
                        && !this.options.isFlag()
                        ? this.options.getThumbnail().toStream()
                        : IccProfiles.loadSystemProfile().toStream();
                new CmykIccConverter(iRect.getWidth(), iRect.getHeight(),
                        iRect.getWidth() * ColorModel.cmyk().getChannelCount(), mode, iRect.getBounds(),
                        ColorModel.rgb24Bpp(), iRect.getWidth() * ColorModel.rgb24Bpp().getChannelCount(),
                        new OffsetStream(cmykStream), new OffsetStream(targetStream)).convert(iRect.getBounds(), cmykBuf, 0, rgb,
                        0);
                buf = rgb;
                targetMode = ColorModel.rgb24BppAlt();
            } else if (mode.getColorType() == 4) {
                for (int j = 0; j < buf.length; ++j) {
                    buf[j] = (byte) (255 - (buf[j] & 255));
                }
                Stream cmykStream = this.options.getPreview() != null && !this.options.isFlag()
                        ? this.options.getPreview()
                        .toStream()
                        : IccProfiles.loadRswopProfile().toStream();
                Stream targetStream = this.options.getThumbnail() != null
                        && !this.options.isFlag()
                        ? this.options.getThumbnail().toStream()
                        : IccProfiles.loadSystemProfile().toStream();
                byte[] rgb = new byte[buf.length / 4 * 3];
                new CmykIccConverter(iRect.getWidth(), iRect.getHeight(),
                        iRect.getWidth() * ColorModel.cmyk().getChannelCount(), mode, iRect.getBounds(),
                        ColorModel.rgb24Bpp(), iRect.getWidth() * ColorModel.rgb24Bpp().getChannelCount(),
                        new OffsetStream(cmykStream), new OffsetStream(targetStream)).convert(iRect.getBounds(), buf, 0, rgb, 0);
                buf = rgb;
                targetMode = ColorModel.rgb24BppAlt();
            }
            // Builds a converter from targetMode, which is the decoder's model or the
            // three-channel model after a CMYK step, to the target colour model; the source stride
            // is precision / 8 bytes per channel per pixel.
            PixelConverter c = PixelConverterFactory.create(iRect.getWidth(), iRect.getHeight(),
                    (frameHeader.getPrecision() & 255) / 8 * targetMode.getChannelCount() * iRect.getWidth(),
                    null,
                    targetMode,
                    iRect, this.targetColor.getProfile(), this.targetColor.getColorModel(),
                    this.targetColor.getColorModel().getChannelCount() * iRect.getWidth(), 0, null, null,
                    0);
            // Scales the byte count by the channel ratio: 300 bytes of three-channel data become
            // 400 bytes for four channels.
            byte[] tgtBuf = new byte[this.targetColor.getColorModel().getChannelCount()
                    * buf.length
                    / targetMode.getChannelCount()];
            c.convert(iRect.getBounds(), buf, 0, tgtBuf, 0);
            // The sink gets the rectangle, the pixel bytes, the top-left offset and the
            // bottom-right point.
            this.imageSink.render(iRect.getBounds(), tgtBuf, iRect.getOffset(),
                    new Point2(x2, iRect.getBottom()));
        } else {
            this.imageSink.render(iRect.getBounds(), buf, iRect.getOffset(),
                    new Point2(x2, iRect.getBottom()));
        }
    }
}
