/*
 * ImageWriter that encodes a BufferedImage to a BinaryStream. write reads the bitspPixel and
 * pixelFormat properties into fields, then takes one of two paths. 48- and 64-bit images go to a
 * fresh DpiPngImageWriter over a memory-cached stream wrapping the BinaryStream. Other images are
 * converted when needed and encoded through PngImage, with options derived from the color model
 * and dpi properties. Every metadata method returns null. setOutput must receive a BinaryStream
 * before write. Because the two fields are overwritten by each write and then read by
 * needsConversion, one instance must not run writes concurrently.
 */
package com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.runtime.platform.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.Imaging.ImageFormatConverter;
import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.ImageCodecUtils;
import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.core.Palette;
import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.core.Resolution;
import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.PngImage;
import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.core.imageoptions.ImageOptionsBase;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Writes PNG images through the internal PNG encoder; images with 48 or 64
 * bits per pixel are passed to {@link DpiPngImageWriter}.
 */
public class PngImageWriter extends ImageWriter {
    private BinaryStream outputStream = null;
    /**
     * pixelFormat and bitsPerPixel are set at the start of each write and read later in the same
     * call by needsConversion.
     */
    private int pixelFormat;
    private int bitsPerPixel;

    public PngImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * Sets the destination to the given <code>Object</code>, which must be a
     * <code>BinaryStream</code>. A <code>null</code> argument leaves the current
     * destination unchanged.
     *
     * @param output the <code>Object</code> to write to.
     * @throws IllegalArgumentException if <code>output</code> is neither
     *                                  <code>null</code> nor a <code>BinaryStream</code>.
     */
    @Override
    public void setOutput(Object output) {
        if (output instanceof BinaryStream) {
            outputStream = (BinaryStream) output;
        } else if (output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    /**
     * No-op
     */
    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    /**
     * No-op
     */
    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType,
                                               ImageWriteParam param) {
        return null;
    }

    /**
     * No-op
     */
    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData,
                                             ImageWriteParam param) {
        return null;
    }

    /**
     * No-op
     */
    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData,
                                            ImageTypeSpecifier imageType,
                                            ImageWriteParam param) {
        return null;
    }

    /**
     * Writes a single image to the output stream.
     *
     * @param streamMetadata only passed on for images with 48 or 64 bits per pixel.
     * @param image          the image, holding a <code>java.awt.image.BufferedImage</code>.
     * @param param          an <code>ImageWriteParam</code>, or <code>null</code>.
     * @throws IOException if an error occurs during writing.
     */
    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image,
                      ImageWriteParam param) throws IOException {

        // A writer whose setOutput never received a BinaryStream fails here before the image is
        // touched.
        if (outputStream == null) {
            throw new InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }

        BufferedImage buffImage = (BufferedImage) image.getRenderedImage();

        Object propOfBitsPixel = buffImage.getProperty("bitspPixel");
        // Same precedence as in DpiPngImageWriter; for example, TYPE_3BYTE_BGR without the
        // property gives 24.
        bitsPerPixel = (Integer) ((propOfBitsPixel.equals(BufferedImage.UndefinedProperty))
                ? buffImage.getColorModel().getPixelSize() : propOfBitsPixel);
        Object propOfPixelFormat = buffImage.getProperty("pixelFormat");
        // The default 139273 matches DpiPngImageWriter.convertColorSpace, so both paths make the
        // same conversion decision for images without the property.
        pixelFormat = (Integer) ((propOfPixelFormat.equals(BufferedImage.UndefinedProperty))
                ? 139273 : buffImage.getProperty("pixelFormat"));

        // The property value decides the path; an image whose bitspPixel property is 64 goes to
        // the delegate even if its color model reports 32 bits.
        if (bitsPerPixel == 48 || bitsPerPixel == 64) {
            writeWithDelegate(streamMetadata, image, param);
        } else {
            writePng(convertIfNeeded(buffImage), image.getMetadata());
        }
    }

    /**
     * Sizes the PngImage from the image and gives it the palette from the options and the color
     * model's alpha flag. It then stores the pixels over the full bounds and saves with the same
     * options, so color type and bit depth follow buildImageOptions.
     */
    private void writePng(BufferedImage buffImage, IIOMetadata metadata) {
        PngImage image = new PngImage(buffImage.getWidth(), buffImage.getHeight());
        ImageOptionsBase options = buildImageOptions(buffImage, metadata);
        image.setPalette(options.getPalette());
        image.setHasAlpha(buffImage.getColorModel().hasAlpha());
        image.savePixels(image.getBounds(), ImageCodecUtils.getPixels(buffImage));
        PngImage.save(outputStream, image, options);
    }

    /**
     * Color types follow PNG: 3 indexed, 2 truecolor, 6 truecolor with alpha. Examples: an 8-bit
     * IndexColorModel gives type 3, depth 8 and a palette of getMapSize ARGB entries;
     * TYPE_INT_ARGB gives type 6 with depth 8 from its first component.
     */
    private ImageOptionsBase buildImageOptions(BufferedImage pic, IIOMetadata metadata) {
        ImageOptionsBase options = new ImageOptionsBase();
        if (pic.getColorModel() instanceof IndexColorModel) {
            options.setColorType(3);
            options.setBitDepth((byte) pic.getColorModel().getPixelSize());
            IndexColorModel model = (IndexColorModel) pic.getColorModel();
            int[] argb = new int[model.getMapSize()];
            model.getRGBs(argb);
            options.setPalette(new Palette(argb));
        } else if (!pic.getColorModel().hasAlpha()) {
            options.setColorType(2);
            options.setBitDepth((byte) pic.getColorModel().getComponentSize(0));
        } else {
            options.setColorType(6);
            options.setBitDepth((byte) pic.getColorModel().getComponentSize(0));
        }

        Resolution resolution = new Resolution();
        Object dpiX = pic.getProperty("dpiX");
        Object dpiY = pic.getProperty("dpiY");
        // Properties are compared by identity with UndefinedProperty; a defined value may be any
        // Number, such as a Float or a Double, but other types throw a ClassCastException.
        if (dpiX != BufferedImage.UndefinedProperty) {
            resolution.setHorizontalResolution(((Number) dpiX).doubleValue());
        }
        if (dpiY != BufferedImage.UndefinedProperty) {
            resolution.setVerticalResolution(((Number) dpiY).doubleValue());
        }
        // A Resolution is attached only when at least one axis reads non-zero.
        if (resolution.getHorizontalResolution() != 0 || resolution.getVerticalResolution() != 0) {
            options.setResolution(resolution);
        }
        return options;
    }

    private BufferedImage convertIfNeeded(BufferedImage buffImage) {
        if (needsConversion(buffImage)) {
            return ImageFormatConverter.convert(buffImage);
        }
        return buffImage;
    }

    /**
     * Worked cases with no properties set: TYPE_INT_ARGB is 32 bits with three color components
     * and the default 139273, so it is converted; TYPE_USHORT_565_RGB is 16 bits and is converted;
     * TYPE_INT_RGB is 24 bits and is not.
     */
    private boolean needsConversion(BufferedImage image) {
        boolean isLikeArgb = bitsPerPixel == 32 && image.getColorModel().getNumColorComponents() == 3 && this.pixelFormat == 139273;
        boolean isLikeRgba = this.pixelFormat == 8207;

        return bitsPerPixel == 16 || isLikeArgb || isLikeRgba;
    }

    /**
     * Each call builds a new delegate using this writer's provider. Bytes collect in the memory
     * cache, and flush pushes them to the BinaryStream's OutputStream. The cache stream is not
     * closed, so the destination stays open for the caller.
     */
    private void writeWithDelegate(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        MemoryCacheImageOutputStream stream = new MemoryCacheImageOutputStream(
                outputStream.toOutputStream());
        DpiPngImageWriter delegate = new DpiPngImageWriter(originatingProvider);
        delegate.setOutput(stream);
        delegate.write(streamMetadata, image, param);
        stream.flush();
    }
}
