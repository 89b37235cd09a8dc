/*
 * Formatter base where only getOutput is abstract; getStatus and setHandler throw
 * NotImplementedException unless a subclass overrides them.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.NotImplementedException;

abstract class AbstractFormatter
{
    byte getStatus()
    {
        throw new NotImplementedException();
    }

    public void setHandler(IPausable handler)
    {
        throw new NotImplementedException();
    }

    abstract FormatterOutput getOutput();
}
