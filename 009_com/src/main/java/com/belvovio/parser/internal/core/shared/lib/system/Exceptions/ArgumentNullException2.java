/*
 * Null-argument variant of ArgumentException2 with a fixed default message.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Identifies specific cases of ArgumentException.
 *
 */
public class ArgumentNullException2 extends ArgumentException2 {

    public ArgumentNullException2() {
        super("Value cannot be null.");
    }

    public ArgumentNullException2(String paramName) {
        super("Value cannot be null.", paramName);
    }

    /**
     * The arguments come in (paramName, message) order, the reverse of the parent's constructor.
     */
    public ArgumentNullException2(String paramName, String message) {
        super(message, paramName);
    }

}
