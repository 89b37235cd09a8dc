/*
 * Maps integer image format codes 0 to 6 to a MIME type and a file extension, throwing
 * ApplicationException for any other code.
 */
package com.aspose.rendering.imageformat;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;

public class ImageFormats
{
    public static final String mimePng = "image/png";
    public static final String mimeJpeg = "image/jpeg";
    public static final String mimeGif = "image/gif";
    public static final String mimeBmp = "image/bmp";
    public static final String mimeTiff = "image/tiff";
    public static final String mimeSvg = "image/svg+xml";
    public static final String extPng = ".png";
    public static final String extJpg = ".jpg";
    public static final String extGif = ".gif";
    public static final String extBmp = ".bmp";
    public static final String extTiff = ".tiff";
    public static final String extSvg = ".svg";
    public static final String extSvgz = ".svgz";

    /**
     * Case order is not numeric: 0 is JPEG and 1 is PNG.
     */
    public static String getMimeType(int format)
    {
        switch (format)
        {
        case 1:
            return mimePng;
        case 0:
            return mimeJpeg;
        case 3:
            return mimeGif;
        case 2:
            return mimeBmp;
        case 4:
            return mimeTiff;
        // Codes 5 and 6 share image/svg+xml; only getExtension tells them apart.
        case 5:
        case 6:
            return mimeSvg;
        default:
            throw new ApplicationException("Unknown image type");
        }
    }

    /**
     * Each code has its own extension, for example 4 gives .tiff and 6 gives .svgz.
     */
    public static String getExtension(int format)
    {
        switch (format)
        {
        case 1:
            return extPng;
        case 0:
            return extJpg;
        case 3:
            return extGif;
        case 2:
            return extBmp;
        case 4:
            return extTiff;
        case 5:
            return extSvg;
        case 6:
            return extSvgz;
        default:
            throw new ApplicationException("Unknown image type");
        }
    }
}
