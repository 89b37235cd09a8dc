package com.aspose.email;

abstract class RefCounted
{
	private long counter = 1L;

	/**
	 Initializes a new instance of the {@link RefCounted} class.
	*/
	protected RefCounted()
	{

	}

	/**
	 Acquires {@link RefCounted} instance.
	*/
	public final void acquire()
	{
		++(this.counter);
	}

	/**
	 Called when the last reference to the instance has been released.
	*/
	protected void onReleased()
	{

	}

	/**
	 Releases {@link RefCounted} instance.  If the instance isn't referenced anymore,
	 {@link #onReleased()} is called.
	*/
	public final void release()
	{
		if (--(this.counter) == 0L)
		{
			this.onReleased();
		}
	}
}
