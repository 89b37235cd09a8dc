/*
 * Abstract request that holds a completion flag, a stored exception and an Encodings state.
 * Subclasses supply execution, the stream, headers and raw data.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

abstract class MailRequest
{
    private boolean completed;
    private com.aspose.email.system.exceptions.Exception exception;
    private com.aspose.email.internal.text.Encodings state;

    protected MailRequest()
    {
    }

    final boolean isCompleted()
    {
        return this.completed;
    }

    final void setCompleted(boolean value)
    {
        completed = value;
    }

    Logger getLogger()
    {
        // Returns null here; subclasses can override this method, since it is not final.
        return null;
    }

    final com.aspose.email.internal.text.Encodings getState()
    {
        return state;
    }

    final void setState(com.aspose.email.internal.text.Encodings value)
    {
        state = value;
    }

    final void setException(com.aspose.email.system.exceptions.Exception value)
    {
        exception = value;
    }

    abstract void execute();

    abstract Stream getStream();

    abstract void setHeaders(HeaderCollection value);

    abstract void appendHeader(String name, String value, boolean encode);

    abstract byte[] getData();

    abstract void setData(byte[] value);
}
