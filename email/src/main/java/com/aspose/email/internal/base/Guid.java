/*
 * Exposes the util Guid type under the base package; each of the four constructors passes its
 * arguments unchanged to the matching superclass constructor.
 */
package com.aspose.email.internal.base;

/** A globally unique identifier: see {@link com.aspose.email.internal.util.Guid}. */
public class Guid extends com.aspose.email.internal.util.Guid {

    public Guid() {
        super();
    }

    public Guid(byte[] b) {
        super(b);
    }

    public Guid(String s) {
        super(s);
    }

    public Guid(long mostSigBits, long leastSigBits) {
        super(mostSigBits, leastSigBits);
    }
}
