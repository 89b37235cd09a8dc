package com.belvovio.parser.internal.dicom.pixeldata;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.common.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.lib.imaging.common.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.c.a.i.t.decoding.DicomFrameDecoder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.imaging.dicom.DicomImage;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Base class for pixel data rendering.
 */
abstract class BasePixelDecoder {
    /**
     * The stream contain pixel data.
     */
    protected final Stream stream;
    /**
     * The .dcm file header.
     */
    protected final DicomInfo header;
    /**
     * The pixel data reader.
     */
    protected final DicomFrameDecoder frameSource;
    /**
     * The photometric interpretation type of pixel data.
     */
    protected int photometric;
    private final static KeywordIndex PHOTOMETRIC_NAMES = new KeywordIndex(
            "MONOCHROME1", "MONOCHROME2", "PALETTE COLOR", "RGB");

    /**
     * Initializes a new instance of the {@link BasePixelDecoder} class.
     *
     * @param stream      The stream contain pixel data.
     * @param header      The .dcm file header.
     * @param frameSource The pixel data decoder.
     */
    protected BasePixelDecoder(Stream stream, DicomInfo header, DicomFrameDecoder frameSource) {
        this.stream = stream;
        this.header = header;
        this.frameSource = frameSource;

        switch (PHOTOMETRIC_NAMES.indexOf(header.getTransferSyntax())) {
            case 0:
                this.photometric = 0;
                break;
            case 1:
                this.photometric = 1;
                break;
            case 2:
                this.photometric = 2;
                break;
            case 3:
                this.photometric = 3;
                break;
        }
    }

    /**
     * Draws a partial image of the .dcm file.
     *
     * @param image     The .dcm image.
     * @param rectangle The region of the .dcm file to draw.
     * @param frame     The frame index to draw.
     * @param sink      The output sink.
     */
    public final void decodeRegion(DicomImage image, Rectangle2 rectangle, int frame, PixelSink sink) {
        if (rectangle.getWidth() <= 0) {
            throw new ArgumentOutOfRangeException2("rectangle", "The rectangle widht must be positive and more than 0.");
        }
        if (rectangle.getHeight() <= 0) {
            throw new ArgumentOutOfRangeException2("rectangle", "The rectangle height must be positive and more than 0.");
        }
        if (rectangle.getLeft() < 0) {
            throw new ArgumentOutOfRangeException2("rectangle", "The rectangle left must be positive.");
        }
        if (rectangle.getTop() < 0) {
            throw new ArgumentOutOfRangeException2("rectangle", "The rectangle top must be positive.");
        }

        synchronized (image.getStreamContainer().getSyncRoot())
        {
            decodeInto(image, rectangle.copy(), frame, sink);
        }
    }

    /**
     * Draw the region of the .dcm file.
     *
     * @param image     The .dcm image.
     * @param rectangle The region of the .dcm file to draw.
     * @param frame     The frame index to draw.
     * @param sink      The output sink.
     */
    protected abstract void decodeInto(DicomImage image, Rectangle2 rectangle, int frame, PixelSink sink);

    /**
     * Checks whether the specified size of the buffer.
     *
     * @param width  The width of targeted image.
     * @param height The height of targeted image.
     * @param data   The image data buffer.
     */
    protected static void checkBufferSize(int width, int height, byte[] data) {
        if ((long) height * width * 4 > Integer.MAX_VALUE)
        {
            throw new OutOfMemoryException2("Out of memory.");
        }
        if (width == 0 || height == 0 || data.length < 1) {
            throw new ArgumentOutOfRangeException2(
                    "Arguments imgWidth or imgHeight equals 0 or length array imageData less 1.");
        }
    }

    /**
     * Checks whether the specified rectangle completely fits into the .dcm file.
     *
     * @param rectangle The region of the .dcm file to draw.
     * @param frame     The frame index to draw.
     */
    protected final void checkRectangleFits(Rectangle2 rectangle, int frame) {
        if ((rectangle.getWidth() > header.getWidth())
                || rectangle.getHeight() > header.getHeight()) {
            throw new ArgumentOutOfRangeException2("rectangle",
                    "Widht and height rectangle must be less or equal width and height image.");
        }
    }
}
