/*
 * Encodes frames into a WebP stream with WebPEncoder, after initialize checks that the options are
 * WebPOptions. writeImage copies a lone WebP frame straight to the output. For other input it
 * creates the encoder on the first frame, encodes each frame against the previous one and grows a
 * canvas rectangle to cover every frame plus its extra size. finish closes the last kept frame
 * and, if the canvas outgrew the first frame's bounds, adds settings for the larger canvas and
 * rewrites the header. It then finishes the stream.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.FrameCodec;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.webpcodec.ImageSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.webpcodec.WebPEncoder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.encoding.EncodedImage;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.frames.EncodedFrame;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.utils.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FrameOptions;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.imageoptions.WebPOptions;
import com.belvovio.parser.internal.c.a.pd.internal.io.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.webp.WebPImage;

public class WebPRenderer extends RasterExporterBase {
    /**
     * Copy of the first frame's rectangle, compared with canvas in finish.
     */
    private final RectangleBase initialBounds = new RectangleBase();
    private WebPEncoder encoder;
    private WebPOptions options;
    /**
     * Running size of the frames written: x and y keep the first frame's values, while width and
     * height only grow.
     */
    private RectangleBase canvas = new RectangleBase();
    /**
     * The frame encoded last. It is given to the next EncodedImage as its previous frame and is
     * closed in finish.
     */
    private EncodedFrame previousFrame;

    @Override
    protected String getFormatName() {
        return "WebP";
    }

    @Override
    protected boolean canRender(ImageDocument image, PathToElement exportOptions) {
        return false;
    }

    @Override
    protected boolean isMultiFrame() {
        return false;
    }

    @Override
    protected void exportImage(ImageDocument image, ByteReader stream, PathToElement exportOptions,
            RectangleBase rectangle) {
        throw new UnsupportedFormatException();
    }

    @Override
    protected void initialize(ImageDocument image, ByteReader stream, PathToElement exportOptions,
            CcittReader sti, RectangleBase rectangle, boolean writeHeader) {
        this.options = ImageHelper.<WebPOptions>asType(exportOptions, WebPOptions.class);
        if (this.options == null) {
            throw new ArgumentException2("Expected WebPOptions.", "optionsBase");
        }
    }

    @Override
    protected void finish(boolean isAborted, CcittReader sti) {
        if (this.previousFrame != null) {
            this.previousFrame.close();
            this.previousFrame = null;
        }

        if (this.encoder != null) {
            // For example, a 100x80 first frame followed by a 120x60 frame with extra height 30
            // gives a 120x90 canvas. That exceeds the initial bounds, so the header is rewritten.
            if (this.canvas.getWidth() > this.initialBounds.getWidth()
                    || this.canvas.getHeight() > this.initialBounds.getHeight()) {
                this.encoder.addImage(this.buildSettings(this.canvas, sti));
                this.encoder.writeHeader();
            }

            this.encoder.finishStream();
        }
    }

    @Override
    protected void writeImage(CcittReader sti, TiffMetadata subImage, ByteReader stream, PathToElement exportOptions,
            RectangleBase rectangle) {
        // When there is one frame, the frame is already a WebPImage and the owner is not one, the
        // frame's own bytes are written from the start of the stream. No encoder is kept, so
        // finish does no encoding.
        if (sti.getFrameCount() == 1 && (ImageHelper.isType(subImage, WebPImage.class))
                && !(ImageHelper.isType(this.getOwner(), WebPImage.class))) {
            stream.seek(0L, 0);
            subImage.writeTo(stream);
            this.encoder = null;
        } else {
            // The encoder is created only at index 0, so the frame with index 0 must arrive first.
            // The same rectangle seeds both initialBounds and canvas.
            if (sti.getIndex() == 0) {
                ImageSettings settings = this.buildSettings(rectangle, sti);
                this.encoder = new WebPEncoder(stream, settings, this.getOwner().getFormat());
                this.encoder.writeHeader();
                rectangle.copyTo(this.initialBounds);
                rectangle.copyTo(this.canvas);
            }

            FrameOptions optionsBase2 = ImageHelper.asType(subImage, FrameOptions.class);
            // The first frame, and any frame without FrameOptions, uses mode 1 and so becomes a
            // key frame; later frames use their own dispose mode.
            int disposeMode = optionsBase2 != null && sti.getIndex() != 0 ? optionsBase2.getDisposeMode() : 1;
            EncodedImage encodedImage = new EncodedImage(this.encoder.getContext());

            try {
                encodedImage.setPrevious(this.previousFrame);
                encodedImage.setSource(subImage, sti.getFrameCount() == 1);
                encodedImage.setKeyFrame(disposeMode == 1);
                FrameCodec.encode(subImage, encodedImage.getFrame(), rectangle);
                this.encoder.addImage(encodedImage);
                this.previousFrame = encodedImage.getFrame();
                // The previous link is cleared before encodedImage is closed, while its frame
                // stays in previousFrame for the next call.
                encodedImage.setPrevious(null);
            } finally {
                encodedImage.close();
            }

            int imageWidth = rectangle.getWidth();
            int imageHeight = rectangle.getHeight();
            if (optionsBase2 != null) {
                imageWidth += optionsBase2.getExtraWidth();
                imageHeight += optionsBase2.getExtraHeight();
            }

            this.canvas = new RectangleBase(this.canvas.getX(), this.canvas.getY(),
                    MathHelper.maxOf(this.canvas.getWidth(), imageWidth),
                    MathHelper.maxOf(this.canvas.getHeight(), imageHeight));
        }
    }

    /**
     * A frame count above one marks the output as animated, and looping is set only for a loop
     * count above zero. Bit rate is narrowed to int and bit depth to short.
     */
    private ImageSettings buildSettings(RectangleBase bounds, CcittReader sti) {
        ImageSettings settings = new ImageSettings();
        settings.setAlpha(this.options.hasAlpha());
        settings.setAnimated(sti.getFrameCount() > 1);
        settings.setWidth(bounds.getWidth());
        settings.setHeight(bounds.getHeight());
        settings.setBitRate((int) this.options.getBitRate());
        settings.setBitDepth((short) this.options.getBitDepth());
        // "VP8X" chunk FourCC
        settings.setFourCC(1448097880);
        settings.setColorMode(this.options.getColorMode());
        settings.setLoopCount(this.options.getLoopCount());
        settings.setTimestamp(this.options.getTimestamp());
        settings.setLooping(this.options.getLoopCount() > 0);
        return settings;
    }
}
