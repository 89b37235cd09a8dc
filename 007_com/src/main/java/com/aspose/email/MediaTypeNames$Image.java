/*
 * Holds the image media type constants returned by MediaTypeNames.parseName; the private
 * constructor means this class only holds constants and is never instantiated.
 */
package com.aspose.email;

public final class MediaTypeNames$Image
{
    private MediaTypeNames$Image() { }


    public static final String GIF = StringDecoder.decode(new byte[]{});

    /**
     * parseName returns this for both lookup positions 2 and 3.
     */
    public static final String JPEG = StringDecoder.decode(new byte[]{});

    public static final String TIFF = StringDecoder.decode(new byte[]{});

    public static final String PNG = StringDecoder.decode(new byte[]{});

    public static final String BMP = StringDecoder.decode(new byte[]{});

    public static final String WMF = StringDecoder.decode(new byte[]{});
}
