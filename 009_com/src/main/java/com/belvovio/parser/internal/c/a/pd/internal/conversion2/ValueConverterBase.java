package com.belvovio.parser.internal.c.a.pd.internal.conversion2;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

import java.lang.reflect.ParameterizedType;

/**
 * A converter must extend this class directly and give a plain class as T, because getTargetType
 * reads that type argument.
 */
public abstract class ValueConverterBase<T> implements ValueConverter<T> {

    @Override
    public abstract String formatValue(T obj, ConversionContext context);

    @Override
    public String format(T obj) {
        // Each call gets a new default ConversionContext, so no settings carry over between calls.
        return formatValue(obj, new ConversionContext());
    }

    // The target type is the type argument the concrete subclass passes to this base class.
    @Override
    public TypeKey getTargetType() {
        // Throws ClassCastException if the subclass has no type arguments on its direct
        // superclass, or if the argument is not a plain class.
        return TypeKey.of((Class<?>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }
}
