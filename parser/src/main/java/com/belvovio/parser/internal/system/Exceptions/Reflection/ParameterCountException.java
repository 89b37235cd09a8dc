/*
 * Application exception for a mismatch between supplied and expected parameter counts, with either
 * a fixed default message or a caller-supplied one.
 */
package com.belvovio.parser.internal.system.Exceptions.Reflection;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ApplicationException2;

public class ParameterCountException extends ApplicationException2 {
    public ParameterCountException() {
        super("Number of parameters specified does not match the expected number.");
    }

    public ParameterCountException(String message) {
        super(message);
    }
}
