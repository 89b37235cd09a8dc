/*
 * Schedules script callbacks for an HTML document, each under an integer id, and runs them on the
 * document's task scheduler in an order tied to their priority. post and postRecurring record the
 * request under an id and add a queue item, with its own completion handle, to the active list. An
 * unregistered scheduler task then sleeps, waits for the handles of earlier active items whose
 * priority is no greater than its own, and enqueues a delayed task on source 6. That task invokes
 * the request only if its id is still pending, so cancelling means removing the id, and recurring
 * requests reschedule themselves under the same id.
 */
package com.belvovio.parser.internal.c.a.pd.internal.taskqueue;

import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.LogFactory;
import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.LogScope;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ObjectExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.SystemException;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ObjectCopyBase;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.script.LoadResult;
import com.belvovio.parser.internal.c.a.pd.internal.script.ScriptElementProcessor;
import com.belvovio.parser.internal.c.a.pd.internal.threading.CompletionFlag;
import com.belvovio.parser.internal.c.a.pd.internal.threading.WaitHandle;
import com.belvovio.parser.internal.c.a.pd.internal.threading.Waitable;
import com.belvovio.parser.internal.c.a.pd.internal.threading.WorkerThread;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

import java.util.Iterator;

public class RequestDispatcher implements Disposable {
   private final LogScope logger = LogFactory.getInstance();
   /**
    * The first id handed out is 1; schedule treats -1 as meaning that no existing id was passed.
    */
   private int idCounter;
   /**
    * Maps each id to its request. A delayed task runs its request only while its id is still here,
    * so removing an entry stops every later run of that id.
    */
   private Dictionary<Integer, Request> pendingById = new Dictionary<>();
   private HtmlDocument document;
   /**
    * Items kept in scheduling order. Each scheduler task waits on the handles of the items ahead
    * of it before it enqueues its own work.
    */
   private ItemList<RequestDispatcher.QueueItem> activeTasks = new ItemList<>();

   public RequestDispatcher(HtmlDocument document) {
      this.document = document;
   }

   /**
    * Returns the new id at once; the request itself runs later on the scheduler.
    */
   public int post(Object target, int priority, Object... args) {
      return this.schedule(new Request(target, args, priority), false, -1);
   }

   /**
    * The request stays pending and is rescheduled after each run until its id is cancelled or the
    * map is cleared or disposed.
    */
   public int postRecurring(Object target, int priority, Object... args) {
      return this.schedule(new Request(target, args, priority), true, -1);
   }

   public void cancel(int id) {
      // The unlocked check skips locking when the id is absent. The second check inside the lock
      // covers a removal that happens between the two checks.
      if (this.pendingById.containsKey(id)) {
         synchronized(this.pendingById) {
            if (this.pendingById.containsKey(id)) {
               this.pendingById.removeItemByKey(id);
            }
         }
      }

   }

   public void cancelEntry(int id) {
      if (this.pendingById.containsKey(id)) {
         synchronized(this.pendingById) {
            if (this.pendingById.containsKey(id)) {
               this.pendingById.removeItemByKey(id);
            }
         }
      }

   }

   /**
    * Empties the pending map, so every queued or recurring request does nothing when its task next
    * runs. Active items and their handles stay in place.
    */
   public void clear() {
      this.pendingById.clear();
   }

   private int schedule(final Request request, final boolean recurring, final int existingId) {
      // Captured in one-element arrays so the anonymous callbacks below can read them after
      // schedule has returned.
      final Document[] doc = new Document[]{this.document.getDocument()};
      this.document.getWindow();
      // A reschedule passes its existing id so cancellation keeps applying to it; a new request
      // gets the next counter value.
      final int[] id = new int[]{existingId != -1 ? existingId : this.nextId()};
      final RequestDispatcher.QueueItem[] item = new RequestDispatcher.QueueItem[]{new RequestDispatcher.QueueItem(id[0], request.getPriority())};
      synchronized(this.activeTasks) {
         // The copy shares id, priority and completion handle with item, so equals matches it
         // later when the scheduler task searches for and removes it.
         this.activeTasks.addItem(item[0].copy());
      }

      // A reschedule reuses the entry that is already in the map, so only new requests are added.
      if (existingId == -1) {
         synchronized(this.pendingById) {
            this.pendingById.addItem(Integer.valueOf(id[0]), request);
         }
      }

      final DelayedTask[] delayed = new DelayedTask[]{new DelayedTask(new Callback() {
         @Override
         public void invoke(Object object) {
            // Checked when the task runs rather than when it is scheduled, so a cancel that
            // arrives after scheduling still stops the call.
            if (RequestDispatcher.this.pendingById.containsKey(id[0])) {
               // Kind 1 calls a script value through the document's script host; kind 2 loads and
               // processes a script resource.
               switch(request.getKind()) {
               case 1:
                  try {
                     // With no args the target is invoked alone; otherwise the args are first
                     // converted to a PropertyValue array.
                     if (request.getArgs().length == 0) {
                        RequestDispatcher.this.document.getScriptHost().invoke((PropertyValue)request.getTarget());
                     } else {
                        RequestDispatcher.this.document.getScriptHost().invoke((PropertyValue)request.getTarget(), ValueConverter.convert(request.getArgs(), PropertyValue[].class));
                     }
                  } catch (SystemException ex) {
                     doc[0].dispatchEvent(Event.createErrorEvent(ex));
                  }
                  break;
               case 2:
                  String baseURI = doc[0].getBaseURI();
                  // The load result is created once and cached on the request, so a recurring
                  // request reuses it on later runs.
                  if (request.getResource() == null) {
                     request.setResource(ScriptElementProcessor.createLoadResult(RequestDispatcher.this.document, request.getBaseUri(), baseURI));
                  }

                  ScriptElementProcessor.process(request.getResource(), RequestDispatcher.this.document);
                  break;
               default:
                  break;
               }

               // Rescheduling happens after the body has run and only while the id is still
               // pending. Because it reuses the id, one cancel stops the whole chain.
               if (recurring) {
                  RequestDispatcher.this.schedule(request, true, id[0]);
               }

            }
         }
      })};
      final int[] priority = new int[]{request.getPriority()};
      int delay = 0;
      // When schedule is called from inside another delayed task, the new task gets that task's
      // delay plus one, so delay counts nesting depth.
      if (ValueConverter.isInstanceOf(ExecutionContext.getCurrent(), DelayedTask.class)) {
         delay = ((DelayedTask)ExecutionContext.getCurrent()).getDelay();
      }

      // Negative priorities are raised to 0.
      if (priority[0] < 0) {
         priority[0] = 0;
      }

      // Deeply nested requests are clamped to a minimum of 4.
      if (delay > 5 && priority[0] < 4) {
         // For example, a request posted with priority 1 from a task at delay 6 gets priority 4,
         // while one posted from delay 5 keeps priority 1.
         priority[0] = 4;
      }

      // A top-level call gets delay 1, and each nested level adds one more.
      delay = delay + 1;
      delayed[0].setDelay(delay);

      // The id is computed before the finally block starts the unregistered task that does the
      // waiting and enqueuing.
      try {
         return id[0];
      } finally {
         this.document.getTaskScheduler().createUnregistered(new Callback() {
            @Override
            public void invoke(Object object) {
               // Sleeps for the adjusted priority value, so higher priority numbers start later.
               WorkerThread.sleep(priority[0]);
               ItemList waitHandles = new ItemList<>();
               synchronized(RequestDispatcher.this.activeTasks) {
                  Iterator iterator = RequestDispatcher.this.activeTasks.iterator();

                  try {
                     // Collect the handles of earlier items that must finish first.
                     while(iterator.hasNext()) {
                        RequestDispatcher.QueueItem other = (RequestDispatcher.QueueItem)iterator.next();
                        // Stops at this request's own item, so only items added before it are
                        // considered.
                        if (other.equals(item[0].copy())) {
                           break;
                        }

                        // Only earlier items with an equal or lower priority number hold this one
                        // back. At priority 3, an earlier item at 1 or 3 is waited for, but one at
                        // 4 is not.
                        if (other.priority <= priority[0]) {
                           waitHandles.addItem(other.completionHandle);
                        }
                     }
                  } finally {
                     if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable)iterator).dispose();
                     }

                  }
               }

               if (waitHandles.size() != 0) {
                  // Blocks until every gating item's handle is set. That happens when the item is
                  // removed and disposed, or when the dispatcher is disposed.
                  Waitable.waitAll((Waitable[])waitHandles.toArray(new Waitable[0]));
               }

               HtmlDocument owner = RequestDispatcher.this.document;
               // A disposed dispatcher has no document, and dispose has already released the entries.
               if (owner == null) {
                  return;
               }

               // Every request runs on source 6 whatever its own priority; priority only affects
               // the sleep and the waiting above.
               owner.getTaskScheduler().enqueueTask(delayed[0], 6);
               synchronized(RequestDispatcher.this.activeTasks) {
                  // Disposing the item sets its handle, which releases any later items waiting on
                  // it.
                  RequestDispatcher.this.activeTasks.removeItem(item[0].copy());
                  item[0].dispose();
               }
            }
         });
      }
   }

   private int nextId() {
      return ++this.idCounter;
   }

   @Override
   public void dispose() {
      // Skipped entirely when the shared logger is disposed or closed, which leaves the document,
      // the items and the map in place.
      if (!this.logger.isDisposed() && !this.logger.isClosed()) {
         Disposable scope = this.logger.enter(RequestDispatcher.class);

         try {
            // Set before the handles are released, so tasks woken by that release find no
            // document.
            this.document = null;
            if (this.activeTasks.size() != 0) {
               synchronized(this.activeTasks) {
                  Iterator iterator = this.activeTasks.iterator();

                  try {
                     while(iterator.hasNext()) {
                        ((RequestDispatcher.QueueItem)iterator.next()).dispose();
                     }
                  } finally {
                     if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable)iterator).dispose();
                     }

                  }

                  this.activeTasks.clear();
               }
            }

            if (this.pendingById.size() != 0) {
               synchronized(this.pendingById) {
                  this.pendingById.clear();
               }
            }
         } finally {
            if (scope != null) {
               scope.dispose();
            }

         }

      }
   }

   /**
    * Value-like record of one scheduled request. Copies share the completion handle, so setting it
    * through any copy releases every waiter.
    */
   private static class QueueItem extends ObjectCopyBase implements Disposable {
      public int id;
      public int priority;
      public WaitHandle completionHandle;

      public QueueItem() {
      }

      public QueueItem(int id, int priority) {
         this.id = id;
         this.priority = priority;
         // Starts unset, so later items wait on it until dispose sets it.
         this.completionHandle = new CompletionFlag(false);
      }

      @Override
      public void dispose() {
         // Set before being disposed, so waiters are released rather than left waiting on a
         // disposed handle.
         this.completionHandle.set();
         this.completionHandle.dispose();
      }

      public void copyTo(RequestDispatcher.QueueItem target) {
         target.id = this.id;
         target.priority = this.priority;
         target.completionHandle = this.completionHandle;
      }

      public RequestDispatcher.QueueItem copy() {
         RequestDispatcher.QueueItem target = new RequestDispatcher.QueueItem();
         this.copyTo(target);
         return target;
      }

      @Override
      public Object clone() {
         return this.copy();
      }

      private boolean sameAs(RequestDispatcher.QueueItem other) {
         return other.id == this.id && other.priority == this.priority && ObjectExtensions.objectEquals(other.completionHandle, this.completionHandle);
      }

      @Override
      public boolean equals(Object obj) {
         if (ObjectExtensions.referenceEquals(null, obj)) {
            return false;
         } else if (ObjectExtensions.referenceEquals(this, obj)) {
            return true;
         } else {
            return !(obj instanceof RequestDispatcher.QueueItem) ? false : this.sameAs((RequestDispatcher.QueueItem)obj);
         }
      }

      @Override
      public Object Clone() {
         return this.copy();
      }
   }

   /**
    * One scheduled call: a kind that selects the branch in schedule's task, the target and args,
    * and a load result cached after it is first created.
    */
   private static class Request {
      private int kind;
      private int priority;
      private Object target;
      private Object[] args;
      private String baseUri;
      private LoadResult resource;

      public Request(Object target, Object[] args, int priority) {
         this.setKind(1);
         this.setTarget(target);
         this.setArgs(args);
         this.setPriority(priority);
      }

      public int getKind() {
         return this.kind;
      }

      private void setKind(int kind) {
         this.kind = kind;
      }

      public int getPriority() {
         return this.priority;
      }

      private void setPriority(int priority) {
         this.priority = priority;
      }

      public Object getTarget() {
         return this.target;
      }

      private void setTarget(Object target) {
         this.target = target;
      }

      public Object[] getArgs() {
         return this.args;
      }

      private void setArgs(Object[] args) {
         this.args = args;
      }

      public String getBaseUri() {
         return this.baseUri;
      }

      public LoadResult getResource() {
         return this.resource;
      }

      public void setResource(LoadResult value) {
         this.resource = value;
      }
   }

   /**
    * An execution context that carries its nesting depth; schedule reads that depth when a request
    * is posted from inside one.
    */
   private static class DelayedTask extends ExecutionContext {
      private int delay;

      public DelayedTask(Callback callback) {
         super(callback);
      }

      public int getDelay() {
         return this.delay;
      }

      public void setDelay(int value) {
         this.delay = value;
      }
   }
}
