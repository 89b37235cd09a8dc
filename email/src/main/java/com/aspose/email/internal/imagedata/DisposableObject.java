package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.runtime.ObjectDisposer;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ObjectDisposedException;

@ClassMarker
public class DisposableObject implements IDisposable {
    ////// <summary>
    ////// Determines whether this instance is disposed.
    ////// </summary>
    ////// <value><c>true</c> if is disposed; otherwise, <c>false</c>.</value>

    private boolean disposed;

    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void dispose() {
        // Only the first call runs the hooks, because disposed is set then. ObjectDisposer is
        // still called on every call.
        disposeInternal(true);
        ObjectDisposer.dispose(this);
    }

    ////// <summary>
    ////// Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
    ////// </summary>

    protected void releaseResources() {
    }

    ////// <summary>
    ////// Occurs on dispose.
    ////// </summary>

    protected void beforeDispose() {
    }

    ////// <summary>
    ////// Checks if the object is disposed, otherwise raises <see cref="T:System.ObjectDisposedException"/>.
    ////// </summary>

    protected final void checkNotDisposed() {
        // The exception message carries the runtime type name of this object.
        if (isDisposed()) {
            throw new ObjectDisposedException(ObjectUtils.getType(this).getName());
        }
    }

    ////// <summary>
    ////// Disposes the object.
    ////// </summary>
    ////// <param name="disposing">if set to <c>true</c> the object is disposing.</param>

    private void disposeInternal(boolean disposing) {
        if (!disposed) {
            try {
                // beforeDispose always runs before releaseResources.
                beforeDispose();
                if (disposing) {
                    releaseResources();
                }
            } finally {
                // The object is marked disposed even if a hook throws, so a failed dispose is not
                // retried.
                disposed = true;
            }
        }
    }
}
