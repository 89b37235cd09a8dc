package com.aspose.email;

/** 
 Represents options how to save in Ics format.
*/
public final class TaskIcsSaveOptions extends TaskSaveOptions
{
	/** 
	 Creates new instance of options.
	*/
	public TaskIcsSaveOptions()
	{
		super(TaskSaveFormat.Ics);
	}
}
