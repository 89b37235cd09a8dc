/*
 * Runs on its own thread for a task bound to a wait handle. It runs the task after each signal
 * until the task is cancelled, then removes the task from the owner's registrations.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

class ScheduledTaskRunner extends ThreadStart
{

	final WaitHandle waitHandle;

	final ScheduledWorkItem task;

	final TimedTaskExecutor owner;

	ScheduledTaskRunner(TimedTaskExecutor owner, WaitHandle h, ScheduledWorkItem task)
	{
		super();
		this.owner = owner;
		this.waitHandle = h;
		this.task = task;
	}

	@Override
	public void runTask()
	{        	
		synchronized (waitHandle)
		{
			while (task != null && waitHandle != null && !task.isCancelled())
			{
				waitHandle.waitOne();                    
				task.setRecurring(false);
				task.run();
			}
			if (task != null)
			{
				owner.registrations.remove(task);
			}
		}
	}




}
