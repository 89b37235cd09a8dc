package com.aspose.email.internal.codec;

/**
 * Holds the result value of a task.
 */
public interface Result {

    /**
     * Returns an untyped Object; callers must cast to the expected type.
     */
    Object getValue();
}
