/*
 * Keeps one shared TypeInfo per Java class for the whole process, created on first request and
 * reused afterwards; null is rejected with ArgumentNullException2.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

import java.util.HashMap;
import java.util.Map;

public final class TypeInfoCache {
    private static final Map<Class<?>, RuntimeType> cache = new HashMap<Class<?>, RuntimeType>();

    public static RuntimeType forClass(Class<?> aClass) {
        if (aClass == null) {
            throw new ArgumentNullException2("aClass", "Class should be not null");
        }
        // Lookup and insert run under one lock on the map, so concurrent callers for a class
        // receive the same instance.
        synchronized (cache) {
            final Class<?> key = aClass;
            RuntimeType type = cache.get(key);
            if (type == null) {
                type = new TypeInfo(aClass);
                cache.put(key, type);
            }
            return type;
        }
    }
}
