package com.aspose.email;

/** 
 Personal storage load options
*/
public class PersonalStorageLoadOptions
{
	/** 
	 Gets personal storage.
	*/
	private ConversionSettings storage;

	final ConversionSettings getStorage()
	{
		return storage;
	}

	/** 
	 Gets a value indicating whether the storage is writable or not.
	*/
	private boolean writable;

	public final boolean getWritable()
	{
		return writable;
	}
	public final void setWritable(boolean value)
	{
		writable = value;
	}

	/** 
	 Keep stream open - flags controls behaviour of the source Pst file stream.
	 Default is false i.e the Pst file base stream will be closed.
	 Set the flag to true if you want to keep the stream open.
	*/
	public final boolean getLeaveStreamOpen()
	{
		return leaveStreamOpen;
	}
	public final void setLeaveStreamOpen(boolean value)
	{
		leaveStreamOpen = value;
	}
	private boolean leaveStreamOpen = false;

	public PersonalStorageLoadOptions()
	{
		setLeaveStreamOpen(false);
	}

}
