/*
 * Derives horizontal and vertical DPI for a parsed JPEG and attaches them as BufferedImage
 * properties, together with a pixel format code and the image's existing properties. Resolution
 * comes from EXIF when EXIF has both resolutions and a known unit. Otherwise it comes from the
 * JFIF-style metadata, and failing both it is 0. The two transform checks are shared by both
 * readers.
 */
package com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegreader;

import com.belvovio.parser.internal.c.a.i.t.blocks.ExifWriter;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegImage;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.jpeg.JpegMetadata;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.support.ImageStreamHelper;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

public class JpegMetadataApplier {
	public static BufferedImage applyMetadata(BufferedImage image, JpegImage jpegImage) {
        float xDpi = getHorizontalDpi(jpegImage);
        float yDpi = getVerticalDpi(jpegImage);

        // A missing axis copies the other, so xDpi 0 and yDpi 72 become 72 and 72.
        if (xDpi == 0 && yDpi != 0)
            xDpi = yDpi;
        if (yDpi == 0 && xDpi != 0)
            yDpi = xDpi;

        Hashtable props = new Hashtable();
        // DPI is stored only when both values end up nonzero.
        if (xDpi * yDpi != 0) {
            props.put("dpiX", xDpi);
            props.put("dpiY", yDpi);
        }

        if (isColorTransform2(jpegImage) || isColorTransform3(jpegImage))
            props.put("pixelFormat", 8207);

        // The existing properties are copied last, so a dpiX, dpiY or pixelFormat already on the
        // image overrides the computed value.
        if (image.getPropertyNames() != null) {
            for (String key : image.getPropertyNames()) {
                props.put(key, image.getProperty(key));
            }
        }

        // When there is nothing to attach, the input image is returned unchanged.
        if (props.isEmpty())
            return image;

        // The new image wraps the same color model and raster, only adding the properties.
        return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), props);
    }

    /**
     * EXIF unit 2 is used as is, and unit 3 is multiplied by 2.54, so 118.11 becomes about 300.
     * EXIF is consulted only when both X and Y resolution exist, and any other unit falls through
     * to the JFIF values.
     */
    public static float getHorizontalDpi(JpegImage jpegImage) {
        ExifWriter exif = jpegImage.getExif();
        if (exif != null && exif.getXResolution() != null && jpegImage.getExif().getYResolution() != null) {
            float xDpi = jpegImage.getExif().getXResolution().getValue();
            if (exif.getResolutionUnit() == 2) {
                return xDpi;
            } else if (exif.getResolutionUnit() == 3) {
                return xDpi * 2.54F; // convert to inch
            }
        }

        JpegMetadata metadata = jpegImage.getMetadata();
        if (metadata != null) {
            float xDpi = metadata.getDpiX();
            // JFIF units 1 and 2 are handled like EXIF units 2 and 3. Any other units value, or
            // missing metadata, gives 0.
            if (metadata.getUnits() == 1) // dpi
            {
                return xDpi;
            } else if (metadata.getUnits() == 2) // dpc
            {
                return xDpi * 2.54F; // convert to inch
            }
        }
        return 0;
    }

    /**
     * Mirrors getHorizontalDpi, using the EXIF Y resolution and the JFIF DPI Y under the same
     * presence and unit rules.
     */
    public static float getVerticalDpi(JpegImage jpegImage) {
        ExifWriter exif = jpegImage.getExif();
        if (exif != null && exif.getXResolution() != null && jpegImage.getExif().getYResolution() != null) {
            float yDpi = jpegImage.getExif().getYResolution().getValue();
            if (exif.getResolutionUnit() == 2) {
                return yDpi;
            } else if (exif.getResolutionUnit() == 3) {
                return yDpi * 2.54F; // convert to inch
            }
        }

        JpegMetadata metadata = jpegImage.getMetadata();
        if (metadata != null) {
            float yDpi = metadata.getDpiY();
            if (metadata.getUnits() == 1) // dpi
            {
                return yDpi;
            } else if (metadata.getUnits() == 2) //dpc
            {
                return yDpi * 2.54F; // convert to inch
            }
        }
        return 0;
    }

    /**
     * Holds only when transforms are enabled and the sample ratio is exactly 2; isColorTransform3
     * does the same for ratio 3.
     */
    public static boolean isColorTransform2(JpegImage jpegImage)
    {
        return ImageStreamHelper.isEnabled() && jpegImage.getImageData().getSampleRatio() == 2;
    }

    public static boolean isColorTransform3(JpegImage jpegImage)
    {
        return ImageStreamHelper.isEnabled() && jpegImage.getImageData().getSampleRatio() == 3;
    }
}
