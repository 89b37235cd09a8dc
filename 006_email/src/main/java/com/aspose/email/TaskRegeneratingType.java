package com.aspose.email;

/** 
 <p>Specifies when the task occurrences are regenerated.</p>
*/
public final class TaskRegeneratingType extends com.aspose.email.system.Enum
{
	/** 
	 <p>The task occurrences are regenerated on a daily basis.</p>
	*/
	public static final int Daily = 0;

	/** 
	 <p>The task occurrences are regenerated on a weekly basis.</p>
	*/
	public static final int Weekly = 1;

	/** 
	 <p>The task occurrences are regenerated on a monthly basis.</p>
	*/
	public static final int Monthly = 2;

	/** 
	 <p>The task occurrences are regenerated on a yearly basis.</p>
	*/
	public static final int Yearly = 3;
	static
	{
		com.aspose.email.system.Enum.register(new TaskRegeneratingTypeDescriptor(TaskRegeneratingType.class, Integer.class));
	}

	private TaskRegeneratingType()
	{
	}
}
