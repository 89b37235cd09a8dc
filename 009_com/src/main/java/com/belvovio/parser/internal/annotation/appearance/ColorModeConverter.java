/*
 * Converts a PSD layer's channel planes into pixels for the requested rectangles.
 * ColorModeConverter implements FrameSettings and gives each decode request to
 * PartialProcessing.process, wrapped in one of two RectangleConsumer classes. ScanlineConverter
 * reads every layer channel, keyed by channel id, while holding the layer's lock object. It
 * switches on the header's color mode and writes packed ARGB ints to a PixelSink. PlanarTileWriter
 * accepts only color mode 4: it interleaves the four CMYK planes, plus an optional alpha plane
 * with id -1, into bytes for a ByteRowCallback. CMYK layers whose document has a CMYK profile go
 * through convertPlanes, which runs an ICC colour transform into RGB.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.imaging.engine.core.errors.imageformats.ImageFormatException;
import com.belvovio.parser.internal.imaging.engine.core.tools.colorconversion.ActionType;
import com.belvovio.parser.internal.imaging.engine.core.tools.colorconversion.ColorTransform;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;
import com.belvovio.parser.internal.c.a.i.t.layout.PsdImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.imaging.engine.core.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.engine.core.tools.planes.PlaneCropper;
import com.belvovio.parser.internal.imaging.engine.core.tools.collections.ObjectList;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.psd.layers.PsdHeader;

/// <summary>
/// Class to convert PSD layers.
/// </summary>
public class ColorModeConverter implements FrameSettings {
    /**
     * Layer whose channel planes, size, bounds and lock object are read by both consumers; each
     * decode call passes it to a new consumer.
     */
    private PsdLayer source;
    /**
     * Handed to ScanlineConverter as its palette, where it supplies the colour levels for indexed
     * (mode 2) layers.
     */
    private final IBrushCollection colorTable;
    /**
     * Header whose color mode and bit depth choose the conversion path; isCmyk tolerates null, but
     * both decode paths call getColorMode on it directly.
     */
    private final PsdHeader colorModeInfo;
    /**
     * Created once per converter, and the same instance is returned on every call; decodeRowsTo
     * writes into whichever buffer its caller passes, which need not be this one.
     */
    private final RawDataSettings resultBuffer = new RawDataSettings();

    /// <summary>
    /// Initializes a new instance of the <see cref="ColorModeConverter"/> class.
    /// </summary>
    /// <param name="source">The source.</param>
    /// <param name="colorTable">The color table.</param>
    /// <param name="colorModeInfo">The color mode information.</param>
    public ColorModeConverter(PsdLayer source, IBrushCollection colorTable, PsdHeader colorModeInfo) {
        this.source = source;
        this.colorTable = colorTable;
        this.colorModeInfo = colorModeInfo;
    }

    /// <summary>
    /// Gets a value indicating whether this <see cref="ColorModeConverter"/> is CMYK.
    /// </summary>
    /// <value>
    /// <c>true</c> if CMYK; otherwise, <c>false</c>.
    /// </value>
    @Override
    public boolean isCmyk() {
        // Mode 4 is the value that the ScanlineConverter switch labels CMYK, and it is the only
        // mode PlanarTileWriter accepts.
        return this.colorModeInfo != null && (this.colorModeInfo.getColorMode() == 4);
    }

    @Override
    public RawDataSettings getResultBuffer() {
        return resultBuffer;
    }

    /// <summary>
    /// Converts the pixel data from the source profile to the target profile.
    /// </summary>
    public static void convertPlanes(
            Rectangle2 rect,
            byte[] src,
            byte[] dst,
            StreamSource cmykProfile,
            StreamSource rgbProfile,
            PixelFormat srcFormat,
            PixelFormat dstFormat,
            Object tag,
            PsdHeader header) {
        // src must hold rect.width × rect.height interleaved pixels in srcFormat, and dst must
        // have room for the same count in dstFormat; for a 10×2 rect from four-channel CMYK to
        // three-channel RGB that is 80 bytes in and 60 bytes out.
        convertPlanesTiled(
                rect,
                src,
                dst,
                cmykProfile,
                rgbProfile,
                srcFormat,
                dstFormat,
                tag,
                header,
                0);
    }

    private static void convertPlanesTiled(
            Rectangle2 rect,
            byte[] src,
            byte[] dst,
            StreamSource cmykProfile,
            StreamSource rgbProfile,
            PixelFormat srcFormat,
            PixelFormat dstFormat,
            Object tag,
            PsdHeader header,
            int index) {
        // A new ActionType is set up and bound on every call, so profile streams are opened and
        // released once per converted rectangle.
        ActionType action = new ActionType();
        // Row strides are width times channel count, so both buffers are read as tightly packed
        // rows of one byte per channel: for a 10-pixel-wide rect and a four-channel format, each
        // row is 40 bytes.
        action.setup(
                rect.getWidth(),
                rect.getHeight(),
                rect.getWidth() * srcFormat.getChannelCount(),
                null,
                srcFormat,
                rect,
                null,
                dstFormat,
                rect.getWidth() * dstFormat.getChannelCount(),
                0,
                null,
                null,
                0,
                tag);
        // The CMYK profile is required here; the callers in this file reach this method only after
        // checking that the image's CMYK profile is non-null.
        OffsetStream stream1 = rewindStream(cmykProfile.getStream());
        // When the document has no RGB profile, a loaded sRGB v4 profile is used as the target
        // instead.
        OffsetStream x = rgbProfile != null
                ? rewindStream(rgbProfile.getStream())
                : IccProfiles.loadSrgbV4Profile().getPaint();

        // The finally block gives both streams back to SynchronizedStreamRegistry even when bind
        // or execute throws.
        try {
            action.bind(stream1, x, false, true);
            action.execute(rect, src, 0, dst, 0);
        } finally {
            SynchronizedStreamRegistry.releaseStream(stream1);
            SynchronizedStreamRegistry.releaseStream(x);
        }

    }

    /// <summary>
    /// Decodes rows.
    /// </summary>
    /// <param name="rect">The rectangle.</param>
    /// <param name="sink">The sink.</param>
    @Override
    public void decodeRows(Rectangle2 rect, PixelSink sink) {
        // A new consumer is built per call from a copy of rect; each rectangle PartialProcessing
        // hands to accept is clipped against that copy before any plane is read.
        PartialProcessing.process(
                rect,
                new ScanlineConverter(this.source, this.colorTable, this.colorModeInfo, rect, sink, rect));
    }

    /// <summary>
    /// Decodes the rows to.
    /// </summary>
    /// <param name="rect">The rect.</param>
    /// <param name="resultBuffer1">The result buffer.</param>
    /// <param name="rowSink">The row sink.</param>
    /// <exception cref="ImageFormatException">Unknown color mode detected</exception>
    @Override
    public void decodeRowsTo(Rectangle2 rect, RawDataSettings resultBuffer1, ByteRowCallback rowSink) {
        // The constructor sets the row length on the caller's buffer at once; the pixel format is
        // set only when accept reaches writeChannels.
        PartialProcessing.process(rect, new PlanarTileWriter(this.source, this.colorTable, this.colorModeInfo, rect, rowSink, rect, resultBuffer1));
    }

    /**
     * Rewinds to position 0 before wrapping, because the profile's stream may already have been
     * read by an earlier conversion.
     */
    private static OffsetStream rewindStream(Stream stream) {
        stream.setPosition(0L);
        return new OffsetStream(stream);
    }

    /**
     * Writes CMYK layer data as interleaved bytes, one tile at a time, to a ByteRowCallback; any
     * color mode other than 4 throws ImageFormatException.
     */
    static class PlanarTileWriter implements RectangleConsumer {

        private final ByteRowCallback rowSink;
        private final PsdLayer source;
        private final PsdHeader colorModeInfo;
        /**
         * Private copy of the requested rectangle, so later changes to the caller's Rectangle2
         * cannot change the clipping.
         */
        private final Rectangle2 sourceRect = new Rectangle2();
        private final RawDataSettings outputBuffer;

        public PlanarTileWriter(PsdLayer source, IBrushCollection colorTable, PsdHeader colorModeInfo, Rectangle2 rect, ByteRowCallback rowSink, Rectangle2 bounds, RawDataSettings resultBuffer1) {
            this.source = source;
            rect.copyTo(this.sourceRect);
            this.rowSink = rowSink;
            this.colorModeInfo = colorModeInfo;
            this.outputBuffer = resultBuffer1;
            // Row bytes are the layer's channel count, read as an unsigned 16-bit value, times the
            // requested width: five channels over 100 pixels gives 500.
            resultBuffer1.setRowBytes((source.getChannelCount() & 0xFFFF) * this.sourceRect.getWidth());
        }

        /// <summary>
        /// Accepts the specified rect.
        /// </summary>
        /// <param name="rect">The rect.</param>
        @Override
        public void accept(Rectangle2 rect) {
            // Tiles that do not overlap the requested rectangle are dropped without touching the
            // planes or the sink.
            final Rectangle2 clipped = Rectangle2.intersect(this.sourceRect, rect);
            if (clipped.isEmpty()) {
                return;
            }

            // Reading the planes under the layer's lock object serializes this consumer with any
            // other code that locks on the same layer.
            synchronized (this.source.getLockObject()) {
                switch (this.colorModeInfo.getColorMode()) {
                    case 4:
                        this.writeChannels(clipped, this.source.getChannels());
                        break;
                    default:
                        throw new ImageFormatException("Unknown color mode detected");
                }
            }
        }

        /// <summary>
        /// Writes the channels.
        /// </summary>
        /// <param name="rect">The rect for decoding.</param>
        /// <param name="channels">The channels.</param>
        private void writeChannels(Rectangle2 rect, PsdSection[] channels) {
            // A layer with no channels writes nothing: the sink is not called and the buffer's
            // pixel format is left unchanged.
            if (channels.length == 0) {
                return;
            }

            byte[] cyan = null;
            byte[] magenta = null;
            byte[] yellow = null;
            byte[] keyBlack = null;
            byte[] alphaBlack = null;
            boolean hasAlphaPlane = false;
            // Ids 0 to 3 are cyan, magenta, yellow and black, and -1 is alpha; other ids are
            // skipped, and a repeated id keeps the last plane seen.
            for (PsdSection c : channels) {
                switch (c.getKey()) {
                    case 0:
                        cyan = c.getTrailer();
                        break;
                    case 1:
                        magenta = c.getTrailer();
                        break;
                    case 2:
                        yellow = c.getTrailer();
                        break;
                    case 3:
                        keyBlack = c.getTrailer();
                        break;
                    case -1:
                        alphaBlack = c.getTrailer();
                        hasAlphaPlane = true;
                        break;
                    default:
                        break;
                }
            }

            // The pixel format is set before the completeness check below, so the output buffer's
            // format changes even when that check then throws.
            outputBuffer.setPixelFormat(hasAlphaPlane
                    ? PixelFormat.getCmyk5Channel()
                    : PixelFormat.getCmyk32());
            // All four colour planes are required, and the alpha plane is required whenever an id
            // -1 channel was listed.
            if (cyan == null || magenta == null || yellow == null || keyBlack == null || (hasAlphaPlane && alphaBlack == null)) {
                throw new ArgumentNullException2("Information about colors is not enough");
            }

            // The buffer is sized by the bytes written per pixel: four, or five with alpha. Bytes
            // that are never written stay zero.
            int pixelSize = hasAlphaPlane ? 5 : 4;
            // Example: a 3×2 rect with alpha needs 5 × 3 × 2 = 30 bytes.
            byte[] colorData = new byte[(pixelSize * rect.getWidth() * rect.getHeight())];

            // Height and width are cut to what remains of the layer past the rect's top-left. With
            // layer width 100 and a rect at left 90 of width 20, only 10 columns are copied.
            int height = MathHelper.min(rect.getHeight(), this.source.getHeight() - rect.getTop());
            int width = MathHelper.min(rect.getWidth(), this.source.getWidth() - rect.getLeft());

            int destIndex = 0;
            int sourceIndex = 0;

            // Bytes to skip at the end of each row so the next row starts at a full rect-width
            // boundary; in the example above, 10 missing pixels × 4 bytes leaves 40 zero bytes per
            // row.
            int padding = (rect.getWidth() - width) * pixelSize;

            for (int currentHeight = 0; currentHeight < height; currentHeight++) {
                // Planes hold one byte per pixel, in rows as wide as the layer, so a row starts at
                // (top + row) × layer width + left.
                sourceIndex = (rect.getTop() + currentHeight) * this.source.getWidth() + rect.getLeft();
                for (int currentWidth = 0; currentWidth < width; currentWidth++) {
                    colorData[destIndex++] = cyan[sourceIndex];
                    colorData[destIndex++] = magenta[sourceIndex];
                    colorData[destIndex++] = yellow[sourceIndex];
                    colorData[destIndex++] = keyBlack[sourceIndex];

                    if (hasAlphaPlane) {
                        colorData[destIndex++] = alphaBlack[sourceIndex];
                    }

                    // The source index advances one sample per copied pixel; each row starts at
                    // the rect's offset in the layer planes.
                    sourceIndex++;
                }

                destIndex += padding;
            }

            // The whole rect-sized buffer is sent, including the zero padding; the end point
            // passed is the rect's right and bottom.
            this.rowSink.write(rect, colorData, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        }
    }

    /**
     * Builds packed ARGB ints (alpha in the top byte) for each requested tile, using the per-mode
     * fill methods below.
     */
    private static class ScanlineConverter implements RectangleConsumer {
        private final PixelSink sink;
        private final PsdLayer source;
        private final IBrushCollection palette;
        private final PsdHeader colorModeInfo;
        private final Rectangle2 sourceRect = new Rectangle2();

        ScanlineConverter(PsdLayer source, IBrushCollection palette, PsdHeader colorModeInfo,
                          Rectangle2 rect, PixelSink sink, Rectangle2 bounds) {
            this.source = source;
            rect.copyTo(this.sourceRect);
            this.sink = sink;
            this.palette = palette;
            this.colorModeInfo = colorModeInfo;
        }

        @Override
        public void accept(Rectangle2 rect) {
            // Only the part of the tile inside the requested rectangle is converted; an empty
            // overlap returns without writing.
            Rectangle2 intersect = Rectangle2.intersect(this.sourceRect, rect);
            if (intersect.isEmpty()) {
                return;
            }

            // One int per pixel of the intersection, row by row; each fill method writes index y ×
            // width + x.
            final int[] result = new int[intersect.getWidth() * intersect.getHeight()];

            // argb
            synchronized (this.source.getLockObject()) {
                // Maps channel id to plane bytes, so alpha (-1) and colour channels are looked up
                // by id rather than by list position; a repeated id keeps the last plane.
                ObjectList<byte[]> channels = new ObjectList<byte[]>();

                for (PsdSection channel : this.source.getChannels()) {
                    channels.put(channel.getKey(), channel.getTrailer());
                }

                // Whether the layer has an alpha plane (id -1); when it does not, fills use opaque
                // alpha 0xFF000000, written as -16777216.
                boolean flag = channels.containsKey(-1);

                switch (this.colorModeInfo.getColorMode()) {
                    case 1: // Gray
                    case 8: // Duotone
                        fillProfiledArgb(intersect, result, channels);
                        break;
                    case 2: // Indexed
                        fillPaletteArgb(intersect, channels, result);
                        break;
                    case 3: // RGB
                        // RGB at depth 16 has its own reader; every other depth goes to
                        // fill8BitArgb, which has a separate branch for depth 32.
                        if (this.colorModeInfo.getDepth() == 16) {
                            fill16BitArgb(intersect, channels, flag, result);
                        } else {
                            fill8BitArgb(intersect, channels, flag, result);
                        }

                        break;
                    case 4: // CMYK
                        fillCmykArgb(intersect, channels, flag, result);
                        break;
                    case 7: // Multichannel
                        fillInvertedArgb(intersect, channels, flag, result);
                        break;
                    case 9: // Lab
                        fillLabArgb(intersect, channels, result);
                        break;
                    default:
                        throw new ImageFormatException("Unknown color mode detected");
                }

                // The sink is written while the layer lock is still held, so filling the pixels
                // and writing them happen as one step.
                this.sink.write(intersect, result, intersect.getLocation(), new Point2(intersect.getRight(), intersect.getBottom()));
            }
        }

        /**
         * The sample size comes from PascalString.getBytesPerSample for the header depth, or 1
         * when the depth is 0; the loop runs only for depth 16, the only depth it is called with.
         */
        private void fill16BitArgb(Rectangle2 rect, ObjectList<byte[]> channels, boolean hasAlphaChannel, int[] result) {
            int dataSize = (this.colorModeInfo.getDepth() != 0 ? PascalString.getBytesPerSample(this.colorModeInfo.getDepth()) : 1);
            if (this.colorModeInfo.getDepth() == 16) {
                for (int y = 0; y < rect.getHeight(); y++) {
                    int resultIndex = y * rect.getWidth();
                    // Byte offset of the row start: the row number times the layer width times the
                    // sample size.
                    int srcIndex = (rect.getTop() + y) * this.source.getWidth() * dataSize;
                    for (int x = 0; x < rect.getWidth(); x++) {
                        int planeIndex = srcIndex + ((rect.getLeft() + x) * dataSize);

                        byte red = read16BitSample(channels.get(0), planeIndex);
                        byte green = read16BitSample(channels.get(1), planeIndex);
                        byte blue = read16BitSample(channels.get(2), planeIndex);
                        // -1 as a byte is 0xFF, so pixels without an alpha plane are opaque.
                        byte alpha = -1;
                        if (hasAlphaChannel) {
                            alpha = read16BitSample(channels.get(-1), planeIndex);
                        }

                        // Each component is masked to 0–255 before shifting, so sign extension of
                        // the byte does not spill into higher components.
                        result[resultIndex++] = ((alpha & 255) << 24) | ((red & 255) << 16) | ((green & 255) << 8) | (blue & 255);
                    }
                }
            }
        }

        /**
         * Reads red, green and blue from channels 0, 1 and 2, plus alpha from -1 if present. Depth
         * 32 treats each sample as a 4-byte float; other depths read one byte at the sample's
         * start offset.
         */
        private void fill8BitArgb(Rectangle2 rect, ObjectList<byte[]> channels, boolean hasAlphaChannel, int[] result) {
            int dataSize = (this.colorModeInfo.getDepth() != 0 ? PascalString.getBytesPerSample(this.colorModeInfo.getDepth()) : 1);
            int height = rect.getHeight();
            int width = rect.getWidth();
            int top = rect.getTop();
            int matrixWidth = this.source.getWidth();
            byte[] channel = channels.get(0);
            byte[] data = channels.get(1);
            byte[] item1 = channels.get(2);
            byte[] alpha = hasAlphaChannel ? channels.get(-1) : null;
            int left = rect.getLeft();

            // Float samples go through linearizeSample, which needs four bytes starting at col;
            // col advances by dataSize per pixel.
            if (this.colorModeInfo.getDepth() == 32) {
                for (int i = 0; i < height; i++) {
                    int index = i * width;
                    int srcIndex = (top + i) * matrixWidth * dataSize;
                    for (int j = 0; j < width; j++) {
                        int col = srcIndex + ((left + j) * dataSize);
                        int intensity = (linearizeSample(channel, col) & 255);
                        int green = (linearizeSample(data, col) & 255);
                        int blue = (linearizeSample(item1, col) & 255);
                        // -16777216 is 0xFF000000: fully opaque, with the colour bytes zero until
                        // they are ORed in.
                        int alphaC = -16777216;
                        if (hasAlphaChannel) {
                            // The alpha plane is decoded through the same float path as the colour
                            // planes.
                            alphaC = ((linearizeSample(alpha, col) & 255) << 24);
                        }

                        result[index++] = alphaC | (intensity << 16) | (green << 8) | (blue);
                    }
                }
            } else {
                for (int y = 0; y < height; y++) {
                    int resultIndex = y * width;
                    int srcIndex = (top + y) * matrixWidth * dataSize;
                    for (int x = 0; x < width; x++) {
                        int planeIndex = srcIndex + ((left + x) * dataSize);
                        int alphaC = -16777216;
                        if (hasAlphaChannel) {
                            // The alpha byte comes from the same plane offset as the colour
                            // samples of this pixel.
                            alphaC = ((alpha[planeIndex] & 255) << 24);
                        }

                        result[resultIndex++] = alphaC
                                | ((channel[planeIndex] & 255) << 16)
                                | ((data[planeIndex] & 255) << 8)
                                | ((item1[planeIndex] & 255));
                    }
                }
            }
        }

        /**
         * Uses the ICC path when the parent PsdImage has a CMYK profile; the cast assumes the
         * layer's parent is a PsdImage.
         */
        private void fillCmykArgb(Rectangle2 rect, ObjectList<byte[]> channels, boolean hasAlphaChannel, int[] result) {
            if (((PsdImage) this.source.getParent()).getCmykProfile() != null) {
                fillCmykViaProfile(rect, channels, hasAlphaChannel, result);
            } else {
                int height = rect.getHeight();
                int width = rect.getWidth();
                int top = rect.getTop();
                int matrixWidth = this.source.getWidth();
                int left = rect.getLeft();
                byte[] channel0 = channels.get(0);
                byte[] channel1 = channels.get(1);
                byte[] channel2 = channels.get(2);
                byte[] channel3 = channels.get(3);

                for (int j = 0; j < height; j++) {
                    int resultIndex = j * width;
                    int srcIndex = (top + j) * matrixWidth;
                    for (int k = 0; k < width; k++) {
                        int planeIndex = srcIndex + (left + k);

                        // Stored bytes are inverted first. Stored C=255, M=0, Y=255, K=255 gives
                        // c=0, m=255, y=0, black=0, which yields r=255, g=0, b=255.
                        int c = 255 - (channel0[planeIndex] & 255);
                        int m = 255 - (channel1[planeIndex] & 255);
                        int y = 255 - (channel2[planeIndex] & 255);
                        int black = 255 - (channel3[planeIndex] & 255);

                        // Each channel is scaled by the remaining non-black share and black is
                        // added, capped at 255, and the result is inverted. With stored K=0
                        // (black=255), every term becomes 255, so r, g and b are all 0.
                        int r = 255 - MathHelper.min(255, c * (255 - black) / 255 + black);
                        int g = 255 - MathHelper.min(255, m * (255 - black) / 255 + black);
                        int b = 255 - MathHelper.min(255, y * (255 - black) / 255 + black);

                        // The alpha plane is looked up in the map again for every pixel.
                        int alpha = hasAlphaChannel ? ((channels.get(-1)[planeIndex] & 255) << 24) : -16777216;
                        result[resultIndex++] = alpha | (r << 16) | (g << 8) | b;
                    }
                }
            }
        }

        private void fillCmykViaProfile(Rectangle2 rect, ObjectList<byte[]> channels, boolean hasAlphaChannel, int[] result) {
            // A copy of the layer bounds, used as the frame for cropping the planes.
            Rectangle2 bounds = this.source.getBounds().copy();

            int cmykChannelCount = 4;

            // Negative layer offsets are added back so the rect lines up with the plane data: with
            // layer left −5 and rect left 0, x becomes 5.
            int x = rect.getLeft() + (this.source.getLeft() < 0 ? -this.source.getLeft() : 0);
            int y = rect.getTop() + (this.source.getTop() < 0 ? -this.source.getTop() : 0);

            // Only the part of the shifted rect that lies inside the layer bounds is converted;
            // height and width below come from this intersection.
            Rectangle2 intersect = Rectangle2.intersect(new Rectangle2(x, y, rect.getWidth(), rect.getHeight()), bounds);
            int height = intersect.getHeight();
            int width = intersect.getWidth();

            PixelFormat targetFormat = PixelFormat.getRgb24();

            // Each plane is cropped to the intersection, giving one byte per pixel in the order
            // convertPlanes expects for a rect of that size.
            byte[] cyans = PlaneCropper.crop(channels.get(0), bounds, intersect);
            byte[] magentas = PlaneCropper.crop(channels.get(1), bounds, intersect);
            byte[] yellows = PlaneCropper.crop(channels.get(2), bounds, intersect);
            byte[] blac = PlaneCropper.crop(channels.get(3), bounds, intersect);
            // The interleaved buffer is sized from the black plane's length, so all four cropped
            // planes are expected to be that length.
            byte[] mix = new byte[cmykChannelCount * blac.length];

            int idx = 0;
            // Interleaves the planes into C, M, Y, K per pixel, as required by the Cmyk32 source
            // format passed below.
            for (int i = 0; i < blac.length; i++) {
                mix[idx++] = cyans[i];
                mix[idx++] = magentas[i];
                mix[idx++] = yellows[i];
                mix[idx++] = blac[i];
            }

            PsdImage currentImage = ((PsdImage) this.source.getParent());
            byte[] rgbBuffer = new byte[width * height * targetFormat.getChannelCount()];

            // The image's palette is passed as the transform tag, and the header is passed along
            // as well.
            convertPlanes(
                    intersect,
                    mix,
                    rgbBuffer,
                    currentImage.getCmykProfile(),
                    currentImage.getRgbProfile(),
                    PixelFormat.getCmyk32(),
                    targetFormat,
                    currentImage.getPalette(),
                    this.colorModeInfo);

            int pxCount = 0;
            for (int i = 0; i < height; i++) {
                int resIdx = i * width;
                // Alpha is indexed in layer coordinates: the intersection row times the layer
                // width plus the intersection's left edge.
                int index = (intersect.getTop() + i) * this.source.getWidth() + intersect.getLeft();
                int k = i * width;
                for (int j = 0; j < width; j++) {
                    int alpha = hasAlphaChannel ? ((channels.get(-1)[index + j] & 255) << 24) : -16777216;

                    // The byte at offset 2 of each RGB24 triple goes to the red position and the
                    // byte at offset 0 to blue.
                    result[resIdx] = alpha |
                            ((rgbBuffer[((k + j) * targetFormat.getChannelCount()) + 2] & 255) << 16) |
                            ((rgbBuffer[((k + j) * targetFormat.getChannelCount()) + 1] & 255) << 8) |
                            (rgbBuffer[(k + j) * targetFormat.getChannelCount()] & 255);

                    pxCount++;
                    resIdx++;
                }
            }
        }

        /**
         * Multichannel: the first three planes are inverted and placed in the red, green and blue
         * positions, so stored 0 becomes 255; a fourth colour plane is not read.
         */
        private void fillInvertedArgb(Rectangle2 rect, ObjectList<byte[]> channels, boolean hasAlphaChannel, int[] result) {
            int height = rect.getHeight();
            int width = rect.getWidth();
            int top = rect.getTop();
            int matrixWidth = this.source.getWidth();
            byte[] channel0 = channels.get(0);
            byte[] channel1 = channels.get(1);
            byte[] channel2 = channels.get(2);

            // Only the alpha plane is fetched into channel3; without alpha it stays null and is
            // never read.
            byte[] channel3 = hasAlphaChannel ? channels.get(-1) : null;

            for (int y = 0; y < height; y++) {
                int resultIndex = y * width;
                int srcIndex = (top + y) * matrixWidth;
                for (int x = 0; x < width; x++) {
                    int planeIndex = srcIndex + (rect.getLeft() + x);

                    int c = 255 - (channel0[planeIndex] & 255);
                    int m = 255 - (channel1[planeIndex] & 255);
                    int y1 = 255 - (channel2[planeIndex] & 255);

                    int alpha = hasAlphaChannel ? ((channel3[planeIndex] & 255) << 24) : -16777216;

                    result[resultIndex++] = alpha | (c << 16) | (m << 8) | (y1);
                }
            }
        }

        /**
         * Indexed: each byte of plane 0 selects palette levels at index, index+256 and index+512.
         * For index 7 these are levels 7, 263 and 519; pixels are always opaque.
         */
        private void fillPaletteArgb(Rectangle2 rect, ObjectList<byte[]> channels, int[] result) {
            int height = rect.getHeight();
            int width = rect.getWidth();
            int top = rect.getTop();
            int matrixWidth = this.source.getWidth();
            int left = rect.getLeft();
            byte[] channel0 = channels.get(0);

            for (int y = 0; y < height; y++) {
                int resultIndex = y * width;
                int srcIndex = (top + y) * matrixWidth;
                for (int x = 0; x < width; x++) {
                    int planeIndex = srcIndex + (left + x);

                    int index = channel0[planeIndex] & 255;
                    int c = this.palette.getLevel(index);
                    int m = this.palette.getLevel(index + 256);
                    int y1 = this.palette.getLevel(index + 512);

                    result[resultIndex++] = -16777216 | (c << 16) | (m << 8) | (y1);
                }
            }
        }

        /**
         * Gray and duotone: plane 0 is the gray value. It goes through an ICC transform when one
         * is built; otherwise the same byte is copied to red, green and blue.
         */
        private void fillProfiledArgb(Rectangle2 rect, int[] result, ObjectList<byte[]> channels) {
            // The alpha mask is built from the layer and its channel map, and it supplies the
            // alpha bits ORed into each pixel.
            AlphaMask alpha = AlphaMask.create(this.source, channels);

            int height = rect.getHeight();
            int width = rect.getWidth();
            int top = rect.getTop();
            int matrixWidth = this.source.getWidth();
            int left = rect.getLeft();
            ColorTransform transform;
            byte[] channel0 = channels.get(0);

            PsdImage current = ((PsdImage) this.source.getParent());
            RenderState renderSettings = current.getLayerAndMaskInfo().getRenderState();
            // A transform is built only when the image has a gray profile and the layer-and-mask
            // render state exists and is visible; the RGB profile's stream is then read without a
            // null check.
            if (current.getGrayProfile() != null && renderSettings != null && renderSettings.isVisible()) {
                Stream paint = current.getGrayProfile().getStream();
                Stream port = current.getRgbProfile().getStream();

                // The transform is created anew for each accepted tile.
                transform = new ColorTransform(paint, port, false, false);
            } else {
                transform = null;
            }

            // Reused output for the transform: three bytes, placed in order into the red, green
            // and blue positions.
            byte[] pixelBuffer = new byte[3];

            for (int y = 0; y < height; y++) {
                int resultIndex = y * width;
                int srcIndex = (top + y) * matrixWidth;
                for (int x = 0; x < width; x++) {
                    int planeIndex = srcIndex + left + x;

                    if (transform != null) {
                        transform.convert(channel0[planeIndex], pixelBuffer);

                        // Alpha is looked up with tile-relative x and y as well as the plane
                        // offset.
                        int alphaColor = alpha.getAlpha(x, y, planeIndex);

                        result[resultIndex++] = alphaColor
                                | ((pixelBuffer[0] & 255) << 16)
                                | ((pixelBuffer[1] & 255) << 8)
                                | ((pixelBuffer[2] & 255));
                    } else {
                        int alphaColor = alpha.getAlpha(x, y, planeIndex);

                        result[resultIndex++] = alphaColor
                                | ((channel0[planeIndex] & 255) << 16)
                                | ((channel0[planeIndex] & 255) << 8)
                                | ((channel0[planeIndex] & 255));
                    }
                }
            }
        }

        /**
         * Lab: each pixel's bytes go through labBytesToXyz and then xyzToSrgb. The single-element
         * arrays act as out parameters, and every pixel is opaque.
         */
        private void fillLabArgb(Rectangle2 rect, ObjectList<byte[]> channels, int[] result) {
            int height = rect.getHeight();
            int width = rect.getWidth();
            int top = rect.getTop();
            int matrixWidth = this.source.getWidth();
            int left = rect.getLeft();
            byte[] channel0 = channels.get(0);
            byte[] channel1 = channels.get(1);
            byte[] channel2 = channels.get(2);

            for (int y = 0; y < height; y++) {
                int resultIndex = y * width;
                int srcIndex = (top + y) * matrixWidth;
                for (int x = 0; x < width; x++) {
                    int planeIndex = srcIndex + (left + x);

                    byte v1 = channel0[planeIndex];
                    byte v2 = channel1[planeIndex];
                    byte v3 = channel2[planeIndex];
                    final double xn = 0;
                    final double yn = 0;
                    final double zn = 0;
                    final double X = 0;
                    final double Z = 0;

                    final double[] yn1Holder = new double[]{xn};
                    final double[] zn1Holder = new double[]{yn};
                    final double[] xHolder = new double[]{zn};
                    final double[] yHolder = new double[]{X};
                    final double[] zHolder = new double[]{Z};

                    // The returned value and the first two holders supply the factors 95.047, 100
                    // and 108.883. These are multiplied with the y, x and z holders respectively
                    // just below.
                    double xn1 = labBytesToXyz(
                            v1,
                            v2,
                            v3,
                            yn1Holder,
                            zn1Holder,
                            xHolder,
                            yHolder,
                            zHolder);

                    double yn1 = yn1Holder[0];
                    double zn1 = zn1Holder[0];

                    double x1 = xHolder[0];
                    double y1 = yHolder[0];
                    double z1 = zHolder[0];
                    double x2 = xn1 * y1;
                    double y2 = yn1 * x1;
                    double z2 = zn1 * z1;

                    int r = 0;
                    int g = 0;
                    int b = 0;

                    final int[] gHolder = new int[]{r};
                    final int[] bHolder = new int[]{g};
                    // Red is the return value; green and blue come back through the two holder
                    // arrays.
                    r = xyzToSrgb(
                            x2,
                            y2,
                            z2,
                            gHolder,
                            bHolder);

                    g = gHolder[0];
                    b = bHolder[0];

                    result[resultIndex++] = -16777216 | (r << 16) | (g << 8) | b;
                }
            }
        }

        /**
         * Divides by 100, applies a 3×3 matrix, and then a piecewise curve: linear (×12.92) up to
         * 0.0031308, a power above it. Each value is scaled by 256 and clamped to 0–255; x=y=z=0
         * gives 0, 0, 0.
         */
        private static int xyzToSrgb(double x, double y, double z, int[] g, int[] b) {
            x /= 100;
            y /= 100;
            z /= 100;
            double var_R = (x * 3.2406) + (y * -1.5372) + (z * -0.4986);
            double var_G = (x * -0.9689) + (y * 1.8758) + (z * 0.0415);
            double var_B = (x * 0.0557) + (y * -0.204) + (z * 1.057);

            if (var_R > 0.0031308) {
                var_R = (1.055 * MathHelper.pow(var_R, (1 / 2.4))) - 0.055;
            } else {
                var_R = 12.92 * var_R;
            }

            if (var_G > 0.0031308) {
                var_G = (1.055 * MathHelper.pow(var_G, (1 / 2.4))) - 0.055;
            } else {
                var_G = 12.92 * var_G;
            }

            if (var_B > 0.0031308) {
                var_B = (1.055 * MathHelper.pow(var_B, (1 / 2.4))) - 0.055;
            } else {
                var_B = 12.92 * var_B;
            }

            // A component that reaches 1.0 after the curve (1.055 × 1 − 0.055) becomes 256, and
            // the clamp below cuts it to 255.
            int r = TypeHelper.ToFloatHelper(var_R * 256);
            g[0] = TypeHelper.ToFloatHelper(var_G * 256);
            b[0] = TypeHelper.ToFloatHelper(var_B * 256);

            if (r < 0) {
                r = 0;
            } else if (r > 255) {
                r = 255;
            }

            if (g[0] < 0) {
                g[0] = 0;
            } else if (g[0] > 255) {
                g[0] = 255;
            }

            if (b[0] < 0) {
                b[0] = 0;
            } else if (b[0] > 255) {
                b[0] = 255;
            }

            return r;
        }

        /**
         * Reads the L byte divided by 2.56, and a and b as bytes minus 128. Returns 95.047, writes
         * 100 and 108.883 into xn and zn, and writes the x, y and z terms into the last three
         * arrays.
         */
        private static double labBytesToXyz(byte l, byte a, byte b, double[] xn, double[] zn, double[] x, double[] y, double[] z) {
            double l1 = l & 255;
            double a1 = a & 255;
            double b1 = b & 255;

            double intensityStep = 2.56;
            double aStep = 1;
            double bStep = 1;
            double xn1 = 95.047;
            xn[0] = 100.000;
            zn[0] = 108.883;

            int lightness = TypeHelper.ToFloatHelper(l1 / intensityStep);
            int i3 = TypeHelper.ToFloatHelper(a1 / aStep - 128.0);
            int i4 = TypeHelper.ToFloatHelper(b1 / bStep - 128.0);

            // x holds the lightness term; y adds a/500 to it and z subtracts b/200. For L byte 0
            // the term is about 0.1379, and its cube (about 0.0026) falls below 0.008856.
            x[0] = (lightness + 16.0) / 116.0;

            y[0] = (double) i3 / 500.0 + x[0];
            z[0] = x[0] - (double) i4 / 200.0;

            if (MathHelper.pow(x[0], 3.0) > 0.008856) {
                x[0] = MathHelper.pow(x[0], 3.0);
            } else {
                // Below the threshold the term is shifted and divided instead of cubed. For L byte
                // 0 this gives about 0.
                x[0] = (x[0] - 0.13793103396892548) / 7.787;
            }

            if (MathHelper.pow(y[0], 3.0) > 0.008856) {
                y[0] = MathHelper.pow(y[0], 3.0);
            } else {
                y[0] = (y[0] - 0.13793103396892548) / 7.787;
            }

            if (MathHelper.pow(z[0], 3.0) > 0.008856) {
                z[0] = MathHelper.pow(z[0], 3.0);
            } else {
                z[0] = (z[0] - 0.13793103396892548) / 7.787;
            }

            return xn1;
        }

        /**
         * Reads four bytes at off as a float via ByteConverter.getSingle, raises it to the fixed
         * exponent, scales by 255 and clamps to a byte. A sample of 1.0 gives 255 and 0.0 gives 0;
         * off + 4 must fit in the plane.
         */
        private static byte linearizeSample(byte[] plane, int off) {
            double gamma = 0.4547069271758437;

            final int byteCount = Float.SIZE / Byte.SIZE;
            byte[] particleMask = new byte[byteCount];
            System.arraycopy(plane, off, particleMask, 0, byteCount);

            double sample = ByteConverter.getSingle(particleMask, 0);

            double intensity = 255 * MathHelper.pow(sample, gamma);

            byte result = TypeHelper.toByteClamped(intensity);
            return result;
        }

        /**
         * Adds the byte at planeIndex+1 to the byte at planeIndex divided by 255, then rounds
         * half-even and clamps to 0–255. Bytes 18 and 52 give 52 + 18/255 ≈ 52.07, which rounds to
         * 52.
         */
        private static byte read16BitSample(byte[] planes, int planeIndex) {
            return TypeHelper.toByteClamped(MathHelper.min(255.0,
                    MathHelper.max(0.0, MathHelper.roundHalfEven((planes[planeIndex + 1] & 255) + (planes[planeIndex] & 255) / 255.0))));
        }
    }
}
