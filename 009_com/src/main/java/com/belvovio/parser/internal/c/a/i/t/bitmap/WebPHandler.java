/*
 * Encodes WebP output, still or animated, frame by frame. initializeExport only checks the
 * options. The first drawRasterFrame call creates the WebPEncoder and records the canvas size, and
 * each call encodes one frame and widens frameBounds to cover the frame plus its offset.
 * finishExport adds a final frame if that grown area exceeds the canvas, then finishes the
 * encoder. The encoder, options, canvas size and frame bounds are fields shared across these
 * calls.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageInfo;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.libs.media.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.libs.media.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.libs.media.imaging.core.webp.WebPEncoder;
import com.belvovio.parser.internal.libs.media.imaging.core.webp.WebPEncoderSettings;
import com.belvovio.parser.internal.libs.media.imaging.core.webpframes.WebPFrameWriter;
import com.belvovio.parser.internal.core.api.imaging.ff.webp.WebPImage;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ImageSettings;
import com.belvovio.parser.internal.io2.Stream;

public class WebPHandler extends ImageRendererBase {
    /**
     * Null until the first frame is drawn. The single-frame shortcut sets it back to null, which
     * makes finishExport do nothing.
     */
    private WebPEncoder webpEncoder;
    private ImageSettings webpOptions;
    /**
     * Bounds of the first frame, kept for the rest of the export.
     */
    private final Rectangle2 canvasSize = new Rectangle2();
    /**
     * Extent covering all frames so far; it starts at the first frame's bounds, and its width and
     * height only grow.
     */
    private Rectangle2 frameBounds = new Rectangle2();

    @Override
    protected String getFormatName() {
        return "WebP";
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase optionsBase) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return false;
    }

    @Override
    protected void exportImage(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds) {
        // Throws for any input, so output only goes through drawRasterFrame.
        throw new NotSupportedException2();
    }

    @Override
    protected void initializeExport(Image2 image, Stream stream, ImageOptionsBase optionsBase, ExportState state, Rectangle2 bounds, boolean ignorePaletteColors) {
        this.webpOptions = TypeHelper.CastTo(optionsBase, ImageSettings.class);
        if (this.webpOptions == null) {
            throw new ArgumentException2("Expected WebPOptions.", "optionsBase");
        }
    }

    @Override
    protected void finishExport(boolean result, ExportState state) {
        if (this.webpEncoder != null) {
            // An extra frame at the grown size is added only when frames reached past the first
            // frame's size, for example a 100x80 canvas against 110x85 frame bounds.
            if (this.frameBounds.getWidth() > this.canvasSize.getWidth() || this.frameBounds.getHeight() > this.canvasSize.getHeight()) {
                this.webpEncoder.addFrame(createEncoderSettings(this.frameBounds, state));
                this.webpEncoder.prepare();
            }
            this.webpEncoder.finish();
        }
    }

    @Override
    protected void drawRasterFrame(ExportState state, RasterImage2 rasterImage, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds) {
        // Shortcut for an export with just one frame that is itself a WebPImage while the exported
        // image is not: the raster reads from the stream at position 0, and no encoder is used.
        if (state.getTop() == 1 && TypeHelper.IsInstance(rasterImage, WebPImage.class) && !TypeHelper.IsInstance(getImage(), WebPImage.class)) {
            stream.seek(0, 0);
            rasterImage.readFrom(stream);
            this.webpEncoder = null;
            return;
        }
        // Frame index 0 creates the encoder, so frames must arrive starting at index 0; later
        // frames reuse it.
        if (state.getFrameIndex() == 0) {
            this.webpEncoder = new WebPEncoder(stream, createEncoderSettings(bounds.copy(), state), getImage().getRegion());
            this.webpEncoder.prepare();
            bounds.copyTo(this.canvasSize);
            bounds.copyTo(this.frameBounds);
        }
        ImageInfo imageInfo = TypeHelper.CastTo(rasterImage, ImageInfo.class);
        WebPFrameWriter frameWriter = new WebPFrameWriter(this.webpEncoder.getState());
        try {
            // The second argument tells the writer whether this is the only frame.
            frameWriter.setFrame(rasterImage, state.getTop() == 1);
            // Frames without ImageInfo, or whose row-bytes value is 1, are marked packed.
            frameWriter.setPacked(imageInfo == null || imageInfo.getRowBytes() == 1);
            // The watermark is drawn onto the writer's output within the frame bounds before
            // encoding.
            EvaluationHelper.drawWatermark(rasterImage, frameWriter.getOutput(), bounds);
            this.webpEncoder.encodeFrame(frameWriter);
        } finally {
            // Closed even when encoding throws.
            frameWriter.close();
        }
        // Computes the frame extent including its offset. Bounds of 100x80 with getBitsPerPixel2
        // 10 and getHeight3 5 give 110x85, and frameBounds takes the larger of this and its
        // current size on each axis.
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        if (imageInfo != null) {
            width += imageInfo.getBitsPerPixel2();
            height += imageInfo.getHeight3();
        }
        this.frameBounds = new Rectangle2(this.frameBounds.getX(), this.frameBounds.getY(), MathHelper.max(this.frameBounds.getWidth(), width), MathHelper.max(this.frameBounds.getHeight(), height));
    }

    /**
     * Builds encoder settings from the WebP options and the given size; animation is set whenever
     * the export has more than one frame.
     */
    private WebPEncoderSettings createEncoderSettings(Rectangle2 bounds, ExportState state) {
        WebPEncoderSettings result = new WebPEncoderSettings();
        result.setVisible(this.webpOptions.isVisible());
        result.setAnimated(state.getTop() > 1);
        result.setWidth(bounds.getWidth());
        result.setHeight(bounds.getHeight());
        result.setOffset((int) this.webpOptions.getOffset());
        result.setLayer((short) this.webpOptions.getLayer());
        // "VP8X" chunk id
        result.setFourCc(1448097880);
        result.setOpacity(this.webpOptions.getOpacity());
        result.setQuality(this.webpOptions.getQuality());
        result.setFilter(this.webpOptions.getFilter());
        result.setLossless(this.webpOptions.getQuality() > 0);
        return result;
    }
}
