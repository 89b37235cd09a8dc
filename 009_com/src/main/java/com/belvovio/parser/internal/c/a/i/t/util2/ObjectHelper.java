package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * This class cannot be inherited.
 */
public final class ObjectHelper {
    /**
     * Determines whether the specified Object instances are considered equal using the Object.equals function.
     */
    public static boolean objectsEqual(final Object objA, final Object objB) {
        // The same reference, including both null, is equal; a single null is not, so equals is
        // never called on null.
        return (objA == objB) ? true : ((objA == null || objB == null) ? false : objA.equals(objB));
    }

    /**
     * Determines whether the specified Object instances are the same instance.
     */
    public static boolean referenceEquals(final Object objA, final Object objB) {
        return (objA == objB);
    }

    /**
     * Get system type from an object.
     */
    public static SystemType getType(Object obj) {
        if (obj == null) {
            throw new NullReferenceException2();
        }

        // For a NetArray, the type is taken from the object returned by NetArray.getSource, not
        // from the wrapper.
        if (obj instanceof NetArray) {
            obj = NetArray.getSource((NetArray) obj);
        }

        return TypeHelper.EmfAdapter(obj.getClass());
    }
}
