package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;

/**
 * The event stays signaled until reset(), except that a consuming wait clears it when refCount is
 * 0.
 */
public class ManualResetEvent extends WaitHandle
{
	/**
	 * Accepts only 0 or 1, where 1 means true. Any other value throws.
	 */
	static boolean decodeMode(int mode)
	{
		if ((mode >= 0) &&
			(mode <= 1))
			return mode == 1;
		throw new ArgumentException("mode");
	}

	/**
	* <summary>Initializes a new instance of the <see cref="T:System.Threading.ManualResetEvent" /> class with a Boolean value indicating whether to set the initial state to signaled.</summary>
	* <param name="initialState">
	* <see langword="true" /> to set the initial state to signaled; <see langword="false" /> to set the initial state to nonsignaled.</param>
	*/
	public ManualResetEvent(boolean initialState, int refCount)
	{
		// The base constructor has already created an unsignaled single-count latch. initialState
		// sets only the flag.
		signaled = initialState;
		super.refCount = refCount;
	}

	/**
	* <summary>Initializes a new instance of the <see cref="T:System.Threading.ManualResetEvent" /> class with a Boolean value indicating whether to set the initial state to signaled.</summary>
	* <param name="initialState">
	* <see langword="true" /> to set the initial state to signaled; <see langword="false" /> to set the initial state to nonsignaled.</param>
	* <param name="name">Ignored.</param>
	*/
	public ManualResetEvent(boolean initialState, int refCount, String name)
	{
		this(initialState, refCount);
	}

	/**
	* <summary>Initializes a new instance of the <see cref="T:System.Threading.ManualResetEvent" /> class with a Boolean value indicating whether to set the initial state to signaled.</summary>
	* <param name="initialState">
	* <see langword="true" /> to set the initial state to signaled; <see langword="false" /> to set the initial state to nonsignaled.</param>
	* <param name="name">Ignored.</param>
	* <param name="result">Ignored.</param>
	*/
	public ManualResetEvent(boolean initialState, int refCount, String name, boolean[] result)
	{
		this(initialState, refCount);
	}

	/**
	* <summary>Sets the state of the event to nonsignaled, which causes threads to block.</summary>
	* <returns>true if the operation succeeds; otherwise, false.</returns>
	*/
	public boolean reset()
	{		
		// Clears the flag only. The latch, possibly one shared by waitAll or waitAny, is left
		// untouched.
		synchronized (lockObject) 
		{
			signaled = false;	
		}
		return true;
	}

	/**
	* <summary>Sets the state of the event to signaled, allowing one or more waiting threads to proceed.</summary>
	* <returns>true if the operation succeeds; otherwise, false.</returns>
	*/
	public boolean set()
	{
		// The flag, the monitor wake-up and the latch countdown all happen under one lock, so a
		// waiter sees them together. The latch may be one shared by waitAll or waitAny. Counting
		// down a latch that is already at 0 has no effect.
		synchronized (lockObject)
		{
			signaled = true;
			lockObject.notifyAll();
			getLatch().countDown();
		}        
		return true;
	}        
}
