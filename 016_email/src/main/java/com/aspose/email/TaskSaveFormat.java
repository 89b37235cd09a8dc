package com.aspose.email;

/** 
 The file format of a task.  
*/
public final class TaskSaveFormat
{
    private TaskSaveFormat(){}


    /** Outlook message format.*/
    public static final int Msg = 0;

	static {
		// Registers Msg with value 0. Keep this in step with the constant.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(TaskSaveFormat.class, Integer.class) {
              {
                  addConstant("Msg", (long)0);
              }
          });
	}
}
