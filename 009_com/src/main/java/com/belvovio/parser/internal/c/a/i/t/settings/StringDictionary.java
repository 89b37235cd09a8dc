/*
 * A DefaultDictionary keyed by String whose constructors pass the optional default value straight
 * to the base class.
 */
package com.belvovio.parser.internal.c.a.i.t.settings;

public class StringDictionary<T> extends DefaultDictionary<String, T> {
    public StringDictionary() {
        super();
    }
    
    public StringDictionary(T defaultValue) {
        super(defaultValue);
    }
}
