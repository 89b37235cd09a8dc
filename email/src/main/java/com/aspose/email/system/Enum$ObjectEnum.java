/*
 * Wraps an enum value as an object holding a long value and a caption. getEnum gets the name for a
 * value from Enum.getName and calls the subclass's public (long, String) constructor by
 * reflection. OR, XOR and AND combine two values bitwise and pass the result back through getEnum,
 * so every subclass must expose that constructor.
 */
package com.aspose.email.system;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.lang.reflect.Constructor;

public abstract class Enum$ObjectEnum extends Enum {
    private long value;
    private String caption;

    protected Enum$ObjectEnum(final long value, final String caption) {
        this.value = value;
        this.caption = caption;
    }

    @Override
    public final long get_Value() {
        return value;
    }

    @Override
    public final String get_Caption() {
        return caption;
    }

    public static <T extends Enum$ObjectEnum> T getEnum(final Class<T> clazz, final long value) {
        final String name = Enum.getName(clazz, value);
        try {
            final Constructor<T> constructor = clazz.getConstructor(Long.TYPE, String.class);
            return constructor.newInstance(value, name);
        } catch (Exception e) {
            // Any failure to find or invoke the constructor becomes InvalidOperationException.
            throw new InvalidOperationException();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Enum$ObjectEnum> T OR(final T that) {
        // The result takes this object's runtime class, so values 1 and 4 give a new object with
        // value 5, named by Enum.getName.
        return getEnum((Class<T>) getClass(), this.get_Value() | that.get_Value());
    }

    @SuppressWarnings("unchecked")
    public <T extends Enum$ObjectEnum> T XOR(final T that) {
        return getEnum((Class<T>) getClass(), this.get_Value() ^ that.get_Value());
    }

    @SuppressWarnings("unchecked")
    public <T extends Enum$ObjectEnum> T AND(final T that) {
        return getEnum((Class<T>) getClass(), this.get_Value() & that.get_Value());
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of value; this stays consistent with equals because equal
        // objects share a value.
        return (int) value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Enum$ObjectEnum) {
            final Enum$ObjectEnum that = (Enum$ObjectEnum) obj;
            return that.value == this.value && StringUtils.equals(that.caption, this.caption);
        } else {
            return false;
        }
    }

}
