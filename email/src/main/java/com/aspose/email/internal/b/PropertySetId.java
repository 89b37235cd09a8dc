package com.aspose.email.internal.b;

import com.aspose.email.internal.util.Guid;

import java.util.UUID;

/**
 * A 16-byte identifier (a {@link Guid}) under the name that the property code uses for it:
 * the property set of a named property, storage class ids, content ids.
 */
public class PropertySetId extends Guid {
    public PropertySetId() {
        super();
    }

    public PropertySetId(byte[] bytes) {
        super(bytes);
    }

    public PropertySetId(String text) {
        super(text);
    }

    private static PropertySetId of(Guid guid) {
        PropertySetId id = new PropertySetId();
        guid.copyTo(id);
        return id;
    }

    public static PropertySetId newGuid() {
        return fromUuid(UUID.randomUUID());
    }

    public static PropertySetId newId() {
        return newGuid();
    }

    public static PropertySetId generate() {
        return newGuid();
    }

    /** A new identifier, whose {@link #generate(String)} gives its text form. */
    public static PropertySetId getGenerator() {
        return newGuid();
    }

    public static PropertySetId fromUuid(UUID uuid) {
        return of(Guid.fromUUID(uuid));
    }

    /** The text form in the given format (N, D, B, P). */
    public String generate(String format) {
        return toString(format);
    }

    @Override
    public PropertySetId copy() {
        return of(this);
    }
}
