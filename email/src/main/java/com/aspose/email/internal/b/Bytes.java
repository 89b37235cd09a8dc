package com.aspose.email.internal.b;

import java.util.UUID;

/** A globally unique identifier (16 bytes): see {@link com.aspose.email.internal.util.Guid}. */
public class Bytes extends com.aspose.email.internal.util.Guid {

    public static final Bytes EMPTY = new Bytes();

    public static final Bytes Empty = EMPTY;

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

    public static Bytes fromUUID(UUID uuid) {
        if (uuid == null) {
            return new Bytes();
        }
        return new Bytes(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static Bytes fromUuid(UUID uuid) {
        return fromUUID(uuid);
    }

    public static Bytes fromJava(UUID uuid) {
        return fromUUID(uuid);
    }

    public static Bytes newGuid() {
        return fromUUID(UUID.randomUUID());
    }

    public static Bytes newId() {
        return newGuid();
    }

    public static Bytes generate() {
        return newGuid();
    }

    public Bytes cloneValue() {
        return new Bytes(toByteArray());
    }
}
