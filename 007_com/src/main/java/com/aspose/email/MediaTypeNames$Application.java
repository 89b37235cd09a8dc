/*
 * Holds the application media type constants that MediaTypeNames.parseName returns, including
 * OCTET, its fallback for empty or unrecognised file names.
 */
package com.aspose.email;

public final class MediaTypeNames$Application
{
    private MediaTypeNames$Application() { }


    public static final String OCTET = StringDecoder.decode(new byte[]{});

    public static final String PDF = StringDecoder.decode(new byte[]{});

    public static final String RTF = StringDecoder.decode(new byte[]{});

    public static final String SOAP = StringDecoder.decode(new byte[]{});

    public static final String ZIP = StringDecoder.decode(new byte[]{});
}
