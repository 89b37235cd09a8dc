package com.belvovio.parser.internal.runtime.holder;

/**
 * Defines conventional logic of the simplest accessor - property.
 */
public interface ValueHolder {
    /**
     * Gets internal object.
     *
     * @return Internal value.
     */
    Object getValue();

    /**
     * Sets object's value.
     *
     * @param value New value.
     */
    void setValue(Object value);
}
