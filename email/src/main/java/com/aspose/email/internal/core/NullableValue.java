package com.aspose.email.internal.core;

/** A value that may be absent, under the name some callers use: see {@link Nullable}. */
public class NullableValue<T> extends Nullable<T> {

    public NullableValue() {
        super();
    }

    public NullableValue(T value) {
        super(value);
    }
}
