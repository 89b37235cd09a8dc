package com.aspose.email.internal.boxing;

/**
 * Boxing, unboxing casts and type handles, for code written against value types.
 */
public final class BoxingHelper
{
    private BoxingHelper()
    {
    }

    /** The value as an object (primitives arrive boxed by the compiler). */
    public static Object box(Object value)
    {
        return value;
    }

    /** Same as {@link #box(Object)}. */
    public static Object toBox(Object value)
    {
        return value;
    }

    /** The value cast to type; ClassCastException when it is not null and not of that type. */
    public static <T> T castTo(Object value, Class<T> type)
    {
        return type.cast(value);
    }

    /** The type handle of a class: the class itself. */
    public static <T> Class<T> typeOf(Class<T> type)
    {
        return type;
    }
}
