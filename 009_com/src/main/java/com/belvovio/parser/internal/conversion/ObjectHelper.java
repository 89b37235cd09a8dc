/*
 * Helpers for null-tolerant equality, reference identity and runtime-type lookup on arbitrary
 * objects. typeOf maps an object's Java class to a RuntimeType through NumericConverter.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.runtime.types.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.NullReferenceException;

public final class ObjectHelper {

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal through the reference check. A null and a non-null are never equal,
        // and equals is called only when both are non-null.
        return (a == b) || ((a != null) && (b != null) && (a.equals(b)));
    }

    public static boolean isSameReference(Object a, Object b) {
        return a == b;
    }

    public static RuntimeType typeOf(final Object obj) {

        if (obj == null) {
            throw new NullReferenceException();
        }
        // An object wrapped in SystemArray is unwrapped first, so the type reported is that of the
        // inner object, not of the wrapper.
        Object object = obj instanceof SystemArray ? SystemArray.unwrap((SystemArray) obj) : obj;
        return NumericConverter.getTypeOf(object.getClass());
    }
}
