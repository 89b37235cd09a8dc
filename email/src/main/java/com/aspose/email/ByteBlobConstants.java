/*
 * Holds seventeen shared ByteBlob constants, each built once when the class is first initialized
 * and then read through its public static final fields. All of them are created in one static
 * initializer from strings returned by StringDecoder.decode. If any decode or ByteBlob constructor
 * fails, class initialization is aborted and none of the fields can be used.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;

class ByteBlobConstants {
    /**
     * Each field is final and assigned only in the static block, so it is set exactly once before
     * other code can read it; Java class initialization guarantees this across threads.
     */
    public static final ByteBlob firstBlob;
    public static final ByteBlob secondBlob;
    public static final ByteBlob thirdBlob;
    public static final ByteBlob fourthBlob;
    public static final ByteBlob fifthBlob;
    public static final ByteBlob sixthBlob;
    public static final ByteBlob seventhBlob;
    public static final ByteBlob eighthBlob;
    public static final ByteBlob ninthBlob;
    public static final ByteBlob tenthBlob;
    public static final ByteBlob eleventhBlob;
    public static final ByteBlob twelfthBlob;
    public static final ByteBlob thirteenthBlob;
    public static final ByteBlob fourteenthBlob;
    public static final ByteBlob fifteenthBlob;
    public static final ByteBlob sixteenthBlob;
    public static final ByteBlob seventeenthBlob;

    static {
        {
            // Each blob gets its own decode call and its own ByteBlob instance, so no two fields
            // share an object even if their decoded strings match.
            firstBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            secondBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            thirdBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            fourthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            fifthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            sixthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            seventhBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            eighthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            ninthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            tenthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            eleventhBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            twelfthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            thirteenthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            fourteenthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            fifteenthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            sixteenthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
            seventeenthBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
        }
    }
}
