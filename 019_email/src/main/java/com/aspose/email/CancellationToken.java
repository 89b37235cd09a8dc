/*
 * Reports cancellation and signal state read from a SubscriptionState and forwards signal, handle
 * and callback updates to it. A token built without a source, such as the shared NONE instance,
 * returns false from both queries and ignores every setter without error.
 */
package com.aspose.email;

import com.aspose.email.system.threading.WaitHandle;

class CancellationToken 
{
 private static final CancellationToken NONE = new CancellationToken();

 public static CancellationToken getNone()
 {
     return NONE;
 }

 private SubscriptionState source;

 CancellationToken(SubscriptionState source)
 {
     this.source = source;
 }

 public CancellationToken()
 {
 }

 public final boolean isCancellationRequested()
 {
     return source != null && source.isCanceled();
 }

 public final boolean isSignaled()
 {
     return source != null && source.isSignaled();
 }

 final void setSignaled(boolean value)
 {
     if (source != null)
         source.setSignaled(value);
 }

 final void setHandle(WaitHandle value)
 {
     if (source != null)
         source.setHandle(value);
 }

 final void setCallback(CancellationCallback value)
 {
     if (source == null)
         return;

     // A disposed source rejects the callback before the null check runs, so a disposed source is
     // reported even when value is also null.
     if (source.isDisposed())
         throw new ObjectDisposedException("Cancellation token source is disposed");

     if (value == null)
         throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

     source.setCallback(value);
 }
}
