/*
 * Extends the JDK PNG writer so that, before encoding, a BufferedImage is converted when its bit
 * count or pixel-format property calls for it or when it uses a CustomColorSpace. Four-component
 * non-indexed images then get their PNG metadata switched to RGB with alpha, and the image's
 * dpiX/dpiY properties are merged into the metadata as pixel sizes. write runs these steps in
 * order: it reads the image properties, unwraps H metadata through drQ, calls convertColorSpace,
 * patches the metadata, calls addDpiMetadata, and hands a rebuilt IIOImage to the superclass.
 * setOutput must be called first so that the superclass has a stream to write to.
 */
package com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png;

import com.belvovio.parser.internal.runtime.platform.ms.System.Diagnostics.DebugOutput;
import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.Imaging.ImageFormatConverter;
import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.awt.colorspace.CustomColorSpace;
import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.chunks.H;
import com.sun.imageio.plugins.png.PNGImageWriter;
import com.sun.imageio.plugins.png.PNGMetadata;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;

import javax.imageio.IIOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

/**
 * PNGImageWriter that converts pixel formats it cannot write and stores the
 * image dpi in the metadata.
 */
public class DpiPngImageWriter extends PNGImageWriter {
    ImageOutputStream outputStream = null;

    public DpiPngImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * Sets the destination to the given <code>Object</code>, which must be an
     * <code>ImageOutputStream</code>.
     *
     * @param output the <code>Object</code> to write to.
     */
    @Override
    public void setOutput(Object output) {
        super.setOutput(output);
        // A non-ImageOutputStream argument fails this cast with a ClassCastException after the
        // superclass has already taken it; null passes through and clears the field.
        outputStream = (ImageOutputStream) output;
    }

    /**
     * Converts the image where needed, adjusts the PNG metadata and adds the
     * dpi before writing the image.
     *
     * @param streamMetadata passed on to <code>PNGImageWriter</code>.
     * @param image          the image, holding a <code>java.awt.image.BufferedImage</code>.
     * @param param          an <code>ImageWriteParam</code>, or <code>null</code>.
     * @throws IIOException if an error occurs during writing.
     */
    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image,
                      ImageWriteParam param) throws IIOException {

        // Only a BufferedImage is accepted; any other RenderedImage fails this cast with a
        // ClassCastException.
        BufferedImage buffImage = (BufferedImage) image.getRenderedImage();

        // A defined "bitspPixel" property takes precedence over the color model's pixel size and
        // must be an Integer. For example, a TYPE_INT_ARGB image without the property yields 32.
        Object propOfBitsPixel = buffImage.getProperty("bitspPixel");
        int bitsPerPixel = (Integer) ((propOfBitsPixel.equals(BufferedImage.UndefinedProperty))
                ? buffImage.getColorModel().getPixelSize() : propOfBitsPixel);
        Object propOfPixelFormat = buffImage.getProperty("pixelFormat");
        int pixelFormat = (Integer) ((propOfPixelFormat.equals(BufferedImage.UndefinedProperty)) ? 0 : propOfPixelFormat);
        IIOMetadata metadata = image.getMetadata();

        // Metadata of type H is replaced by whatever drQ returns, so the PNGMetadata check below
        // tests that result instead.
        if (metadata instanceof H) {
            metadata = ((H) metadata).drQ();
        }
        // Conversion comes before the metadata patch because the check below inspects the
        // converted image's color model, not the original one.
        BufferedImage image1 = convertColorSpace(buffImage, bitsPerPixel);

        if (metadata != null && metadata instanceof PNGMetadata) {
            PNGMetadata pngMetadata = (PNGMetadata) metadata;

            // Only non-indexed images with four components, such as ARGB, are patched; indexed and
            // three-component images keep their metadata as given.
            if (!(image1.getColorModel() instanceof IndexColorModel) &&
                    image1.getColorModel().getNumComponents() == 4) {

                // Set color type to RGBAlpha
                if (pngMetadata.IHDR_present) {
                    // In PNG, color type 6 is truecolor with alpha; each chunk's color type is
                    // updated only when that chunk is already present.
                    pngMetadata.IHDR_colorType = 6;
                }
                if (pngMetadata.bKGD_present) {
                    pngMetadata.bKGD_colorType = 2; // RGB
                }
                if (pngMetadata.sBIT_present) {
                    pngMetadata.sBIT_colorType = 6;
                }

                // These chunks are switched off for the four-component image; pHYs is cleared here
                // before addDpiMetadata merges the dpi into the same metadata object.
                pngMetadata.sRGB_present = false;
                pngMetadata.PLTE_present = false;
                pngMetadata.tRNS_present = false;
                pngMetadata.pHYs_present = false;
            }
        }

        // put dpi info to metadata
        IIOMetadata modifiedStreamMetadata = addDpiMetadata(image1, metadata);
        // The rebuilt IIOImage carries the converted pixels, the original thumbnails and the
        // dpi-merged image metadata.
        image = new IIOImage(image1, image.getThumbnails(), modifiedStreamMetadata);

        super.write(streamMetadata, image, param);
    }

    /**
     * Converts the dpiX/dpiY properties to millimetres per pixel and merges them as a
     * standard-format Dimension node. Any exception is caught and logged, for example a missing
     * property or a merge the metadata rejects. The method then returns whatever the local
     * variable holds at that point: the input metadata, or the fresh PNGMetadata if the failure
     * came from its merge.
     */
    private IIOMetadata addDpiMetadata(BufferedImage buffImage, IIOMetadata metadata) {
        IIOMetadata modifiedStreamMetadata = metadata;
        try {
            // An undefined property is the UndefinedProperty object, not a Float, so it throws
            // here and lands in the catch block without touching the metadata.
            float dpiX = (Float) buffImage.getProperty("dpiX");
            float dpiY = (Float) buffImage.getProperty("dpiY");

            double inchAsCm = 2.54;
            // size of a pixel in millimeters
            double horizontalPixelSize = inchAsCm * 10.0 / dpiX;
            double verticalPixelSize = inchAsCm * 10.0 / dpiY;

            IIOMetadataNode horiz = new IIOMetadataNode("HorizontalPixelSize");
            horiz.setAttribute("value", Double.toString(horizontalPixelSize));

            IIOMetadataNode vert = new IIOMetadataNode("VerticalPixelSize");
            vert.setAttribute("value", Double.toString(verticalPixelSize));

            IIOMetadataNode dim = new IIOMetadataNode("Dimension");
            dim.appendChild(horiz);
            dim.appendChild(vert);

            // The root uses the standard metadata format name, so mergeTree reads
            // Dimension/HorizontalPixelSize under the standard format's rules.
            IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0");
            root.appendChild(dim);

            if (modifiedStreamMetadata != null) {
                modifiedStreamMetadata.mergeTree("javax_imageio_1.0", root);
            }
            else {
                // With no metadata at all, a fresh PNGMetadata is created so the dpi still reaches
                // the writer.
                modifiedStreamMetadata = new PNGMetadata();
                modifiedStreamMetadata.mergeTree("javax_imageio_1.0", root);
            }
        } catch (Exception e) {
            DebugOutput.print("PNG dpi metadata was not saved");
        }
        return modifiedStreamMetadata;
    }

    /**
     * Converts 16 bit and some 32 bit images, and converts images in a
     * custom color space to sRGB.
     */
    private BufferedImage convertColorSpace(BufferedImage buffImage, int bitsPerPixel) {
        BufferedImage newBufferedImage = buffImage;

        Object propOfPixelFormat = buffImage.getProperty("pixelFormat");
        // Unlike write, which defaults to 0, a missing property here counts as 139273, so a 32-bit
        // image with three color components and no property is converted.
        int pixelFormat = (Integer) ((propOfPixelFormat.equals(BufferedImage.UndefinedProperty))
                ? 139273 : buffImage.getProperty("pixelFormat"));
        ColorModel model = buffImage.getColorModel();
        // Worked cases: a 16-bit image is converted; TYPE_INT_ARGB has a pixel size of 32 and
        // three color components, so with no properties it is converted; format 8207 is converted
        // at any bit count.
        boolean isPaletteBpp = (bitsPerPixel == 16 || (bitsPerPixel == 32
                && buffImage.getColorModel().getNumColorComponents() == 3
                && pixelFormat == 139273) || pixelFormat == 8207);

        if (isPaletteBpp) {
            // Images taken by this branch skip the CustomColorSpace check below, even if the
            // converter's result uses one.
            newBufferedImage = ImageFormatConverter.convert(buffImage);
        }
        else {
            ColorSpace cs = model.getColorSpace();
            // Only a CustomColorSpace is converted, to sRGB; filter with a null destination
            // returns a new image.
            if (cs instanceof CustomColorSpace) {
                ColorConvertOp op = new ColorConvertOp(cs, ColorSpace.getInstance(ColorSpace.CS_sRGB), null);
                newBufferedImage = op.filter(buffImage, null);
            }
        }

        return newBufferedImage;
    }
}
