package com.aspose.email;

/** 
 Represents options how to save in MSG format.
*/
public final class TaskMsgSaveOptions extends TaskSaveOptions
{
	/** 
	 Creates new instance of options.
	*/
	public TaskMsgSaveOptions()
	{
		super(TaskSaveFormat.Msg);
	}
}
