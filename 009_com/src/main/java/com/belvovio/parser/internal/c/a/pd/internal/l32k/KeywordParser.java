package com.belvovio.parser.internal.c.a.pd.internal.l32k;

import com.belvovio.parser.internal.c.a.pd.internal.l32n.ValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.EnumBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;

/**
 * Base class for a keyword-based parser.
 * 
 * @param <T>
 *            The represented value type.
 */
public abstract class KeywordParser<T extends EnumBase> implements ValueParser<T> {
    /**
     * Parses the string into a value, throwing if it does not represent one.
     * 
     * @param text
     *            The string to parse.
     * @return The parsed value.
     */
    @Override
    public T parse(String text) {
        // A one-slot array of the subclass's type argument serves as the out parameter for
        // tryParse.
        EnumBase[] xEnum = newArray(getClass(), 1);

        // Subclasses whose tryParse throws propagate their own exception instead of reaching this
        // one.
        if (!tryParse(text, (T[]) xEnum))
            throw new PathException("value");

        return (T) xEnum[0];
    }

    /**
     * Parses the string to see if it represents a value.
     * 
     * @param text
     *            The string to parse.
     * @param result
     *            The variable to assign the result to.
     * @return True if the string represents a value of type T.
     */
    @Override
    public abstract boolean tryParse(String text, T[] result);

    public T[] newArray(Class<?> clazz, int size) {
        return (T[]) Array.newInstance(elementType(clazz), size);
    }

    public static Class<? extends EnumBase> elementType(Class<?> clazz) {
        // Expects clazz to extend KeywordParser directly with a concrete type argument, e.g.
        // CounterSystemParser gives CounterSystem. Any other shape can make these casts fail.
        ParameterizedType sm = (ParameterizedType) clazz.getGenericSuperclass();
        return (Class<? extends EnumBase>) sm.getActualTypeArguments()[0];
    }

}
