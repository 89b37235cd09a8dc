/*
 * Unsupported-operation exception that passes InternalStrings.Empty as its message; handlers for
 * InvalidOperationException3 also catch it.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.conversion.InternalStrings;

public class NotSupportedException3 extends InvalidOperationException3
{
    public NotSupportedException3()
    {
        super(InternalStrings.Empty);
    }
}
