/*
 * Holds one task queue for each task source number 1 to 6, plus a separate completion queue, all
 * bound to the same scheduler. enqueue routes a task to the queue for its source number and
 * rejects any other number. dequeue looks at the head of each of the five queues in the scan array
 * and returns the one created earliest, without removing it; removal is left to the queues
 * themselves. Queue 2 and the completion queue are outside that array, so dequeue and clear never
 * touch them, and the scheduler reaches queue 2 through getQueue2.
 */
package com.belvovio.parser.internal.c.a.pd.internal.taskqueue;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ObjectExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class PriorityQueues {
   private final TaskQueue queue1;
   private final TaskQueue queue5;
   private final TaskQueue queue2;
   private final TaskQueue queue4;
   private final TaskQueue queue3;
   private final TaskQueue queue6;
   private final TaskQueue completionQueue;
   /**
    * Scan order for dequeue and clear is sources 1, 5, 4, 3, 6.
    */
   private final TaskQueue[] queues;
   private int queueCount;

   public PriorityQueues(TaskScheduler dispatcher) {
      this.queue2 = new TaskQueue(2, dispatcher);
      // Built with source number 2 like queue2, but it is a distinct instance that only
      // enqueueCompleted feeds.
      this.completionQueue = new TaskQueue(2, dispatcher);
      this.queues = new TaskQueue[]{this.queue1 = new TaskQueue(1, dispatcher), this.queue5 = new TaskQueue(5, dispatcher), this.queue4 = new TaskQueue(4, dispatcher), this.queue3 = new TaskQueue(3, dispatcher), this.queue6 = new TaskQueue(6, dispatcher)};
      this.queueCount = this.queues.length;
   }

   public TaskQueue getQueue2() {
      return this.queue2;
   }

   public void enqueue(ExecutionContext task, int priority) {
      switch(priority) {
      case 1:
         this.queue1.attach(task);
         return;
      case 2:
         this.queue2.attach(task);
         return;
      case 3:
         this.queue3.attach(task);
         return;
      case 4:
         this.queue4.attach(task);
         return;
      case 5:
         this.queue5.attach(task);
         return;
      case 6:
         this.queue6.attach(task);
         return;
      default:
         // Any value outside 1 to 6, such as 0 or 7, fails here instead of being dropped silently.
         throw new PathException(StringExtensions.format("The task source '{0}' is not valid.", new Object[]{Integer.valueOf(priority)}));
      }
   }

   public void enqueueCompleted(ExecutionContext task) {
      this.completionQueue.attach(task);
   }

   public ExecutionContext dequeue() {
      ExecutionContext result = null;

      for(int i = 0; i < this.queueCount; ++i) {
         ExecutionContext task = this.queues[i].poll();
         // Keeps the earliest createdAt. On equal timestamps the queue scanned first wins: a
         // source-5 head at tick 10 beats a source-3 head at tick 10, because queue 5 comes
         // earlier in the array.
         if (task != null && (ObjectExtensions.referenceEquals(result, null) || result != null && task.getCreatedAt() < result.getCreatedAt())) {
            result = task;
         }
      }

      return result;
   }

   public void clear() {
      for(int i = 0; i < this.queueCount; ++i) {
         this.queues[i].clear();
      }

   }
}
