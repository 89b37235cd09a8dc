/*
 * Holds the state behind a CancellationToken: a canceled flag, a signaled flag, a wait handle and
 * a callback, each guarded by its own lock object. The constructor creates the token once and
 * binds it to this instance. cancel sets the flag and runs the callback. dispose cancels and then
 * marks the state disposed, which CancellationToken.setCallback checks.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

final class SubscriptionState implements IDisposable 
{
 private final CancellationToken token;
 private final Object canceledLock = new Object();
 private boolean canceled;

 private final Object stateLock = new Object();
 private boolean signaled;
 private boolean disposed;

 private final Object handleLock = new Object();
 private WaitHandle handle;
 
 private final Object callbackLock = new Object();
 private CancellationCallback callback;

 public SubscriptionState()
 {
     this.token = new CancellationToken(this);
 }

 void setCallback(CancellationCallback value)
 {
     synchronized (callbackLock)
     {
         this.callback = value;
     }
 }

 /**
  * The callback runs while callbackLock is held, so a concurrent setCallback waits until the
  * callback returns.
  */
 private void invokeCallback()
 {
     synchronized (callbackLock)
     {
         if (callback != null)
         {
             callback.invoke();
         }
     }
 }

 public final boolean isCanceled()
 {
     synchronized (canceledLock)
     {
         return canceled;
     }
 }

 public final void setCanceled(boolean value)
 {
     synchronized (canceledLock)
     {
         this.canceled = value;
     }
 }

 public final boolean isSignaled()
 {
     synchronized (stateLock)
     {
         return signaled;
     }
 }

 final void setSignaled(boolean value)
 {
     synchronized (stateLock)
     {
         this.signaled = value;
     }
 }

 final void setHandle(WaitHandle value)
 {
     synchronized (handleLock)
     {
         this.handle = value;
     }
 }

 public final CancellationToken getToken()
 {
     return token;
 }

 public final void cancel()
 {
     // A call made while already canceled returns early, so the callback is not invoked again.
     if (isCanceled()) return;

     setCanceled(true);
     invokeCallback();
 }

 final boolean isDisposed()
 {
     return disposed;
 }

 @Override
 public final void dispose()
 {
     // Cancelling first means the callback runs before disposed becomes true.
     cancel();
     disposed = true;
 }
}
