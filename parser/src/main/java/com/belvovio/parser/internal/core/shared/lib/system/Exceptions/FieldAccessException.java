package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception represents that field's security level doesn't allow to get access to it
 */
public class FieldAccessException extends PermissionException {
    /**
     * Inherits from PermissionException, so handlers for that type also catch this one.
     */
    public FieldAccessException() {
        super("The caller does not have permission to access this field.");
    }

    public FieldAccessException(String message) {
        super(message);
    }
}
