/*
 * Exception that ManagedThread raises when an operation does not fit the thread's state, such as
 * starting it twice.
 */
package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.SystemException2;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class ThreadStateException extends SystemException2
{

    public ThreadStateException()
    {
        super("Thread State Error");
    }
    
    public ThreadStateException(String message)
    {
        super(message);
    }
}
