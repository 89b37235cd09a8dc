package com.aspose.email.internal.b;

import com.aspose.email.internal.util.Guid;

import java.util.UUID;

/**
 * A globally unique identifier under the name the internal packages give it: a {@link Guid} whose factories
 * give GuidGenerator values.
 */
public class GuidGenerator extends Guid {

    public static final GuidGenerator EMPTY = new GuidGenerator();

    public static final GuidGenerator Empty = EMPTY;

    public static final GuidGenerator empty = EMPTY;

    public static final GuidGenerator DEFAULT = EMPTY;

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

    /** A new random identifier. */
    public static GuidGenerator newGuid() {
        return fromUUID(UUID.randomUUID());
    }

    public static GuidGenerator generate() {
        return newGuid();
    }

    public static GuidGenerator create() {
        return newGuid();
    }

    public static GuidGenerator getInstance() {
        return newGuid();
    }

    public static GuidGenerator b() {
        return newGuid();
    }

    /** A copy of this identifier, as a GuidGenerator. */
    @Override
    public GuidGenerator copy() {
        GuidGenerator dest = new GuidGenerator();
        copyTo(dest);
        return dest;
    }

    @Override
    public GuidGenerator deepClone() {
        return copy();
    }

    public static GuidGenerator fromUUID(UUID uuid) {
        return uuid == null ? new GuidGenerator()
                : new GuidGenerator(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static GuidGenerator fromUuid(UUID uuid) {
        return fromUUID(uuid);
    }

    public static GuidGenerator fromJava(UUID uuid) {
        return fromUUID(uuid);
    }

    public static boolean sameGuid(Guid a, Guid b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(Guid a, Guid b) {
        return areEqual(a, b);
    }

    public static boolean equalsGuid(Guid a, Guid b) {
        return areEqual(a, b);
    }

    public static boolean sameValue(Guid a, Guid b) {
        return areEqual(a, b);
    }
}
