/*
 * Gives the Guid base a subtype with one shared empty instance and constructors that pass straight
 * to Guid. Five factory names all end in newValue, which builds a random identifier from the two
 * halves of a random UUID. copy builds a new instance from this one's byte image.
 */
package com.aspose.email.internal.b;

import java.util.UUID;

/** A globally unique identifier (16 bytes): see {@link com.aspose.email.internal.util.Guid}. */
public class BinaryValue extends com.aspose.email.internal.util.Guid {

    /**
     * Built once with the no-argument constructor, so EMPTY and empty refer to the same object.
     */
    public static final BinaryValue EMPTY = new BinaryValue();

    public static final BinaryValue empty = EMPTY;

    public BinaryValue() {
        super();
    }

    public BinaryValue(byte[] b) {
        super(b);
    }

    public BinaryValue(String s) {
        super(s);
    }

    public BinaryValue(long mostSigBits, long leastSigBits) {
        super(mostSigBits, leastSigBits);
    }

    public static BinaryValue newValue() {
        UUID uuid = UUID.randomUUID();
        // The 128 random bits go in as two longs, high half first, matching the (mostSigBits,
        // leastSigBits) constructor.
        return new BinaryValue(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static BinaryValue randomId() {
        return newValue();
    }

    public static BinaryValue generate() {
        return newValue();
    }

    public static BinaryValue generateId() {
        return newValue();
    }

    public static BinaryValue create() {
        return newValue();
    }

    @Override
    public BinaryValue copy() {
        return new BinaryValue(toByteArray());
    }
}
