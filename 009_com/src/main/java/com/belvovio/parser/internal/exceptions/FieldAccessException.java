/*
 * Member-access exception for fields, with a fixed permission message by default.
 */
package com.belvovio.parser.internal.exceptions;

public class FieldAccessException extends MemberAccessException
{
    public FieldAccessException()
    {
        super("The caller does not have permission to access this field.");
    }

    public FieldAccessException(String message)
    {
        super(message);
    }
}
