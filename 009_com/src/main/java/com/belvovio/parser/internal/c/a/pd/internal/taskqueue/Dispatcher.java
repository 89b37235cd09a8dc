/*
 * Runs a given callback on a dedicated worker thread, and lets callers steer that thread through a
 * shared wait handle. The factory returns the default implementation, which starts the thread in
 * its constructor. When the thread's action runs, it sets a local completion flag, clears the
 * handle, and then passes its state to the callback. suspend, resume, clear and signal each make a
 * single call on the handle, so their effect comes from the handle's own semantics. Disposal sets
 * the handle, joins the thread unless it is called from that thread, then releases the handle and
 * drops both references.
 */
package com.belvovio.parser.internal.c.a.pd.internal.taskqueue;

import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.LogFactory;
import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.LogScope;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.c.a.pd.internal.threading.Action;
import com.belvovio.parser.internal.c.a.pd.internal.threading.CompletionFlag;
import com.belvovio.parser.internal.c.a.pd.internal.threading.ManualEvent;
import com.belvovio.parser.internal.c.a.pd.internal.threading.WaitHandle;
import com.belvovio.parser.internal.c.a.pd.internal.threading.WorkerThread;

public abstract class Dispatcher implements Disposable {
   private static final LogScope logger = LogFactory.getInstance();

   public static Dispatcher create(Callback callback) {
      return new Dispatcher.DefaultDispatcher(callback);
   }

   public abstract void suspend();

   public abstract void resume();

   public abstract void clear();

   public abstract void signal();

   protected void disposeManaged(boolean disposing) {
   }

   @Override
   public void dispose() {
      // The cleanup lives in overrides of disposeManaged. The base version does nothing, so a
      // subclass that does not override it releases nothing here.
      this.disposeManaged(true);
      DisposeHelper.suppressFinalize(this);
   }

   private static class DefaultDispatcher extends Dispatcher {
      private WaitHandle lock = new ManualEvent(false);
      private WorkerThread thread;

      public DefaultDispatcher(final Callback callback) {
         // Held in a one-element array so the anonymous action below can set it.
         final CompletionFlag[] done = new CompletionFlag[]{new CompletionFlag(false)};
         this.thread = new WorkerThread(new Action() {
            @Override
            public void invoke(Object state) {
               done[0].set();
               DefaultDispatcher.this.lock.clear();
               callback.invoke(state);
            }
         });
         // The worker takes the priority of whichever thread constructs the dispatcher.
         this.thread.setPriority(WorkerThread.current().getPriority());
         this.thread.disposeManaged(true);
         this.thread.start();
         done[0].clear();
      }

      @Override
      public void suspend() {
         this.lock.set();
      }

      @Override
      public void resume() {
         this.lock.reset();
      }

      @Override
      public void clear() {
         this.lock.clear();
      }

      @Override
      public void signal() {
         this.lock.set();
      }

      @Override
      protected void disposeManaged(boolean disposing) {
         // When the shared logger is already disposed, the whole cleanup is skipped and the thread
         // and handle are left as they are.
         if (!Dispatcher.logger.isDisposed()) {
            Disposable scope = Dispatcher.logger.enter(Dispatcher.class);

            try {
               this.lock.set();
               // A join from the worker thread itself would wait on its own end, so the join is
               // skipped when dispose runs inside the callback.
               if (this.thread != WorkerThread.current()) {
                  this.thread.join();
               }

               this.lock.await();
               this.lock.dispose();
               // After this, any further call on the dispatcher dereferences a null field instead
               // of touching a disposed handle.
               this.lock = null;
               this.thread = null;
            } finally {
               if (scope != null) {
                  scope.dispose();
               }

            }

         }
      }
   }
}
