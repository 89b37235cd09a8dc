/*
 * Base class for one-shot disposal. dispose() runs the private dispose(true), which calls
 * releaseUnmanaged and then disposeManaged, both empty hooks that subclasses override, and then
 * marks the object disposed. Later calls do nothing, and subclasses call throwIfDisposed to reject
 * use after disposal.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.exceptions.System.ObjectDisposedException;
import com.belvovio.parser.internal.common.runtime.ms.System.GC;
import com.belvovio.parser.internal.common.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.common.runtime.ms.System.Objects2;

public class DisposableBase implements IDisposable
{
    private boolean disposed;

    public boolean isDisposed()
    {
        return disposed;
    }

    //#region Methods

    @Override
    public void dispose()
    {
        dispose(true);
        GC.suppressFinalize(this);
    }

    //#endregion

    //#region Disposing

    protected void disposeManaged()
    {
    }

    protected void releaseUnmanaged()
    {
    }

    protected void throwIfDisposed()
    {
        if (isDisposed())
            throw new ObjectDisposedException(Objects2.getType(this).getName());
    }

    private void dispose(boolean disposing)
    {
        if (!disposed)
        {
            try
            {
                releaseUnmanaged();
                if (disposing)
                {
                    disposeManaged();
                }
            }
            finally
            {
                // Set in finally so that a hook that throws still leaves the object disposed, and
                // the hooks never run a second time.
                disposed = true;
            }
        }
    }

    //#endregion
}
