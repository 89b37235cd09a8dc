package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Represents base class of permission exceptions.
 * @see FieldAccessException
 */
public class PermissionException extends SystemException2 {
    /**
     * Only a message constructor exists, so subclasses must pass one.
     */
    public PermissionException(String message) {
        super(message);
    }
}
