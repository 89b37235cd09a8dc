package com.aspose.email;

/** 
 Represents save options.
*/
public abstract class TaskSaveOptions
{
	private final int saveFormat;
	
	/** 
	 Creates new instance of save options.
	 
	 @param format Save format.
	*/
	protected TaskSaveOptions(int format)
	{
		saveFormat = format;
	}
	
	/** 
	 Gets save format.
	*/
	public final int getSaveFormat()
	{
		return saveFormat;
	}
}
