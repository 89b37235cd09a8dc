package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** 
 Provides data for the MessageEventHandler event.
*/
public class MessageAddedEventArgs extends EventArgs
{
	private MapiMessage message;
	private String entryId;

	/** 
	 Initializes a new instance.
	*/
	public MessageAddedEventArgs(String entryId, MapiMessage message)
	{
		this.entryId = entryId;
		this.message = message;
	}

   /** 
	 Gets the MapiMessage object.
	*/
	public MapiMessage getMessage()
	{
		return this.message;
	}

	/** 
	 Gets the string representation for the entryID.
	*/
	public String getEntryId()
	{
		return this.entryId;
	}
}
