/*
 * Bundles a value with a function that maps a real object to that value's type and a converter;
 * all three are set once in the constructor and cannot be reassigned.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shared.internal.functions.UnaryFunction;

class ConvertibleValue<T, TRealObject> extends ValueBase {
    public final T value;
    public final UnaryFunction<TRealObject, T> realConverter;
    public final Converter converter;

    public ConvertibleValue(T value, UnaryFunction<TRealObject, T> realConverter, Converter converter) {
        super();

        this.value = value;
        this.realConverter = realConverter;
        this.converter = converter;
    }

    /**
     * Subclasses supply convert, which receives a value of type T together with an object of type
     * TRealObject.
     */
    abstract static class Converter<T, TRealObject> extends com.belvovio.parser.internal.c.a.s.ms.System.Delegate {
        public abstract void convert(T value, TRealObject realObject);
    }
}
