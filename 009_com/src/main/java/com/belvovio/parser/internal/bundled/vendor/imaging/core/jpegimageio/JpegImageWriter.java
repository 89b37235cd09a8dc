/*
 * Image I/O writer that encodes one IIOImage as a JPEG onto a Stream output. write builds a
 * JpegImage in one of two ways. It reuses the one carried by JpegImageMetadata and refills its
 * pixels, or it creates a new one from ARGB pixels. It then sets JFIF density from the dpiX and
 * dpiY image properties and takes encoder options from the image data or from defaults. A quality
 * found in the encoderParameters property is applied before everything goes to JpegEncoder. The
 * JpegWriter is disposed in a finally block even when encoding throws.
 */
package com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegimageio;

import com.belvovio.parser.internal.bundled.vendor.imaging.core.color.ColorTransformer;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.conversion.ArgbConverter;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegImage;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.jpeg.JpegMetadata;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegWriter;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.JpegOptions;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.support.ImageStreamHelper;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.io2.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class JpegImageWriter extends ImageWriter {

    /**
     * Only ever a Stream; write refuses to run while this is null.
     */
    private Stream output;
    /**
     * Compared against the first element of each encoderParameters pair to find the quality entry.
     */
    private final String encoderParamsKey = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";

    public JpegImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object output) {
        // While no output is set, a non-Stream value, including null, is ignored. Once a Stream is
        // set, such a value throws.
        if (output instanceof Stream)
            this.output = (Stream) output;
        else if (this.output != null)
            throw new IllegalArgumentException("Illegal output type!");
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        // This metadata holds no JpegImage, so buildJpegImage treats it like absent metadata and
        // builds a new image.
        return new JpegImageMetadata(null);
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        if (output == null)
            throw new InvalidOperationException2("output == null!");

        if (image == null)
            throw new IllegalArgumentException("image == null!");

        JpegImage jpegImage = buildJpegImage(image);
        JpegWriter jpegWriter = new JpegWriter(output);
        try {
            jpegWriter.begin();
            JpegOptions options = null;

            // Without parsed image data, default options are used. With it, the image's own
            // options are reused, and its preview and thumbnail become the chroma and luma tables.
            if (jpegImage.getImageData() == null) {
                options = new JpegOptions();
            } else {
                options = jpegImage.getImageData();
                options.setChromaTable(jpegImage.getPreview());
                options.setLumaTable(jpegImage.getThumbnail());
            }

            // A quality in encoderParameters overrides whatever the chosen options held.
            applyEncoderParams(image.getRenderedImage(), options);

            JpegEncoder.writeImage(jpegImage, jpegWriter.getStream(), jpegImage.getMetadata(), jpegImage.getExif(), options);
        } finally {
            jpegWriter.dispose();
        }
    }

    /**
     * The rendered image must be a BufferedImage, because both branches cast it.
     */
    private JpegImage buildJpegImage(IIOImage image) {
        RenderedImage renderedImage = image.getRenderedImage();
        IIOMetadata metadata = image.getMetadata();

        int width = renderedImage.getWidth();
        int height = renderedImage.getHeight();

        JpegImage jpegImage = null;
        // Reusing the JpegImage from reader metadata keeps its image data, EXIF and metadata for
        // the encoder. Only its pixels are replaced, over the full width by height rectangle.
        if (metadata != null && metadata instanceof JpegImageMetadata
                && ((JpegImageMetadata) metadata).getJpegImage() != null) {
            jpegImage = ((JpegImageMetadata) metadata).getJpegImage();
            int[] argb = convertPixels((BufferedImage) renderedImage, jpegImage);
            jpegImage.setPixels(new Rectangle2(0, 0, width, height), argb);
        } else {
            int[] argb = ArgbConverter.convert((BufferedImage) renderedImage);
            jpegImage = new JpegImage(width, height, argb);
        }

        // The JFIF header starts from the image's existing metadata, if any, so DPI properties
        // only overwrite the fields they supply.
        jpegImage.setMetadata(buildJfifHeader(jpegImage, renderedImage));
        return jpegImage;
    }

    /**
     * The property is read as an array of two-element arrays: a key, then an Integer quality. Each
     * matching pair sets the quality, so the last match wins. For example, a pair of the key and
     * 75 sets quality 75. A missing property yields UndefinedProperty and leaves the options
     * untouched.
     */
    private void applyEncoderParams(RenderedImage renderedImage, JpegOptions options) {
        Object encoderParams = renderedImage.getProperty("encoderParameters");
        if (!encoderParams.equals(BufferedImage.UndefinedProperty)) {
            Object[] arr = (Object[]) encoderParams;
            for (Object pair : arr) {
                Object[] p = (Object[]) pair;
                if (p[0].toString().equals(encoderParamsKey)) {
                    options.setQuality((Integer) p[1]);
                }
            }
        }
    }

    /**
     * Each DPI property is read as a Float and truncated to a short, so 96.7f becomes 96. The
     * units become 1 when either property is present, and an absent axis keeps its previous value.
     */
    private JpegMetadata buildJfifHeader(JpegImage jpegImage, RenderedImage renderedImage) {
        JpegMetadata metadata = jpegImage.getMetadata();
        if (metadata == null)
            metadata = new JpegMetadata();
        Object xDpi = renderedImage.getProperty("dpiX");
        Object yDpi = renderedImage.getProperty("dpiY");
        if (xDpi != BufferedImage.UndefinedProperty)
            metadata.setDpiX(((Float) xDpi).shortValue());
        if (yDpi != BufferedImage.UndefinedProperty)
            metadata.setDpiY(((Float) yDpi).shortValue());
        if (xDpi != BufferedImage.UndefinedProperty || yDpi != BufferedImage.UndefinedProperty)
            metadata.setUnits((byte) 1); // Dpi
        return metadata;
    }

    /**
     * Rebuilds ARGB ints from the BufferedImage's byte buffer. This assumes four bytes per pixel
     * and no row padding, since it walks the buffer linearly for width * height pixels.
     */
    private int[] convertPixels(BufferedImage image, JpegImage jpegImage) {
        int width = image.getWidth();
        int height = image.getHeight();

        // For sample ratio 2 with transforms enabled, each byte is inverted as 255 - v and packed
        // as A, R, G, B. For example, the bytes 0, 255, 128, 10 give 0xFF007FF5.
        if (isColorTransform2(jpegImage)) {
            int[] argb = new int[width * height];
            byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
            int x = 0;
            int y = 0;
            int a, r, g, b;
            for (int h = 0; h < height; h++) {
                for (int w = 0; w < width; w++) {
                    a = 255 - (data[y++] & 0xff);
                    r = 255 - (data[y++] & 0xff);
                    g = 255 - (data[y++] & 0xff);
                    b = 255 - (data[y++] & 0xff);

                    argb[x++] = a << 24 | r << 16 | g << 8 | b;
                }
            }
            return argb;

        } else if (isColorTransform3(jpegImage)) {

            // For ratio 3, the four inverted bytes pass through ColorTransformer, and the four
            // converted bytes are packed into one ARGB int.
            ColorTransformer transform = new ColorTransformer();

            int[] argb = new int[width * height];
            byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
            int x = 0;
            int y = 0;
            byte[] components = new byte[4];
            byte[] converted = new byte[4];
            for (int h = 0; h < height; h++) {
                for (int w = 0; w < width; w++) {
                    components[0] = (byte) (255 - (data[y++] & 0xff));
                    components[1] = (byte) (255 - (data[y++] & 0xff));
                    components[2] = (byte) (255 - (data[y++] & 0xff));
                    components[3] = (byte) (255 - (data[y++] & 0xff));
                    transform.transform(components, 0, converted, 0);

                    argb[x++] = (converted[0] & 0xff) << 24 | (converted[1] & 0xff) << 16 | (converted[2] & 0xff) << 8 | (converted[3] & 0xff);
                    // After this runs, the image data reports sample ratio 2, so isColorTransform2
                    // rather than isColorTransform3 holds for this image during encoding.
                    jpegImage.getImageData().setSampleRatio(2);
                }
            }
            return argb;

        } else {
            // Images without an enabled transform take the generic ARGB conversion, as new images
            // do.
            return ArgbConverter.convert(image);
        }
    }

    /**
     * Same tests as in JpegMetadataApplier: transforms must be enabled and the sample ratio must
     * be exactly 2 or 3.
     */
    protected static boolean isColorTransform2(JpegImage jpegImage) {
        return ImageStreamHelper.isEnabled() && jpegImage.getImageData().getSampleRatio() == 2;
    }

    protected static boolean isColorTransform3(JpegImage jpegImage) {
        return ImageStreamHelper.isEnabled() && jpegImage.getImageData().getSampleRatio() == 3;
    }
}
