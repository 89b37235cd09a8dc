/*
 * Keeps a one-way disposed flag for subclasses. dispose runs the beforeDispose and onDispose hooks
 * at most once, marks the object disposed even if a hook throws, and asks the runtime to skip
 * finalization. checkNotDisposed lets later calls reject a disposed object.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.runtime.convert.FinalizerSupport;
import com.aspose.slides.p6a2feef8.convert.ObjectDisposedException;
import com.aspose.slides.runtime.convert.TypeInfo;

// <summary>
// Represents internal base class for any disposable classes.
// </summary>
@ApiExperimental
public class DisposableBase implements DeepCloneable2
{
    public boolean isDisposed()
    {
        return disposed;
    }
    private boolean disposed;

    // Subclasses release their resources by overriding onDispose().
    @Override
	public void dispose()
    {
        disposeCore(true);
        FinalizerSupport.suppressFinalize(this);
    }

    protected void onDispose()
    {
    }

    protected void beforeDispose()
    {
    }

    public void checkNotDisposed()
    {
        if (isDisposed())
        {
            // The message uses the runtime type's full name, so each subclass reports its own type
            // rather than this base class.
            throw new ObjectDisposedException(TypeInfo.of(this).getFullName());
        }
    }

    private void disposeCore(boolean disposing)
    {
        if (!disposed)
        {
            try
            {
                beforeDispose();
                // dispose always passes true, so onDispose runs on that path; a false argument
                // would run only beforeDispose.
                if (disposing)
                {
                    onDispose();
                }
            }
            finally
            {
                disposed = true;
            }
        }
    }
}
