/*
 * A TypedDictionary with string keys and the same default-instance lookup.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l29y;

public class StringKeyedDictionary<TValue> extends TypedDictionary<String, TValue> {

    public StringKeyedDictionary(Class<TValue> cls) {
        super(cls);
    }

}
