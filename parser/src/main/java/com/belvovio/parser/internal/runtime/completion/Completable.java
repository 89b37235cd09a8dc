package com.belvovio.parser.internal.runtime.completion;

/**
 * Defines a completable entity.
 */
public interface Completable {
    /**
     * Gets whether the entity is complete.
     *
     * @return Completion state.
     */
    boolean isComplete();
}
