/*
 * Gives code a view of a CancellationTokenSource without owning it. Every query and setter
 * forwards to the source. When there is no source, as with getNone and tokens built with the
 * public constructor, calls do nothing and queries return false.
 */
package com.aspose.email;

import com.aspose.email.system.threading.WaitHandle;

class CancellationToken 
{
    private CancellationTokenSource source;

    public static CancellationToken getNone() {
 	   return none;
    }

    private static final CancellationToken none = new CancellationToken();
    
    CancellationToken(CancellationTokenSource source)
    {
        this.source = source;
    }

    public CancellationToken()
    {
    }
    
    public final boolean isCancellationRequested()
    {
        return source != null && source.isCancelRequested();
    }
    
    public final boolean canBeCanceled()
    {
        return source != null && source.isCanceled();
    }
    
    /**
     * Writes the source's canceled flag, which is separate from the cancel-requested flag that
     * isCancellationRequested reads.
     */
    final void setCancelRequested(boolean cancelRequested)
    {
        if (source != null)
        {
            source.setCanceled(cancelRequested);
        }
    }
    
    final void setWaitHandle(WaitHandle waitHandle)
    {
        if (source != null)
        {
            source.setWaitHandle(waitHandle);
        }       
    }
    
    /**
     * Without a source, the callback is ignored unchecked. With a source, a disposed source or a
     * null callback throws, and a valid callback replaces any earlier one.
     */
    final void registerCallback(CancellationCallback callback)
    {
        if (source == null)
        {
            return;
        }

        if (source.isDisposed())
        {
            throw new ObjectDisposedException("Cancellation token source is disposed");
        }

        if (callback == null)
        {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        source.setCallback(callback);        
    }
}
