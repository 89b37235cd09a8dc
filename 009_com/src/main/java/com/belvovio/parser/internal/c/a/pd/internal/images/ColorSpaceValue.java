package com.belvovio.parser.internal.c.a.pd.internal.images;

import com.belvovio.parser.internal.pdf.annotations.PdfDocument3;
import com.belvovio.parser.internal.c.a.pd.internal.colorspaces.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.Bitmap;
import com.belvovio.parser.internal.c.a.pd.internal.masks.MaskSource;
import com.belvovio.parser.internal.c.a.pd.internal.objects.BooleanObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.xobjects.XObjectInfo;

/**
 * Represents abstract image class.
 */
public interface ColorSpaceValue extends XObjectInfo {


    /**
     * Gets the image width
     */
    NumberObject getWidth();

    /**
     * Gets the image height
     */

    NumberObject getHeight();

    /**
     * Gets the color space information about this image.
     */
    PdfRect getColorSpaceInfo();

    /**
     * Gets the image bits per component attribute.
     */
    NumberObject getBitsPerComponent();

    /**
     * Gets the ImageMask dictionary entry from the XObject
     */
    BooleanObject getImageMaskValue();

    /**
     * Gets the Matte dictionary entry from the XObject.
     */
    PdfArray getMatte();


    /**
     * A value of 1 or 2, together with a JPXDecode filter, makes ImageBase count an extra alpha
     * component.
     */
    NumberObject getSMaskInData();

    FontGlyphInfo getName();

    /**
     * ImageBase returns null when its retry policy stops decoding.
     */
    Bitmap render(PdfDocument3 options, int dpi, boolean isScale);

    boolean isImageMask();

    /**
     * Null when the image has neither SMask nor a usable Mask entry.
     */
    MaskSource getMaskSource();

    boolean isSpecialColorImage();

    Bitmap getStreamBuffer();

}
