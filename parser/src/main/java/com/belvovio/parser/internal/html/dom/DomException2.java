package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

/**
 * This type is used to describe error cases.
 */
public abstract class DomException2 extends SystemException2 {
    /**
     * The message is kept here and returned by getMessage, replacing the message of the base
     * exception.
     */
    private final String message;

    public DomException2(String message) {
        this.message = message;
    }

    /**
     * Gets the name of the error.
     */
    abstract public String getName();

    /**
     * Returns the message describing the problem.
     */
    @Override
    public String getMessage() {
        return message;
    }

}
