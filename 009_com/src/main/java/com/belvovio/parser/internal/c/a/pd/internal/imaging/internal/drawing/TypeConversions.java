/*
 * Converts single values and arrays to a requested type through ValueConversions.changeType, with
 * ImageHelper mapping each Class to the type descriptor changeType needs. convertValue handles a
 * few byte cases before the general path. convertArrayRange builds a new array of the destination
 * element type and runs each element through convertValue. The remaining methods are checks:
 * tryConvertAndAccept calls back only when the value already is the requested type, and the
 * numeric tests recognise only byte, int, float and double in primitive and boxed forms.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Callback;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ValueConversions;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.reflection.ImageHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

import java.lang.reflect.Array;

public final class TypeConversions {
    public static <T> T convertValue(Class<T> destType, Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // An Object target returns the value itself without conversion.
        if (destType == Object.class) {
            return (T) value;
        }

        if (value instanceof Number) {
            // A number above Byte.MAX_VALUE bound for byte is first narrowed with a cast so it
            // wraps; e.g. 200 becomes -56. Values up to 127 take the general path below.
            final int intValue = ((Number) value).intValue();

            if ((destType == Byte.class || destType == Byte.TYPE) && (intValue > Byte.MAX_VALUE)) {
                return (T) ValueConversions.changeType((byte) intValue, ImageHelper.getType(destType));
            }
        } else if (value instanceof Character) {
            // A char cast to byte keeps its low 8 bits; e.g. 'A' (65) stays 65.
            final char charValue = (Character) value;

            if (destType == Byte.class || destType == Byte.TYPE) {
                return (T) ValueConversions.changeType((byte) charValue, ImageHelper.getType(destType));
            }
        }

        return (T) ValueConversions.changeType(value, ImageHelper.getType(destType));
    }

    public static <T> T convertArrayRange(Class<?> destElementType, Object array, int start, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // Elements start through start plus length minus one are read by reflection, so a range
        // past the source end makes Array.get throw.
        final Object result = ImageHelper.newArray(destElementType, length);

        for (int i = 0; i < length; i++) {
            final Object element = Array.get(array, start + i);

            // Null elements get the destination type's default value, because convertValue rejects
            // null.
            Array.set(result, i, element == null ? ImageHelper.getDefaultValue(destElementType) : convertValue(destElementType, element));
        }

        return (T) result;
    }

    public static <T> T convertArray(Class<?> destElementType, Object array) {
        // Covers the whole array from index 0 to its reflected length.
        return convertArrayRange(destElementType, array, 0, Array.getLength(array));
    }

    public static <T> boolean tryConvertAndAccept(Class<?> destType, Object value, Callback<T> action) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (action == null) {
            throw new ArgumentNullException("action");
        }

        // Nothing is converted: a value not already of destType returns false without calling
        // action.
        if (ImageHelper.isInstance(value, destType)) {
            action.invoke((T) value);

            return true;
        }

        return false;
    }

    public static boolean isNumericValue(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // The runtime class is tested, so a boxed Integer counts while Long or Short do not.
        return isNumericType(value.getClass());
    }

    public static boolean isNumericType(Class<?> type) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }

        return isIntegerType(type) || isFloatingType(type);
    }

    public static boolean isIntegerType(Class<?> type) {
        // Only byte and int qualify; short and long return false.
        return (type == Byte.TYPE) || (type == Integer.TYPE) || (type == Byte.class) || (type == Integer.class);
    }

    public static boolean isFloatingType(Class<?> type) {
        return (type == Float.TYPE) || (type == Double.TYPE) || (type == Float.class) || (type == Double.class);
    }
}
