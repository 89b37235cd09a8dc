/*
 * Adapts the untyped TypeHandler calls to typed value parsing: parseValue delegates to parse,
 * which gives tryParse a one-element array of the concrete value type and returns the slot it
 * filled, and format casts its argument before handing it to toKeyword.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.engine.impl.css.reflection2.ReflectedType;
import com.belvovio.parser.internal.core.engine.impl.css.Exceptions.ArgumentException2;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;

public abstract class ArrayValueHandler<T extends ReflectedType> implements TypeHandler {
    public T parse(String s) {
        Object unused = null;
        // Parses into a one-element array of the handler's value type.
        ReflectedType[] value = newArray(getClass(), 1);
        boolean empty = !tryParse(s, (T[]) value);
        ReflectedType _value = value[0];
        // When tryParse reports failure the method throws rather than returning the unfilled slot.
        if (empty) {
            throw new ArgumentException2("value");
        }
        return (T) _value;
    }

    public String toKeyword(T type) {
        return toKeyword(type);
    }

    // Resolves the value type from the subclass's generic superclass.
    public static Class<? extends ReflectedType> getElementType(Class type) {
        // Throws ClassCastException unless the direct superclass of type is parameterized, so
        // subclasses must extend this class with a concrete type argument.
        ParameterizedType genericSuperClass = (ParameterizedType) type.getGenericSuperclass();
        return (Class) genericSuperClass.getActualTypeArguments()[0];
    }

    public T[] newArray(Class type, int size) {
        Class elementType = getElementType(type);
        return (T[]) Array.newInstance(elementType, size);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object parseValue(String s) {
        return parse(s);
    }

    @Override
    @SuppressWarnings("unchecked")
    public String format(Object value) {
        return toKeyword((T) value);
    }
}
