/*
 * Gives each thread a lasting int id from a shared atomic counter on its first call: the first
 * thread to ask gets 0, the next 1, and repeat calls return the same id.
 */
package com.aspose.email;

class ThreadIdProvider
{
	private static final com.aspose.email.internal.threading.ResetEvent waitHandle = new com.aspose.email.internal.threading.ResetEvent(false);
	private static final java.util.concurrent.atomic.AtomicInteger nextId = new java.util.concurrent.atomic.AtomicInteger(0);
	
	private static final ThreadLocal<Integer> threadId = new ThreadLocal()
	{
		protected Integer allocateId()
		{
			return nextId.getAndIncrement();
		}
		
		@Override
		protected Object initialValue()
		{
			return allocateId();
		}
	};
	
	public static int currentThreadId()
	{
		return threadId.get();
	}
	
	public static void waitForTurn(int id)
	{
		waitHandle.waitOne(id);
	}
}
