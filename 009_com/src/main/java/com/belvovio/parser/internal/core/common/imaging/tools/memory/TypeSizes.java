/*
 * Estimates the byte size of a type by summing fixed sizes: types reporting isMarshalByRef are
 * looked up in a table of primitive and boxed sizes, pointer-like types and class fields take the
 * size from PointerInfo, and value-type fields are sized by recursion. No alignment or padding is
 * added, so fields of 4 and 8 bytes add up to 12.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection.FieldInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.system.PointerInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

public final class TypeSizes {
    public static long totalByteSize(Class<?> itemType, int itemCount) {
        // The size is widened to long before multiplying, so 300,000,000 items of 8 bytes give
        // 2,400,000,000 instead of wrapping past the int range.
        return (long) TypeSizes.sizeOf(TypeHelper.EmfAdapter(itemType)) * itemCount;
    }

    public static int sizeOf(SystemType type) {
        int size = 0;
        if (type.isMarshalByRef()) {
            size = primitiveSize(type);
        } else if (type.isPointerLike()) {
            size = PointerInfo.size();
        } else {
            // Fields for which none of isMarshalByRef, isValueType or isClass holds add nothing to
            // the total.
            FieldInfo[] fields = type.listFields(52);
            for (FieldInfo fi : fields) {
                SystemType fieldType = fi.getFieldType();
                if (fieldType.isMarshalByRef()) {
                    size += primitiveSize(fieldType);
                } else if (fieldType.isValueType()) {
                    size += sizeOf(fieldType);
                } else if (fieldType.isClass()) {
                    size += PointerInfo.size();
                }
            }
        }

        return size;
    }

    private static int primitiveSize(SystemType type) {
        Class<?> primitiveType = type.getNativeClass();
        int size;
        // A primitive and its boxed class get the same size; any other class, such as String, is
        // rejected with ArgumentException.
        if (primitiveType == boolean.class || primitiveType == Boolean.class) {
            size = 1;
        } else if (primitiveType == byte.class || primitiveType == Byte.class) {
            size = 1;
        } else if (primitiveType == short.class || primitiveType == Short.class) {
            size = 2;
        } else if (primitiveType == int.class || primitiveType == Integer.class) {
            size = 4;
        } else if (primitiveType == long.class || primitiveType == Long.class) {
            size = 8;
        } else if (primitiveType == float.class || primitiveType == Float.class) {
            size = 4;
        } else if (primitiveType == double.class || primitiveType == Double.class) {
            size = 8;
        } else if (primitiveType == char.class || primitiveType == Character.class) {
            size = 2;
        } else {
            throw new ArgumentException("primitiveType");
        }

        return size;
    }
}
