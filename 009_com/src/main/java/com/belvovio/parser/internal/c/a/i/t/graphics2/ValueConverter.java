/*
 * Converts values and arrays to a requested type through Convert.changeType, with special
 * narrowing when the target is byte. It also offers type checks for dispatching on runtime values.
 * convertArray applies convertValue item by item, and convertWholeArray covers the full source.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.core.formats.rendering.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.core.formats.rendering.engine.util2.Convert;

import java.lang.reflect.Array;

public final class ValueConverter 
{
    public static <T> T convertValue(Class <T> destType, Object value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        // An Object target needs no conversion, so the value is returned unchanged.
        if (destType == Object.class)
        {
            return (T)value;
        }

        if (value instanceof Number)
        {
            int valueInt = ((Number)value).intValue();

            // intValue truncates fractions first. Values above 127 are then cast to byte, keeping
            // the low eight bits, so 200 or 200.7 becomes -56 before changeType. Smaller or
            // negative numbers fall through to the general path.
            if ((destType == Byte.class || destType == byte.class) && valueInt > 127)
            {
                return (T)Convert.changeType((byte)valueInt, TypeHelper.toWrapperType(destType));
            }
        }
        else if (value instanceof Character)
        {
            // A char bound for byte is likewise narrowed to its low eight bits; for example, 'A'
            // gives 65.
            char valueChar = (char)value;

            if ((destType == Byte.class || destType == byte.class))
            {
                return (T)Convert.changeType((byte)valueChar, TypeHelper.toWrapperType(destType));
            }
        }

        return (T)Convert.changeType(value, TypeHelper.toWrapperType(destType));
    }

    public static <T> T convertArray(Class<?> destType, Object source, int startIndex, int count)
    {
        if (source == null)
        {
            throw new ArgumentNullException("array");
        }

        // The length of the whole source, not count, is passed here, and only the first count
        // slots are written below.
        Object destination = TypeHelper.CastTo(destType, new int[] { Array.getLength(source) });

        for (int i = 0; i < count; i++)
        {
            Object item = Array.get(source, startIndex + i);

            // Source index startIndex + i goes to destination index i. Null items take the type's
            // default instead of reaching convertValue, which throws on null.
            Array.set(destination, i, item == null ? TypeHelper.defaultValue(destType) : convertValue(destType, item));
        }

        return (T)destination;
    }

    public static <T> T convertWholeArray(Class<?> destType, Object source)
    {
        return convertArray(destType, source, 0, Array.getLength(source));
    }

    public static <T> boolean tryAccept(Class<?> destType, Object value, Callback<T> callback)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (callback == null)
        {
            throw new ArgumentNullException("action");
        }

        // The callback runs only when value is an instance of destType, and the result tells the
        // caller whether it ran.
        if (TypeHelper.IsInstance(value, destType))
        {
            callback.invoke((T)value);
            return true;
        }

        return false;
    }

    public static boolean isNumericValue(Object value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        return isNumericType(value.getClass());
    }

    public static boolean isNumericType(Class<?> type)
    {
        if (type == null)
        {
            throw new ArgumentNullException("type");
        }

        // Only byte, int, float and double, primitive or boxed, count as numeric; short, long and
        // char return false.
        return isIntegerType(type) || isFloatingType(type);
    }

    public static boolean isIntegerType(Class<?> type)
    {
        return type == byte.class || type == int.class || type == Byte.class || type == Integer.class;
    }

    public static boolean isFloatingType(Class<?> type)
    {
        return type == float.class || type == double.class || type == Float.class || type == Double.class;
    }
}
