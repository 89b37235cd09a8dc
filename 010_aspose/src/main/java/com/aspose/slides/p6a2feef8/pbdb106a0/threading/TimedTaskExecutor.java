/*
 * Schedules work items on a thread pool, either once after a delay or repeatedly at a fixed rate,
 * and wraps the future in a ScheduledTask. A supplied wait handle also gets a ScheduledTaskRunner
 * thread, tracked in registrations until that runner removes it or finalize interrupts it.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.platform.convert.TimeSpan;
import com.aspose.slides.platform.interop.handles.ObjectHandles;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TimedTaskExecutor extends ScheduledThreadPoolExecutor
{
	/**
	 * Maps each wait-bound task to its runner thread. Both the put and the runner's remove happen
	 * under that task's wait-handle monitor.
	 */
	HashMap<ScheduledWorkItem, ManagedThread> registrations = new HashMap<ScheduledWorkItem, ManagedThread>(1000);

	public TimedTaskExecutor(int poolSize)
	{
		super(poolSize);
	}

	public ScheduledTask schedule2(WaitHandle waitHandle, ScheduleHandler scheduleHandler, Object state, int millisecondsTimeout, boolean secondsTimeout)
	{
		return scheduleMs(waitHandle, scheduleHandler, state, millisecondsTimeout, secondsTimeout);
	}

	public ScheduledTask scheduleMs(WaitHandle waitHandle, ScheduleHandler scheduleHandler, Object state, long millisecondsTimeout, boolean secondsTimeout)
	{
		if (millisecondsTimeout < -1)
		{
			throw new ArgumentOutOfRangeException("millisecondsTimeOutInterval", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}
		ScheduledWorkItem scheduleableTask = new ScheduledWorkItem(scheduleHandler, true, state);
		ScheduledFuture scheduledTask = null;
		// False repeats every millisecondsTimeout ms after an equal first delay (500 runs at 500,
		// 1000, 1500 ms). True runs the task only once.
		if (!secondsTimeout)
		{
			scheduledTask = (ScheduledFuture) scheduleAtFixedRate(scheduleableTask, millisecondsTimeout, millisecondsTimeout, TimeUnit.MILLISECONDS);
		}
		else
		{
			scheduledTask = (ScheduledFuture) schedule(scheduleableTask, millisecondsTimeout, TimeUnit.MILLISECONDS);
		}
		// The runner thread takes this same monitor before it starts running, so its remove cannot
		// come before put records the task.
		if (waitHandle != null)
		{
			synchronized (waitHandle)
			{
				registerWait(scheduleableTask, waitHandle);
			}
		}
		ScheduledTask t = new ScheduledTask();		
		t.setFuture(new Identifier(ObjectHandles.toHandle(scheduledTask)));
		t.setOwner(waitHandle);
		return t;	        	        
	}

	public ScheduledTask scheduleTimeSpan(WaitHandle waitHandle, ScheduleHandler scheduleHandler, Object state, TimeSpan timeout, boolean secondsTimeout)
	{
		// The cast truncates fractional milliseconds, so 1.9 ms becomes 1.
		long millisecondsTimeout = (long) timeout.getTotalMilliseconds();
		if (millisecondsTimeout < -1)
		{
			throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}
		if (millisecondsTimeout > 2147483647L)
		{
			throw new ArgumentOutOfRangeException("timeout", "Argument must be less than or equal to 2^31 - 1 milliseconds.");
		}
		return scheduleMs(waitHandle, scheduleHandler, state, millisecondsTimeout, secondsTimeout);
	}	

	private void registerWait(ScheduledWorkItem task, WaitHandle waitHandle)
	{
		ScheduledTaskRunner runner = new ScheduledTaskRunner(this, waitHandle, task);
		ManagedThread thread = new ManagedThread(runner);
		thread.start();
		registrations.put(task, thread);
	}

	@Override
	protected void finalize()
	{
		// Interrupting each runner makes one blocked in waitOne end with
		// ThreadInterruptedException.
		super.finalize();
		for (ManagedThread t : registrations.values())
		{
			t.interrupt();
		}
		registrations.clear();
	}

}
