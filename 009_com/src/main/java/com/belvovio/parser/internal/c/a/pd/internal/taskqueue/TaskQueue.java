/*
 * A queue of execution contexts for one task source, which is also a step in the execution chain.
 * attach queues the task and also hands it to the base step. poll reads the head without removing
 * it, and execute removes entries up to the given task, so a task leaves the queue when it is
 * executed rather than when it is read. Every change locks on the owning scheduler's shared lock
 * object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.taskqueue;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemQueue;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;

public class TaskQueue extends ExecutionContext.ContextStep implements Disposable {
   private ItemQueue<ExecutionContext> items;
   private TaskScheduler dispatcher;

   public TaskQueue(int priority, TaskScheduler dispatcher) {
      super(priority);
      this.setDispatcher(dispatcher);
      this.items = new ItemQueue<>();
   }

   public TaskScheduler getDispatcher() {
      return this.dispatcher;
   }

   private void setDispatcher(TaskScheduler dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public void attach(ExecutionContext step) {
      synchronized(this.getDispatcher().lock) {
         this.items.enqueue(step);
         super.attach(step);
      }
   }

   // Returns the head of the queue without removing it.
   public ExecutionContext poll() {
      // Checking the size first returns null for an empty queue instead of calling peek on it.
      return this.items.size() == 0 ? null : this.items.peek();
   }

   @Override
   public void execute(ExecutionContext task) {
      // If the task is not in the queue, the loop runs until the queue is empty.
      synchronized(this.getDispatcher().lock) {
         // Removes queued items up to and including the given task.
         while(this.items.size() > 0 && this.items.dequeue() != task) {
         }
      }
   }

   public void clear() {
      synchronized(this.getDispatcher().lock) {
         this.items.clear();
      }
   }

   protected void disposeManaged(boolean disposing) {
      if (disposing) {
         // Any later attach, execute or clear throws, because each one reads the lock through the
         // scheduler that is now null.
         this.setDispatcher((TaskScheduler)null);
      }

   }

   @Override
   public void dispose() {
      this.disposeManaged(true);
      DisposeHelper.suppressFinalize(this);
   }
}
