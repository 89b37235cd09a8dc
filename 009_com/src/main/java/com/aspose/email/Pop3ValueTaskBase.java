/*
 * A single-line POP3 command task that keeps the first decoded text of its response as its value.
 */
package com.aspose.email;

class Pop3ValueTaskBase extends SingleLineCommand
{
	/**
	 * Volatile, so a value stored by processResponse on one thread is seen by getResult3 on
	 * another.
	 */
	protected volatile DecodedText result2;
	
	public Pop3ValueTaskBase(String taskName, EventedCommand request)
	{
		super(taskName, true, request);
	}
	
	public Pop3ValueTaskBase(String taskName, EventedCommand request, String command)
	{
		super(taskName, true, request, command);
	}
	
	public final DecodedText getResult3()
	{
		return result2;
	}
	
	@Override
	public void processResponse()
	{
		// An empty or missing response array yields an empty DecodedText, so getResult3 is not
		// null once processResponse has run.
		this.result2 = (getResult2() != null && (int)getResult2().length > 0 ? getResult2()[0] : new DecodedText());
	}
}
