package com.aspose.email.internal.core;

import java.util.UUID;

/** A globally unique identifier (16 bytes): see {@link com.aspose.email.internal.util.Guid}. */
public class Bytes extends com.aspose.email.internal.util.Guid {

    public static final Bytes EMPTY = new Bytes();

    public Bytes() {
        super();
    }

    public Bytes(byte[] b) {
        super(b);
    }

    public Bytes(String s) {
        super(s);
    }

    public Bytes(long mostSigBits, long leastSigBits) {
        super(mostSigBits, leastSigBits);
    }

    public static Bytes newGuid() {
        UUID uuid = UUID.randomUUID();
        return new Bytes(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static Bytes newValue() {
        return newGuid();
    }

    public static boolean isEqual(com.aspose.email.internal.util.Guid a, com.aspose.email.internal.util.Guid b) {
        return areEqual(a, b);
    }
}
