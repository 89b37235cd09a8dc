/*
 * Chooses, once per element type, the accessor that reads and writes arrays of that type. A read
 * from a null array returns the default value. Primitive and wrapper types map to the matching
 * primitive-array accessor, and any other type uses the Object[] accessor.
 */
package com.belvovio.parser.internal.c.a.i.t.arrayaccess;

public class TypedArrayAccessor<T>
{
    private ArrayAccessor<T> accessor;
    private T defaultValue;

    public TypedArrayAccessor(Class<T> type, T defaultValue)
    {
        this.defaultValue = defaultValue;
        // boolean and char are primitive but are not numbers, so they are kept out of this branch
        // and matched in the branches below. A Number subtype with no match here, such as
        // BigInteger, leaves accessor null.
        if ((type.isPrimitive() && type != boolean.class && type != char.class) || Number.class.isAssignableFrom(type))
        {
            if (type == byte.class || type == Byte.class)
                this.accessor = (ArrayAccessor<T>)new ByteArrayAccessor();
            else if (type == short.class || type == Short.class)
                this.accessor = (ArrayAccessor<T>)new ShortArrayAccessor();
            else if (type == int.class || type == Integer.class)
                this.accessor = (ArrayAccessor<T>)new IntArrayAccessor();
            else if (type == long.class || type == Long.class)
                this.accessor = (ArrayAccessor<T>)new LongArrayAccessor();
            else if (type == float.class || type == Float.class)
                this.accessor = (ArrayAccessor<T>)new FloatArrayAccessor();
            else if (type == double.class || type == Double.class)
                this.accessor = (ArrayAccessor<T>)new DoubleArrayAccessor();
        }
        else if (type == boolean.class || type == Boolean.class)
            this.accessor = (ArrayAccessor<T>)new BooleanArrayAccessor();
        else if (type == char.class || type == Character.class)
            this.accessor = (ArrayAccessor<T>)new CharArrayAccessor();
        // Any type that matched none of the branches, numeric or not, falls back to Object[]
        // access.
        if (this.accessor == null)
            this.accessor = new ObjectArrayAccessor<T>();
    }

    public T getElement(Object array, int index)
    {
        // Only reads accept a null array. setElement passes a null array on to the accessor, which
        // then throws.
        if (array == null)
            return this.defaultValue;
        else
            return this.accessor.getElement(array, index);
    }

    public void setElement(Object array, int index, T value)
    {
        this.accessor.setElement(array, index, value);
    }
}
