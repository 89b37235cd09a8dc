/*
 * Forwards cancellation queries and setup calls to an optional CancellationTokenSource. A token
 * with no source answers false to both queries and ignores the setters and registerCallback.
 * Copies and clones share the same source rather than making a new one, and equals compares those
 * sources.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;
import com.aspose.email.system.threading.WaitHandle;

/// <summary>
/// CancellationToken
/// </summary>
class CancellationToken extends Struct {
    private CancellationTokenSource source;
    
    /**
     * Shared token with no source: it never reports cancellation, and getNone returns this same
     * object on every call.
     */
    private static CancellationToken NONE = new CancellationToken();

    public static CancellationToken getNone() {
        return NONE;
    }
    public CancellationToken(){ 
        
    }
    
    /**
     * Used by CancellationTokenSource so that the token it hands out points back at that source.
     */
    CancellationToken(CancellationTokenSource source){
        this.source = source;
    }
    
    /// <summary>
    /// IsCancellationRequested
    /// </summary>
    /// <returns>boolean value</returns>
    public final boolean isCancellationRequested(){ 
        // Becomes true only once the source's cancel flag is set.
        return this.source != null && this.source.isCancelRequested();
    }

    /// <summary>
    /// CanBeCanceled
    /// </summary>
    /// <returns>boolean value</returns>
    public final boolean canBeCanceled(){
        // Reads the source's completed flag, not its cancel flag.
        return this.source != null && this.source.isCompleted();
    }
    final void setCompleted(boolean value){
        if(this.source != null)
            this.source.setCompletedFlag(value);
    }
    
    final void setWaitHandle(WaitHandle waitHandle){
        if(this.source != null)
            this.source.setWaitHandle(waitHandle);
    }
    
    
    /**
     * The checks run in a fixed order. A sourceless token returns before any check, so even a null
     * callback is accepted. A disposed source throws before the null check. A second registration
     * overwrites the first.
     */
    final void registerCallback(Callback callback){
        if(this.source == null)
            return;
        
        if(this.source.isDisposed())
            throw new ObjectDisposedException("Cancellation token source is disposed");
        
        if(callback==null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        
        this.source.setCallback(callback);
        
    }
    
    /**
     * Shallow copy: dst ends up with the same source, so a cancel is seen through both tokens. dst
     * must not be null.
     */
    public void copyTo(CancellationToken dst){
        dst.source = this.source;
    }
    
    public CancellationToken duplicate(){
        CancellationToken dst = new CancellationToken();
        copyTo(dst);
        return dst;
    }
    
    @Override
    public Object clone() { return duplicate(); }
    
    
    private boolean sameSourceAs(CancellationToken token){
      return ObjectComparer.objectsEqual(token.source,this.source);
    }

    /// <summary>
    /// Equals
    /// </summary>
    /// <param name="obj">obj value</param>
    /// <returns>boolean value</returns>
    @Override
    public boolean equals(Object obj){
        
        assert obj != null;
        
        // Only reached when assertions are disabled, because the assert above fails first
        // otherwise.
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof CancellationToken))
            return false;
        return sameSourceAs((CancellationToken) obj);
         
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object arg0) {
        // A non-token argument fails the cast with ClassCastException.
        copyTo((CancellationToken) arg0);
    }

}
