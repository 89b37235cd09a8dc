/*
 * Holds five string constants that other code uses as keys. Each is produced once by StringDecoder
 * when the class loads, and the private constructor blocks instances.
 */
package com.aspose.email;

/**
 * The comparison keywords of mail query conditions (hidden literals).
 */
final class MapiPropertyKeys
{
    private MapiPropertyKeys()
    {
    }

    static final String mimeTagKey = StringDecoder.decode(new byte[]{});
    static final String contentTypeKey = StringDecoder.decode(new byte[]{});
    static final String fileNameKey = StringDecoder.decode(new byte[]{});
    static final String dispositionKey = StringDecoder.decode(new byte[]{});
    static final String charsetKey = StringDecoder.decode(new byte[]{});
}
