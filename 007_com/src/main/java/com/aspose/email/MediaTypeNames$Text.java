/*
 * Holds the text media type constants; parseName returns HTML, PLAIN and XML from here but never
 * RICH_TEXT.
 */
package com.aspose.email;

public final class MediaTypeNames$Text
{
    private MediaTypeNames$Text() { }


    public static final String HTML = StringDecoder.decode(new byte[]{});

    public static final String PLAIN = StringDecoder.decode(new byte[]{});

    public static final String RICH_TEXT = StringDecoder.decode(new byte[]{});

    public static final String XML = StringDecoder.decode(new byte[]{});
}
