package com.aspose.email;

/**
* <p>Task bound to a {@link CancelableCommand}.</p>
 */
class TaskActionStub extends ResultHolderTask {
      

	/**
	* <p>Creates the task for the given command.</p>
	*
	* @param command Parent command.
	 */
    public TaskActionStub(CancelableCommand command)
    {
    	super(StringDecoder.decode(new byte[]{}),command);
       
    }	

}
