package com.aspose.email.internal.b;

import com.aspose.email.internal.util.Guid;

import java.util.UUID;

/**
 * A 16-byte identifier (a {@link Guid}) under the name that the storage and property code uses for it:
 * property set ids, record keys, search keys.
 */
public class ByteBlob extends Guid {
    public static final ByteBlob EMPTY = new ByteBlob();
    public static final ByteBlob Empty = EMPTY;
    public static final ByteBlob empty = EMPTY;

    public ByteBlob() {
        super();
    }

    public ByteBlob(byte[] bytes) {
        super(bytes);
    }

    public ByteBlob(String text) {
        super(text);
    }

    private static ByteBlob of(Guid guid) {
        ByteBlob blob = new ByteBlob();
        guid.copyTo(blob);
        return blob;
    }

    public static ByteBlob newGuid() {
        return fromUUID(UUID.randomUUID());
    }

    public static ByteBlob create() {
        return newGuid();
    }

    public static ByteBlob newBlob() {
        return newGuid();
    }

    public static ByteBlob newId() {
        return newGuid();
    }

    public static ByteBlob nextId() {
        return newGuid();
    }

    public static ByteBlob getInstance() {
        return newGuid();
    }

    /** The empty identifier. */
    public static ByteBlob getDefault() {
        return EMPTY;
    }

    public static ByteBlob fromUUID(UUID uuid) {
        return of(Guid.fromUUID(uuid));
    }

    public static ByteBlob fromUuid(UUID uuid) {
        return fromUUID(uuid);
    }

    public static boolean equals(ByteBlob a, ByteBlob b) {
        return areEqual(a, b);
    }

    public static boolean equal(ByteBlob a, ByteBlob b) {
        return areEqual(a, b);
    }

    public static boolean equalsBytes(ByteBlob a, ByteBlob b) {
        return areEqual(a, b);
    }

    public static boolean notEquals(ByteBlob a, ByteBlob b) {
        return !areEqual(a, b);
    }

    public ByteBlob copy() {
        return of(this);
    }

    @Override
    public ByteBlob Clone() {
        return copy();
    }

    /** Takes the value of source. */
    public void assign(ByteBlob source) {
        source.copyTo(this);
    }

    /** Takes the value of source. */
    public void copyFrom(ByteBlob source) {
        source.copyTo(this);
    }

    public byte[] getRawBytes() {
        return toByteArray();
    }

    /** A key for dictionaries: the text form. */
    public String toKey() {
        return toString();
    }

    public String asText() {
        return toString();
    }

    /** The text form in the given format (N, D, B, P). */
    public String toText(String format) {
        return toString(format);
    }

    public String nextId(String format) {
        return toString(format);
    }

    public String generate(String format) {
        return toString(format);
    }

    /** The property set id itself, for callers that hold it where a holder of one was. */
    public ByteBlob toPropertySetId() {
        return this;
    }

    public ByteBlob toPropertySet() {
        return this;
    }

    public ByteBlob getPropertySetId() {
        return this;
    }

    public ByteBlob getId() {
        return this;
    }

    public ByteBlob c() {
        return this;
    }
}
