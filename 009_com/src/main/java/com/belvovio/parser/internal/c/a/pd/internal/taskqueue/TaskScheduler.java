/*
 * Runs execution contexts for a document on one background dispatcher, taking them from per-source
 * priority queues. The state starts at 5, moves between 5 and 1 through suspend and resume, and
 * goes to 2 on dispose. Both 5 and 1 have bit 1 set, so tasks are accepted in either state, but
 * the worker is signalled and drain runs tasks only in state 1. The dispatcher's callback is
 * drain, which repeatedly takes the oldest queue head, runs it and then flushes queue 2.
 * Registered tasks go to the context runner's runSync, and unregistered ones go to its
 * scheduleRun.
 */
package com.belvovio.parser.internal.c.a.pd.internal.taskqueue;

import com.belvovio.parser.internal.c.a.pd.internal.dispatching.DispatchContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Guid;
import com.belvovio.parser.internal.c.a.pd.internal.threading.TimeSource;
import com.belvovio.parser.internal.c.a.pd.internal.threading.WorkerThread;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskScheduler implements Disposable {
   /**
    * Shared with every TaskQueue, each of which locks on it for every change to its items.
    */
   public final Object lock = new Object();
   /**
    * The value is 5 at first, 1 after suspend and 2 after dispose; bit 1 marks the states that
    * accept tasks.
    */
   private AtomicInteger state = new AtomicInteger(5);
   private PriorityQueues queues;
   private Dispatcher worker;
   private boolean draining = false;
   private HtmlDocument owner;
   private DispatchContext dispatchContext;
   private static final Guid NEGATIVE_ONE = Guid.fromDouble(-1.0D).negate();
   private TimeSource timeSource;

   public TaskScheduler(HtmlDocument rootDocument) {
      this.setTimeSource(new TimeSource());
      this.owner = rootDocument;
      this.queues = new PriorityQueues(this);
      this.dispatchContext = DispatchContext.create();
      this.worker = Dispatcher.create(new Callback() {
         @Override
         public void invoke(Object state) {
            TaskScheduler.this.drain();
         }
      });
   }

   public void suspend() {
      // compareAndSet makes a repeated suspend, or a suspend after dispose, do nothing.
      if (this.state.compareAndSet(5, 1)) {
         this.worker.suspend();
      }

   }

   public void resume() {
      if (this.state.compareAndSet(1, 5)) {
         this.worker.resume();
      }

   }

   public ExecutionContext createTask(Callback callback) {
      return new ExecutionContext(callback);
   }

   public ExecutionContext createTaskGroup(Callback... callbacks) {
      return new ExecutionContext(callbacks);
   }

   public ExecutionContext enqueueNew(Callback callback, int priority) {
      return this.enqueueTask(this.createTask(callback), priority);
   }

   public ExecutionContext enqueueTask(ExecutionContext task, int priority) {
      // After dispose (state 2), the task is returned without being queued.
      if ((this.state.get() & 1) == 1) {
         this.queues.enqueue(task, priority);
         // The worker is signalled only in state 1, the state that suspend sets.
         if (this.state.get() == 1) {
            this.worker.signal();
         }
      }

      return task;
   }

   public ExecutionContext createRegistered(Callback callback) {
      return this.registerTask(this.createTask(callback));
   }

   public ExecutionContext registerTask(ExecutionContext task) {
      ContextRunner.getInstance().runSync(task);
      return task;
   }

   public ExecutionContext createUnregistered(Callback callback) {
      return this.unregisterTask(this.createTask(callback));
   }

   public ExecutionContext submitNew(Callback callback) {
      return this.submit(this.createTask(callback));
   }

   public ExecutionContext submit(ExecutionContext task) {
      if ((this.state.get() & 1) == 1) {
         // The task is placed on the completion queue and also registered with the runner.
         this.queues.enqueueCompleted(task);
         return this.registerTask(task);
      } else {
         return task;
      }
   }

   public ExecutionContext unregisterTask(ExecutionContext task) {
      ContextRunner.getInstance().scheduleRun(task);
      return task;
   }

   public void runWhile(Condition<Boolean> condition) {
      this.runWhileMode(condition, 2);
   }

   public void runWhileMode(final Condition<Boolean> condition, final int mode) {
      // The current context is captured before the flush and then reset, so it can run again once
      // the condition turns false.
      final ExecutionContext[] context = new ExecutionContext[]{ExecutionContext.getCurrent()};
      this.flush();
      context[0].reset();
      this.createUnregistered(new Callback() {
         @Override
         public void invoke(Object object) {
            // The condition is checked on the unregistered task, which sleeps 10 units between
            // checks.
            while((Boolean)condition.invoke()) {
               WorkerThread.sleep(10);
            }

            // Mode 2 requeues the captured context at a source equal to its depth, so a depth
            // outside 1 to 6 makes enqueue throw while tasks are accepted. Mode 1 runs it directly
            // on this task, and any other mode never resumes it.
            if (mode == 2) {
               TaskScheduler.this.enqueueNew(new Callback() {
                  @Override
                  public void invoke(Object state) {
                     context[0].run();
                  }
               }, context[0].getDepth());
            } else if (mode == 1) {
               context[0].run();
            }

         }
      });
   }

   public void clear() {
      this.queues.clear();
   }

   private void setTimeSource(TimeSource value) {
      this.timeSource = value;
   }

   private void drain() {
      TaskQueue queue2 = this.queues.getQueue2();

      while((this.state.get() & 1) == 1) {
         ExecutionContext task = this.queues.dequeue();
         // With nothing queued, or in state 5, the worker handle is cleared and the loop checks
         // the state again.
         if (task == null && queue2.poll() == null || this.state.get() == 5) {
            this.worker.clear();
         } else {
            if (task != null) {
               // An aborted task skips run but still gets runStep.
               if (!task.isAborted()) {
                  task.run();
               }

               task.runStep();
            }

            // Queue 2 is flushed after each task, so its entries run between regular tasks.
            this.flush();
         }
      }

   }

   private void flush() {
      TaskQueue queue2 = this.queues.getQueue2();
      // The draining flag stops a task run by flush from starting a nested flush of queue 2.
      if (!this.draining) {
         this.draining = true;

         ExecutionContext task;
         for(task = queue2.poll(); task != null; task = queue2.poll()) {
            task.run();
            task.runStep();
         }

         this.draining = false;
      }
   }

   @Override
   public void dispose() {
      // getAndSet makes the cleanup run only once; afterwards enqueueTask and submit return new
      // tasks without queuing them.
      if (this.state.getAndSet(2) != 2) {
         this.queues.clear();
         this.worker.dispose();
         this.worker = null;
         this.dispatchContext.release();
         this.dispatchContext = null;
         this.owner = null;
      }

   }
}
