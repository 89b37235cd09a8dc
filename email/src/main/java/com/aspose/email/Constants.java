/*
 * Holds eighteen public Bytes constants. Each one wraps a string from StringDecoder and is built
 * once, when the class is first loaded.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Bytes;

/*
A repository of constants
 */
class Constants {
    /**
     * Each field is a separate Bytes instance, even where the source text is the same. Reference
     * comparison between two of these fields therefore does not tell whether their contents match.
     */
    public static final Bytes emptyBlob1 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob2 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob3 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob4 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob5 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob6 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob7 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob8 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob9 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob10 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob11 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob12 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob13 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob14 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob15 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob16 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob17 = new Bytes(StringDecoder.decode(new byte[]{}));
    public static final Bytes emptyBlob18 = new Bytes(StringDecoder.decode(new byte[]{}));
}
