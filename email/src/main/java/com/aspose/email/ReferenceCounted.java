package com.aspose.email;

/// <summary>
/// Represents objects that automatically account references.
/// </summary>
abstract class ReferenceCounted
{
	private long refCount;

	protected ReferenceCounted()
	{
		// The creator holds the first reference.
		refCount = 1;
	}
	
	/// <summary>
	/// Acquires the reference to the object.
	/// </summary>
	public final void acquire()
	{
		refCount += 1;
	}

	/// <summary>
	/// This method is executed when the object is to be released.
	/// </summary>
	protected void onRelease()
	{

	}

	/// <summary>
	/// Releases current reference to the object.
	/// </summary>
	public final void release()
	{
		refCount -= 1;
		// onRelease runs only when the count reaches exactly zero; extra releases make it negative
		// without calling it again.
		if (refCount == 0)
		{
			onRelease();
		}
	}
}
