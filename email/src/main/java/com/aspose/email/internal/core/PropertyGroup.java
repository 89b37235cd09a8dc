/*
 * Gives the inherited 16-byte identifier type another name and adds factories for it. Random
 * identifiers come from java.util.UUID, split into its two 64-bit halves. Copies are made by
 * turning the value into bytes and building a new instance from them. newId and create both route
 * to newGuid, and normalize, copy and cloneValue all go through the byte-array constructor, so
 * each group changes in one place.
 */
package com.aspose.email.internal.core;

import java.util.UUID;

/** A globally unique identifier (16 bytes): see {@link com.aspose.email.internal.util.Guid}. */
public class PropertyGroup extends com.aspose.email.internal.util.Guid {

    /**
     * One shared instance built by the no-argument constructor; empty is the same object under a
     * second name.
     */
    public static final PropertyGroup EMPTY = new PropertyGroup();

    public static final PropertyGroup empty = EMPTY;

    public PropertyGroup() {
        super();
    }

    public PropertyGroup(byte[] b) {
        super(b);
    }

    public PropertyGroup(String s) {
        super(s);
    }

    public PropertyGroup(long mostSigBits, long leastSigBits) {
        super(mostSigBits, leastSigBits);
    }

    /**
     * Each call draws a fresh random UUID and passes its most and least significant 64 bits to the
     * two-long constructor.
     */
    public static PropertyGroup newGuid() {
        UUID uuid = UUID.randomUUID();
        return new PropertyGroup(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static PropertyGroup fromUuid(UUID uuid) {
        // A null UUID gives a new no-argument instance, equal in kind to EMPTY but not the same
        // object.
        if (uuid == null) {
            return new PropertyGroup();
        }
        return new PropertyGroup(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static PropertyGroup newId() {
        return newGuid();
    }

    public static PropertyGroup create() {
        return newGuid();
    }

    public static boolean areDifferent(com.aspose.email.internal.util.Guid a, com.aspose.email.internal.util.Guid b) {
        // Delegates to the inherited areNotEqual, so it accepts any Guid, not only this subclass.
        return areNotEqual(a, b);
    }

    /** A copy of this identifier. */
    public PropertyGroup normalize() {
        return new PropertyGroup(toByteArray());
    }

    @Override
    public PropertyGroup copy() {
        return new PropertyGroup(toByteArray());
    }

    public PropertyGroup cloneValue() {
        return new PropertyGroup(toByteArray());
    }
}
