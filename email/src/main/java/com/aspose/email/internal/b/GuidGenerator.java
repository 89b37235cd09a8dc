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

    /**
     * The identifier made of its fields: a, b and c are stored little-endian in the first eight
     * bytes, followed by the eight bytes of d.
     */
    public GuidGenerator(int a, short b, short c, byte[] d) {
        super(fieldBytes(a, b, c, d));
    }

    private static byte[] fieldBytes(int a, short b, short c, byte[] d) {
        if (d == null || d.length != 8) {
            throw new IllegalArgumentException("d must hold 8 bytes");
        }
        byte[] bytes = new byte[16];
        bytes[0] = (byte) a;
        bytes[1] = (byte) (a >> 8);
        bytes[2] = (byte) (a >> 16);
        bytes[3] = (byte) (a >> 24);
        bytes[4] = (byte) b;
        bytes[5] = (byte) (b >> 8);
        bytes[6] = (byte) c;
        bytes[7] = (byte) (c >> 8);
        System.arraycopy(d, 0, bytes, 8, 8);
        return bytes;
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
