/*
 * Extends the standard IllegalArgumentException with constructors that build the message from a
 * parameter name and an actual value.
 */
package com.aspose.ms.System;

public class IllegalArgumentException extends java.lang.IllegalArgumentException {
    public IllegalArgumentException(final String message, final String paramName) {
        super(StringHelper.format("{0}: {1}", paramName, message));
    }

    public IllegalArgumentException(final String message) {
        super(message);
    }

    public IllegalArgumentException() {
    }

    public IllegalArgumentException(final String paramName, final Object actualValue, final String message) {
        // When actualValue is null only the parameter name is shown; otherwise the message, if
        // given, comes first, then Environment.NewLine and "Actual value was" with the value.
        super(actualValue == null ? StringHelper.format("Parameter name {0}", paramName) : (message == null ? StringHelper.format("Actual value was {0}", actualValue) : message + Environment.NewLine + StringHelper.format("Actual value was {0}", actualValue)));
    }
}
