/*
 * Base class for keyword converters over EnumValue types. parse calls parseValue, which uses
 * reflection to build a one-element array of the subclass's value type and hands it to tryParse.
 * If tryParse returns false, parseValue throws ArgumentException2. format falls back to toString
 * unless a subclass overrides it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.EnumValue;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;

public abstract class EnumConverter<T extends EnumValue> implements KeywordConverter {
    public T parseValue(String value) {
        Object[] result = createValueArray(getClass(), 1);
        // success is true when tryParse failed. In that case ArgumentException2 is thrown;
        // otherwise result[0] holds the parsed constant.
        boolean success = !(tryParse(value, (T[]) result));
        T parsedValue = (T) result[0];

        if (success) {
            throw new ArgumentException2("value");
        }

        return parsedValue;
    }

    public String format(T value) {
        return value.toString();
    }

    @Override
    public Object parse(String value) {
        return parseValue(value);
    }

    @Override
    public String formatObject(Object value) {
        return format((T) value);
    }

    // the value type is the type argument given to this class by the concrete converter
    public static Class<? extends EnumValue> getValueClass(Class type) {
        // The generic superclass must be parameterized, so type has to extend EnumConverter
        // directly with a concrete argument, as BorderStyleConverter does with BorderStyle.
        // Otherwise this cast throws ClassCastException.
        ParameterizedType superclass = (ParameterizedType) type.getGenericSuperclass();
        return (Class<? extends EnumValue>) superclass.getActualTypeArguments()[0];
    }

    @SuppressWarnings("unchecked")
    public T[] createValueArray(Class type, int length) {
        // A typed array lets a subclass cast it, for example to BorderStyle[], inside tryParse,
        // where a plain Object[] would fail that cast.
        return (T[]) Array.newInstance(getValueClass(type), length);
    }
}
