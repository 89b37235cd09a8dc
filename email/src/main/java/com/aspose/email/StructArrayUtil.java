/*
 * Array helpers for value-like objects. One fills a new array with default-constructed instances.
 * The other copies a range and clones each Struct element instead of copying its reference.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.Struct;

import java.lang.reflect.Array;

final class StructArrayUtil {
    /**
     * Instantiate an array of the specified class and initialize each element.
     */
    public static <T> T[] newArray(Class<T> componentClass, int length) {
        T[] array = (T[]) Array.newInstance(componentClass, length);
        for (int i = 0; i < array.length; i++) {
            T obj = null;
            try {
                // Needs an accessible no-argument constructor. Any failure is rethrown unchecked
                // and the array is dropped.
                obj = componentClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            array[i] = obj;
        }
        return array;
    }

    /**
     * Copies elements between arrays of the same component type, cloning Struct elements.
     */
    public static void copyArray(Object srcSource, int srcPos, Object destSource, int destPos, int length)
    {
        // Component types must match exactly, so a subclass array counts as a mismatch.
        if (srcSource.getClass().getComponentType() != destSource.getClass().getComponentType())
            throw new NotImplementedException();

        if (Struct.class.isAssignableFrom(srcSource.getClass().getComponentType())) {
            for(int i = 0; i < length; i++) {
                Array.set(destSource, destPos + i, ((Struct)Array.get(srcSource, srcPos + i)).Clone());
            }
        }
        else
            System.arraycopy(srcSource, srcPos, destSource, destPos, length);
    }
}
