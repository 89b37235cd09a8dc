package com.aspose.grammar.recognizer;

/**
 * A place that holds one value of a recognizer; each kind of holder decides how it keeps it.
 */
public abstract class ValueHolder {
    public abstract Object getValue();

    public abstract void setValue(Object value);
}
