/*
 * Runtime exception for an invalid operation; only a message constructor exists.
 */
package com.belvovio.parser.internal.exceptions;

public class InvalidOperationException3 extends SystemException3
{
    public InvalidOperationException3(String message)
    {
        super(message);
    }
}
