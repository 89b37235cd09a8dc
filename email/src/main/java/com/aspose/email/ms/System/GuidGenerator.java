/*
 * Makes the identifier generator type usable from this package. Each of the four constructors
 * passes its arguments unchanged to the matching base constructor.
 */
package com.aspose.email.ms.System;

/** A globally unique identifier: see {@link com.aspose.email.internal.b.GuidGenerator}. */
public class GuidGenerator extends com.aspose.email.internal.b.GuidGenerator {

    public GuidGenerator() {
        super();
    }

    public GuidGenerator(byte[] b) {
        super(b);
    }

    public GuidGenerator(String s) {
        super(s);
    }

    public GuidGenerator(long mostSigBits, long leastSigBits) {
        super(mostSigBits, leastSigBits);
    }
}
