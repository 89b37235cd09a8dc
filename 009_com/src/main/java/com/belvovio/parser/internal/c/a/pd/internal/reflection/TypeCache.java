/*
 * Keeps one RuntimeType per Java class in a static map that lives as long as the class itself.
 * forClass looks the class up through tryGet. On a miss it builds a TiffRgbFrame for the class and
 * stores it, so repeat calls for the same class return the same object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.RuntimeType;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.Ref;

import java.util.LinkedHashMap;

public final class TypeCache {
    private static final LinkedHashMap<Class, RuntimeType> cache = new LinkedHashMap<Class, RuntimeType>();

    private static boolean tryGet(Class aClass, Ref<RuntimeType> runtimeType) {
        // Uses containsKey, so the Ref is left untouched on a miss.
        if (!cache.containsKey(aClass)) {
            return false;
        }
        runtimeType.value = cache.get(aClass);
        return true;
    }

    private static void cacheType(Class aClass, RuntimeType runtimeType) {
        if (cache.containsKey(aClass)) {
            // An existing entry is kept, so the first type stored for a class wins.
            return;
        }
        cache.put(aClass, runtimeType);
    }

    public static RuntimeType forClass(Class<?> aClass) {
        if (aClass == null) {
            throw new ArgumentNullException("aClass", "Class should be not null");
        }
        Ref<RuntimeType> result = new Ref<RuntimeType>(null);
        boolean isFound = tryGet(aClass, result);
        if (!isFound) {
            result.value = new TiffRgbFrame(aClass);
            TypeCache.cacheType(aClass, result.value);
        }
        return result.value;
    }
}
