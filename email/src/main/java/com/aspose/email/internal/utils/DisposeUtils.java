package com.aspose.email.internal.utils;

import com.aspose.email.system.IDisposable;

/**
 * Disposing of objects that may be null, as at the end of a using block.
 */
public final class DisposeUtils
{
    private DisposeUtils()
    {
    }

    /** Disposes of the object if it is disposable (or closes it if it is closeable); nothing for null. */
    public static void dispose(Object obj)
    {
        if (obj instanceof IDisposable)
        {
            ((IDisposable) obj).dispose();
        }
        else if (obj instanceof AutoCloseable)
        {
            try
            {
                ((AutoCloseable) obj).close();
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
            }
        }
    }
}
