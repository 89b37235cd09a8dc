package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 <p>A helper class which allows to call the WriteToByStream method</p>
*/
class MessageAttachmentWriter extends com.aspose.email.internal.streams.StreamWriteAction
{
	final MapiMessage message;
	/** 
	 <p>Initializes an instance of the  class.</p>
	 
	 @param message The message.
	 @param stream The stream.
	*/

	MessageAttachmentWriter(MapiMessage message, OutputStream stream)
	{
		super(stream);
		this.message = message;
	}
	/** 
	 <p>Writes the message to the stream.</p>
	 
	 @param stream Output stream.
	*/
	@Override
	public void write(Stream stream)	
	{
		message.saveAsTemplateToStream(stream);		
	}
}
