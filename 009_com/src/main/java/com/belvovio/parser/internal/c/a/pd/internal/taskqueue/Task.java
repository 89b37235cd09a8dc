/*
 * A disposable unit of work whose state is an atomic bit field, where bit 1 means completed, with
 * a completion flag created lazily for waiters. getCompletion installs the flag once with a
 * compare-and-set, and sets it at once if the task has already completed. cancel marks the task
 * completed and sets the flag if one exists. The creation tick is recorded so cancel can tell
 * whether it runs at the same tick as construction, and dispose detaches and releases the flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.taskqueue;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Completable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.c.a.pd.internal.threading.CompletionFlag;
import com.belvovio.parser.internal.c.a.pd.internal.threading.Waitable;
import com.belvovio.parser.internal.c.a.pd.internal.threading.WorkerThread;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class Task implements Disposable, Completable {
   private final long timestamp;
   protected AtomicInteger state = new AtomicInteger(0);
   private AtomicReference<CompletionFlag> completion = new AtomicReference<>();
   private Exception error;

   public Task() {
      this.timestamp = WorkerThread.current().ticks();
   }

   @Override
   public Waitable getCompletion() {
      if (this.completion.get() == null) {
         CompletionFlag flag = new CompletionFlag(false);
         // If another thread installed a flag first, this one is released and the installed one is
         // returned.
         if (!this.completion.compareAndSet(null, flag)) {
            flag.dispose();
         }

         // Covers a task that completed before anyone asked for the flag, since cancel only sets a
         // flag that already exists.
         if ((this.state.get() & 1) == 1) {
            this.completion.get().set();
         }
      }

      return this.completion.get();
   }

   @Override
   public Object getResult() {
      return null;
   }

   @Override
   public boolean isCompleted() {
      return (this.state.get() & 1) == 1;
   }

   public void cancel() {
      // State 3 when the tick has moved since construction and 1 otherwise; both values carry the
      // completed bit.
      int resultState = this.timestamp != WorkerThread.current().ticks() ? 3 : 1;
      // getAndSet means only the first completion sets the flag. A second cancel sees bit 1
      // already set and does nothing more, although the state value is still overwritten.
      if ((this.state.getAndSet(resultState) & 1) != 1) {
         if (this.completion.get() != null) {
            this.completion.get().set();
         }

      }
   }

   public Exception getError() {
      return this.error;
   }

   public void setError(Exception error) {
      this.error = error;
   }

   protected void disposeManaged(boolean disposing) {
      if (disposing) {
         // Swapping in null makes a second dispose do nothing, and a later getCompletion creates a
         // fresh flag.
         Disposable previous = this.completion.getAndSet(null);
         if (previous != null) {
            previous.dispose();
         }
      }

   }

   @Override
   public void dispose() {
      this.disposeManaged(true);
      DisposeHelper.suppressFinalize(this);
   }
}
