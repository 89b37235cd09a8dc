/*
 * Holds three kind string constants and a null-safe test of whether a content type's kind equals
 * TYPE_ONE or TYPE_TWO.
 */
package com.aspose.email;

class KindChecks
{
    public static final String TYPE_ONE = StringDecoder.decodeString(new byte[] {});

    public static final String TYPE_TWO = StringDecoder.decodeString(new byte[] {});

    public static final String TYPE_THREE = StringDecoder.decodeString(new byte[] {});

    public static boolean isKnownKind(ContentType2 t)
    {
        return t != null && (TYPE_ONE.equals(t.getKind()) || TYPE_TWO.equals(t.getKind()));
    }
}
