package com.aspose.email;

/**
* <p>Command that runs a {@link TaskActionStub}.</p>
*/
class SubmitActionRequest extends CancelableCommand {



    
    public SubmitActionRequest(BaseConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);

    }


	 /**
	* <p>Creates the task for this command and starts it.</p>
	    */
	
	@Override
	void doExecute()
	{
		TaskActionStub task = new TaskActionStub(this);
		
		task.start();		
	}			
}
