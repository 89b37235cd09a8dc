package com.belvovio.parser.internal.runtime.holder;

/**
 * Defines a checkable entity.
 */
public interface Checkable {
    /**
     * Gets whether the entity is available.
     */
    boolean isAvailable();
}
