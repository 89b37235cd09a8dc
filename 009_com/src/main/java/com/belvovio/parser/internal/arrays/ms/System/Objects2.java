/*
 * Static object helpers: equality that accepts nulls, reference equality, and a type lookup that
 * unwraps SystemArray before asking TypeCast for the type info.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.NullReferenceException;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class Objects2 {
    /**
     * Two nulls are equal, and a single null is never equal to anything. Otherwise the result is
     * obj1.equals(obj2).
     */
    public static boolean equals(Object obj1, Object obj2) {
        return obj1 == obj2 || (obj1 != null && obj2 != null && obj1.equals(obj2));
    }

    public static boolean referenceEquals(Object obj1, Object obj2) {
        return obj1 == obj2;
    }

    /**
     * Throws NullReferenceException for null. A SystemArray is replaced by its underlying object
     * first, so the type returned is the wrapped array's class rather than the wrapper's.
     */
    public static ClassType getType(Object objInstance) {
        if (objInstance == null) {
            throw new NullReferenceException();
        }

        if (objInstance instanceof SystemArray) {
            objInstance = SystemArray.getUnderlyingObject(((SystemArray) objInstance));
        }

        return TypeCast.getTypeInfo(objInstance.getClass());
    }
}
