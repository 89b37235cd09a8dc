/*
 * Static helpers that turn JPEG resolution metadata into DPI values and attach them, together with
 * a pixel-format marker, as BufferedImage properties. They also test sampling factors for YCCK and
 * CMYK, and each test also requires CMYK support from ImageIOUtils. Both JPEG readers pass their
 * decoded images through applyMetadata.
 */
package com.aspose.email.internal.jpegimageio;

import com.aspose.email.internal.imageio.ImageIOUtils;
import com.aspose.email.internal.jpeg2.JfifHeader;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.tiff.ResolutionWriter;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

public class JpegImageUtils {
    /**
     * When only one axis has a DPI it is copied to the other, and DPI is stored only when both are
     * nonzero; for example, horizontal 0 and vertical 72 give dpiX = dpiY = 72.
     */
    public static BufferedImage applyMetadata(BufferedImage image, JpegImage jpegData) {
        //apply resolution properties
        float propHorizontalDpi = getHorizontalDpi(jpegData);
        float propVertiacalDpi = getVerticalDpi(jpegData);
        if (propHorizontalDpi == 0 && propVertiacalDpi != 0)
            propHorizontalDpi = propVertiacalDpi;
        if (propVertiacalDpi == 0 && propHorizontalDpi != 0)
            propVertiacalDpi = propHorizontalDpi;
        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        if (propHorizontalDpi * propVertiacalDpi != 0) {
            properties.put("dpiX", propHorizontalDpi);
            properties.put("dpiY", propVertiacalDpi);
        }
        if (JpegImageUtils.isYcckType(jpegData.getOptions().getSamplingFactor())
                || JpegImageUtils.isCmykType(jpegData.getOptions().getSamplingFactor())) {
            // The marker value is stored as is, and only for YCCK or CMYK images.
            properties.put("pixelFormat", 0x200F);
        }

        // The image's own properties are copied last, so an existing dpiX or dpiY on the image
        // overrides the computed one.
        if (image.getPropertyNames() != null) {
            for (String propName : image.getPropertyNames()) {
                properties.put(propName, image.getProperty(propName));
            }
        }

        // With nothing to attach, the same image object is returned unchanged.
        if (properties.isEmpty()) {
            //skip creating new BufferedImage wrapper for empty
            return image;
        }

        // The BufferedImage constructor reuses the given raster, so the wrapper shares pixel data
        // with the input image.
        return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), properties);
    }

    /**
     * EXIF is used only when both X and Y resolution exist: unit 2 is taken as is and unit 3 is
     * multiplied by 2.54 (EXIF X 100 with unit 3 gives 254). Other units fall through to the JFIF
     * header, where unit 1 is taken as is and unit 2 is scaled by 2.54. Otherwise 0 is returned.
     */
    public static float getHorizontalDpi(JpegImage jpegData) {
        ResolutionWriter exif = (jpegData).getExif();
        if (exif != null && exif.getXResolution() != null && ((jpegData).getExif()).getYResolution() != null) {
            float horizontalDpi = ((jpegData).getExif()).getXResolution().getValue();
            if (exif.getResolutionUnit() == 2) {
                return horizontalDpi;
            } else if (exif.getResolutionUnit() == 3) {
                return horizontalDpi * 2.54f;
            }
        }

        JfifHeader jfifHeader = (jpegData).getMetadata2();
        if (jfifHeader != null) {
            float horizontalDpi = jfifHeader.getXDensity();
            if (jfifHeader.getUnits() == 1) {
                return horizontalDpi;
            } else if (jfifHeader.getUnits() == 2) {
                return horizontalDpi * 2.54f;
            }
        }
        return 0;
    }

    /**
     * Mirrors getHorizontalDpi but reads the Y resolution and Y density, with the same units,
     * scaling and fallback to 0.
     */
    public static float getVerticalDpi(JpegImage jpegData) {
        ResolutionWriter exif = (jpegData).getExif();
        if (exif != null && exif.getXResolution() != null && ((jpegData).getExif()).getYResolution() != null) {
            float verticalDpi = ((jpegData).getExif()).getYResolution().getValue();
            if (exif.getResolutionUnit() == 2) {
                return verticalDpi;
            } else if (exif.getResolutionUnit() == 3) {
                return verticalDpi * 2.54f;
            }
        }

        JfifHeader jfifHeader = (jpegData).getMetadata2();
        if (jfifHeader != null) {
            float verticalDpi = jfifHeader.getYDensity();
            if (jfifHeader.getUnits() == 1) {
                return verticalDpi;
            } else if (jfifHeader.getUnits() == 2) {
                return verticalDpi * 2.54f;
            }
        }
        return 0;
    }

    /**
     * True only for sampling factor 2, and only when CMYK support is available.
     */
    public static boolean isYcckType(int compression) {
        return (ImageIOUtils.isCmykSupported()) && compression == 2;

    }

    /**
     * True only for sampling factor 3, and only when CMYK support is available.
     */
    public static boolean isCmykType(int compression) {
        return (ImageIOUtils.isCmykSupported()) && compression == 3;
    }
}
