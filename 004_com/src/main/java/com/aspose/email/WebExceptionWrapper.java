/*
 * Adapts a WebException to WebExceptionAdapter, passing the message and status through and
 * wrapping any response in a ResponseWrapper.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.MemoryStream;

class WebExceptionWrapper implements WebExceptionAdapter
{

    private final WebException exception;

    public WebExceptionWrapper(WebException exception)
    {
        this.exception = exception;
    }

    @Override
    public String getMessage()
    {
        return exception.getMessage();
    }

    @Override
    public boolean hasResponse()
    {
        return exception.getResponse() != null;
    }

    @Override
    public WebResponseAdapter getResponse()
    {
        // Callers should check hasResponse first, because a missing response throws instead of
        // returning null.
        if (exception.getResponse() == null)
        {
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
        }

        return new ResponseWrapper(exception.getResponse());
    }

    @Override
    public int getStatus()
    {
        return exception.getStatus();
    }

    /**
     * A memory stream whose dispose overrides do nothing, so it stays usable after being disposed.
     */
    class NonDisposingStream extends MemoryStream
    {
        @Override
        protected void dispose(boolean disposing)
        {
        }

        @Override
        public void dispose()
        {
        }
    }
}
