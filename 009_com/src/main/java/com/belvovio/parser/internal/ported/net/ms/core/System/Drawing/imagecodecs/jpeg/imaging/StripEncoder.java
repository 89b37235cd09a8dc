/*
 * Encodes a rectangle of an image in chunks of block rows, handling out-of-memory errors by
 * retrying with smaller chunks. `encode` runs the controller over the region and then calls
 * `encodeRows` for groups of block rows. While it does, it listens on two event hubs. Image-data
 * events copy each component's row bytes into `planeBuffers` and grow `pendingRect`. Strip events,
 * once a chunk is full or the last block row arrives, downsample the planes, colour-convert them
 * and write a tile. The handlers share `rowIndex`, `startRow`, `blockRowsPerChunk`, `planeBuffers`
 * and `pendingRect`, which `encode` sets up before each pass. After an out-of-memory error, the
 * inner loop lowers the rows per call, the outer loop halves the chunk size, and a final failure
 * becomes a FrameworkException.
 */
package com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg.imaging;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.internal.ported.net.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.ported.net.ms.System.ActionHandler;
import com.belvovio.parser.internal.ported.net.ms.System.EventData;
import com.belvovio.parser.internal.ported.net.ms.System.MathHelper;
import com.belvovio.parser.internal.ported.net.ms.System.Strings;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.IccProfiles;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.JpegConstants;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.BlockMath;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.encodingcontrollers.EncodingController;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageEncoder;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters.ColorConverter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters.GrayscaleCopyConverter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters.IccCmykConverter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters.IccYcckConverter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters.InvertedCmykConverter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters.PlanarBgrConverter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters.PlanarRgbConverter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters.YCbCrLookupConverter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.ArrayHelper;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegComponent;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegParameters;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.awt.image.BufferedImage;

/**
 * The image encoder that saves image by smaller parts.
 */
public class StripEncoder implements ImageEncoder
{
    /**
     * Row position relative to `startRow`, starting at 1; each event handler recomputes it from
     * its event.
     */
    private int rowIndex = 0;
    private final RawDataSettings sourceInfo;
    /**
     * One byte buffer per scan component, sized for a whole chunk in `encode` and released when
     * the chunk size is halved.
     */
    private byte[][] planeBuffers = new byte[JpegConstants.MAX_COMPONENTS][];
    /**
     * Chunk size in block rows; it starts as the full row count and is halved after each
     * out-of-memory error.
     */
    private int blockRowsPerChunk = 1;
    /**
     * Block rows in the whole scan height, rounded up; `handleStrip` compares against it to flush
     * the final, partial chunk.
     */
    private int firstBlockRow = 0;
    private int startRow = 0;
    private final EncodingController encoder;
    private final ImageOutput tileSink;
    /**
     * The image area covered by the chunk being collected; it is restarted at a chunk's first row
     * and extended downward after that.
     */
    private Rectangle2 pendingRect = new Rectangle2();
    private final boolean needsColorConversion;
    private final JpegParameters encodeOptions;
    private final BufferedImage image;

    /**
     * Creates the strip encoder.
     *
     * @param controller  The encoder controller.
     * @param tileSink    The sink to write data
     * @param rawSettings The source raw data format
     * @param options     The jpeg encoding options
     * @param image       The image passed to the color converters
     */
    public StripEncoder(EncodingController controller, ImageOutput tileSink, RawDataSettings rawSettings, JpegParameters options, BufferedImage image) {
        this.encoder = controller;
        this.tileSink = tileSink;
        this.encodeOptions = options;
        // When no settings are passed, the controller's own settings are used and
        // `needsColorConversion` stays false.
        RawDataSettings settings = rawSettings;
        if (settings == null)
            settings = this.encoder.getRawSettings();
        this.sourceInfo = settings;
        // True only when explicit settings were passed and their pixel format code differs from
        // the controller's.
        this.needsColorConversion = rawSettings != null && this.encoder.getRawSettings().getPixelFormat().getPixelFormat() != rawSettings.getPixelFormat().getPixelFormat();
        this.image = image;
    }

    /**
     * The main image encoding process
     *
     * @param rect The rectangle to encode
     */
    @Override
    public void encode(Rectangle2 rect) {
        // The tile sink must be started before `encodeRegion` is called on it.
        this.encoder.getFrame().getTileSink().beginEncoding();
        try {
            Rectangle2 origin = new Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
            this.encoder.encodeRegion(this.encoder.getFrame().getTileSink(), origin.copy(), -1, -1, -1, false);
            this.encoder.finish();
            // Clips `rect` in place to the scan size; for example, a 100x50 scan and rect
            // (0,40,100,20) give (0,40,100,10).
            Rectangle2.intersect(new Rectangle2(0, 0, TypeCast.toInt32(Integer.valueOf(this.encoder.getFrame().getScan().getX()), 8),
                    TypeCast.toInt32(Integer.valueOf(this.encoder.getFrame().getScan().getY()), 8)), rect.copy()).copyTo(rect);
            // Block row of the rect's top edge: with maximum vertical sampling 2, a block row is
            // 16 pixels high, so y=40 gives row 2.
            int firstRow = rect.toPoint().getY() / (this.encoder.getFrame().getScan().getMaxVerticalSampling() * 8);
            // With a scan 50 pixels high and 16-pixel block rows, this is ceil(50/16)=4.
            this.firstBlockRow = BlockMath.divideRoundUp(TypeCast.toInt32(this.encoder.getFrame().getScan().getY(), 8), this.encoder.getFrame().getScan().getMaxVerticalSampling() * 8);
            // Counts the block rows from `firstRow` through the one holding the bottom edge; a
            // bottom of 50 gives 4-2=2. It must be positive, or the modulo loop below divides by
            // zero.
            int rowCount = BlockMath.divideRoundUp(rect.getBottom(), this.encoder.getFrame().getScan().getMaxVerticalSampling() * 8) - firstRow;
            boolean success = false;
            this.blockRowsPerChunk = rowCount;
            int horizontalCount = BlockMath.blockCount(TypeCast.toInt32(this.encoder.getFrame().getScan().getX(), 8), 8 * this.encoder.getFrame().getScan().getMaxHorizontalSampling());
            int bufferMultiplier = 8 * this.encoder.getFrame().getScan().getMaxVerticalSampling();
            while (!success) {
                this.rowIndex = 0;
                try {
                    for (int i = 0; i < this.encoder.getFrame().getScan().getComponents().length; i++) {
                        // Per-component size is chunk rows × horizontal block units × block-row
                        // pixel height; for example, 2×7×16 gives 224 bytes.
                        planeBuffers[i] = new byte[(blockRowsPerChunk * horizontalCount * bufferMultiplier)];
                    }
                    int remainingRows = rowCount;
                    int currentRowCount = remainingRows;
                    // Finds the largest row count per `encodeRows` call that divides
                    // `blockRowsPerChunk`; this loop always stops because 1 divides any count.
                    for (; blockRowsPerChunk % currentRowCount != 0; currentRowCount--) {
                    }
                    // The field stays at `firstRow` so the handlers can compute positions within
                    // the pass, while the local variable of the same name advances with each call.
                    this.startRow = firstRow;
                    int startRow = firstRow;
                    // `endRow` is inclusive and is clamped to the rows still remaining.
                    int endRow = remainingRows > currentRowCount ? startRow + currentRowCount - 1 : startRow + remainingRows - 1;
                    boolean isOutOfMemory = false;
                    ActionHandler imageDataHandler = new ActionHandler() {
                        public void onImageData(Object sender, EncodingController.ImageDataEventArgs e) {
                            handleImageData(sender, e);
                        }

                        @Override
                        public void invoke(Object sender, EventData e) {
                            onImageData(sender, (EncodingController.ImageDataEventArgs) e);
                        }
                    };
                    ActionHandler stripHandler = new ActionHandler() {
                        public void onStrip(Object sender, EncodingController.StripEventArgs e) {
                            handleStrip(sender, e);
                        }

                        @Override
                        public void invoke(Object sender, EventData e) {
                            onStrip(sender, (EncodingController.StripEventArgs) e);
                        }
                    };
                    while (!isOutOfMemory) {
                        try {
                            // Listeners are added on each attempt and removed in `finally`, so a
                            // retry never leaves a handler registered twice.
                            encoder.imageDataHub.addListener(imageDataHandler);
                            encoder.stripHub.addListener(stripHandler);
                            while (true) {
                                // Each call covers block rows `startRow` to `endRow`, and
                                // `firstBlockRow - 1` is the index of the scan's last block row.
                                this.encoder.encodeRows(startRow, endRow, this.firstBlockRow - 1, rect.copy());
                                // With 5 rows and `currentRowCount` 2, the calls cover 2, then 2,
                                // then 1 rows.
                                remainingRows -= remainingRows > currentRowCount ? currentRowCount : remainingRows;
                                startRow = endRow + 1;
                                endRow = remainingRows > currentRowCount ? startRow + currentRowCount - 1 : startRow + remainingRows - 1;
                                if (remainingRows == 0)
                                    break;
                            }
                            break;
                        } catch (OutOfMemoryError e) {
                            // Each retry starts again from `firstRow` with fewer rows per call; at
                            // one row per call, the error goes to the outer handler, which shrinks
                            // the chunk.
                            if (currentRowCount == 1)
                                throw e;
                            remainingRows = rowCount;
                            currentRowCount--;
                            currentRowCount = MathHelper.max(1, currentRowCount);
                            // The smaller count is again reduced until it divides
                            // `blockRowsPerChunk`.
                            for (; blockRowsPerChunk % currentRowCount != 0; currentRowCount--) {
                            }
                            startRow = firstRow;
                            endRow = remainingRows > currentRowCount ? startRow + currentRowCount - 1 : startRow + remainingRows - 1;
                        } finally {
                            encoder.imageDataHub.removeListener(imageDataHandler);
                            encoder.stripHub.removeListener(stripHandler);
                        }
                    }
                    success = true;
                } catch (OutOfMemoryError e) {
                    // Halving runs 5, 2, 1; the outer loop then allocates smaller buffers, and
                    // once the chunk size is 1 the error is rethrown and wrapped below.
                    if (blockRowsPerChunk == 1)
                        throw e;
                    this.blockRowsPerChunk = this.blockRowsPerChunk >> 1;
                    for (int i = 0; i < encoder.getFrame().getScan().getComponents().length; i++) {
                        planeBuffers[i] = null;
                    }
                }
            }

        } catch (OutOfMemoryError e) {
            // Only an out-of-memory error that escapes every retry level reaches this point.
            throw new FrameworkException("Cannot allocate image in memory. Image size exceeds memory size", e);
        }
    }

    private void handleImageData(Object sender, EncodingController.ImageDataEventArgs e)
    {
        // An event whose last row equals `startRow` gives 1; the index is updated before the null
        // or empty check below.
        this.rowIndex = e.getLastRow() - this.startRow + 1;
        if (e.getImageData() == null)
            throw new ArgumentNullException("e.ImageData");
        if (e.getImageData().length == 0)
            return;

        // Components are copied by index from 0 to `notEmpty` minus 1, so the non-null entries are
        // expected first in the array.
        int notEmpty = 0;
        for (byte[] dat : e.getImageData()) {
            if (dat != null)
                notEmpty++;
        }

        // Row length is taken from the first entry, which must be non-null.
        int bytesInRow = e.getImageData()[0].length;

        int blockRowIndex = rowIndex % blockRowsPerChunk;
        for (int ii = 0; ii < notEmpty; ii++)
        {
            JpegComponent comp = encoder.getFrame().getScan().getComponents()[ii];
            // Slot within the chunk: with a chunk of 4, `rowIndex` 5 gives 0 and 6 gives 1; a
            // chunk of 1 always uses slot 0.
            int readyRow = blockRowsPerChunk == 1 ? 0 : (rowIndex - 1) % blockRowsPerChunk;
            // For example, 640 bytes per row with horizontal sampling 1 and max horizontal sampling
            // 2 gives 320 bytes.
            int compEncRowStride = (bytesInRow * (comp.getHorizontalSampling() & 0xff) / encoder.getFrame().getScan().getMaxHorizontalSampling());
            ArrayHelper.copyBytes(
                    e.getImageData()[ii], 0,
                    planeBuffers[ii], readyRow * compEncRowStride,
                    compEncRowStride
            );
        }

        // A `blockRowIndex` of 1 marks a chunk's first row, so the rectangle restarts; later rows
        // extend its height only when they reach further down.
        if (blockRowIndex == 1 || blockRowsPerChunk == 1)
        {
            pendingRect = new Rectangle2(e.getRect().getX(), e.getRect().getY(), e.getRect().getWidth(), e.getRect().getHeight());
        }
        else
        {
            if (pendingRect.getBottom() < e.getRect().getBottom())
            {
                pendingRect.setHeight(pendingRect.getHeight() + e.getRect().getHeight());
            }
        }
    }

    private void handleStrip(Object sender, EncodingController.StripEventArgs e)
    {
        // Flushes when the chunk is full, or at the last block row; for example, with `startRow` 2
        // and `firstBlockRow` 4, `rowIndex` 2 triggers a flush.
        rowIndex = e.getRowIndex() - startRow + 1;
        // Flushes when the chunk is full or when rowIndex reaches the image's last row.
        if (rowIndex % blockRowsPerChunk == 0 || rowIndex == firstBlockRow - startRow)
        {
            // The one-element holder lets downsampling and conversion swap in a different buffer
            // set, which is then read back into `planeBuffers`.
            byte[][][] tmpPlanes = new byte[][][] {planeBuffers};
            processComponents(tmpPlanes);
            planeBuffers = tmpPlanes[0];
            tmpPlanes[0] = planeBuffers;

            encodeBlocks(tmpPlanes, pendingRect.copy());
            planeBuffers = tmpPlanes[0];
        }

    }

    private void processComponents(byte[][][] plains)
    {
        // Each component's subsampler gets the same holder and may change its buffers for later
        // components.
        for (JpegComponent comp : encoder.getFrame().getScan().getComponents())
        {
            encoder.getSubsamplers().forComponent(comp).downsample(plains);
        }
    }

    private void encodeBlocks(byte[][][] plains, Rectangle2 rect)
    {
        // The same horizontal block-unit count as in `encode`, passed to the converter alongside
        // the planes.
        int hackRatio = BlockMath.blockCount(TypeCast.toInt32(encoder.getFrame().getScan().getX(), 8), 8 * encoder
                .getFrame().getScan().getMaxHorizontalSampling());
        PixelFormat pixelFormat = encoder.getRawSettings().getPixelFormat();
        // A new converter is built for each strip, sized to that strip's rectangle.
        ColorConverter colorConvert = createConverter(rect.getWidth(), rect.getHeight(), pixelFormat);
        colorConvert.convert(plains[0], hackRatio);

        // The tile is written with an empty byte array; its position comes from the rectangle's
        // top-left and bottom-right points.
        tileSink.writeTile(rect.copy(), new byte[0], rect.toPoint().copy(), new Point2(rect.getRight(), rect.getBottom()));
    }

    private ColorConverter createConverter(int width, int height, PixelFormat format)
    {
        // Pixel format codes 5 and 4 use ICC-based converters only when `needsColorConversion` is
        // set, and otherwise both use the inverted converter. Any code without a branch throws
        // NotImplementedException.
        if (format.getPixelFormat() == 5)
        {
            if (needsColorConversion)
            {
                // Each call opens fresh profile streams and wraps them in OffsetStream.
                return new IccYcckConverter(width, height , new OffsetStream(resolveSourceSink()) , new OffsetStream(resolveTargetSink()), image);
            }

            return new InvertedCmykConverter(width, height, image);
        } else if (format.getPixelFormat() == 4)
        {
            if (needsColorConversion)
            {

                return new IccCmykConverter(width, height, new OffsetStream(resolveSourceSink()) , new OffsetStream(resolveTargetSink()), image);
            }

            return new InvertedCmykConverter(width, height, image);
        } else if (format.getPixelFormat() == 1)
        {
            return new PlanarRgbConverter(width, height, image);
        } else if (format.getPixelFormat() == 2)
        {
            return new PlanarBgrConverter(width, height, image);
        } else if (format.getPixelFormat() == 0)
        {
            return new GrayscaleCopyConverter(width, height, image);
        } else if (format.getPixelFormat() == 3)
        {
            return new YCbCrLookupConverter(width, height, image);
        } else
            throw new NotImplementedException(Strings.format("Cannot perform conversion for {0} format.", format));
    }

    private BinaryStream resolveSourceSink()
    {
        // Falls back to the bundled RSWOP profile when no source profile is set or ICC handling is
        // disabled.
        return encodeOptions.getSourceProfile() == null || encodeOptions.isIccDisabled()
                ? IccProfiles.loadRswopProfile().getBaseStream()
                : encodeOptions.getSourceProfile().getBaseStream();
    }

    private BinaryStream resolveTargetSink()
    {
        // Falls back to the system profile when no target profile is set or ICC handling is
        // disabled.
        return encodeOptions.getTargetProfile() == null || encodeOptions.isIccDisabled()
                ? IccProfiles.loadSystemProfile().getBaseStream()
                : encodeOptions.getTargetProfile().getBaseStream();
    }
}
