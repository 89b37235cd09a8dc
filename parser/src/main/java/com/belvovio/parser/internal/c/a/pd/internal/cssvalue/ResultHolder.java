/*
 * Holds either a value or an error from an operation. Each constructor sets just one of the two
 * fields, and the setters are private, so nothing in this class changes the holder after
 * construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

public class ResultHolder<T> {
    private T value;
    private SystemException2 error;

    public ResultHolder(T value) {
        setValue(value);
    }

    public ResultHolder(SystemException2 error) {
        setError(error);
    }

    public T getValue() {
        return value;
    }

    private void setValue(T value) {
        this.value = value;
    }

    public SystemException2 getError() {
        return error;
    }

    private void setError(SystemException2 error) {
        this.error = error;
    }

    /**
     * A holder built with a value, or with a null error, reports no error. Callers should check
     * this before relying on getValue.
     */
    public boolean hasError() {
        return getError() != null;
    }
}
