package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 A helper class which allows to call MapiMessage.WriteTo.
*/
class MessageWriter extends com.aspose.email.internal.streams.StreamWriteAction
{
	final SaveOptions options;
	final MapiMessage message;
	/** 
	 <p>Initializes an instance of the  class.</p>
	 
	 @param message The message.
	 @param stream The stream.
	 @param options The options.
	*/

	MessageWriter(MapiMessage message, OutputStream stream, SaveOptions options)
	{
		super(stream);
		this.message = message;
		this.options = options;
	}

    /** 
	 <p>Writes the message to the stream using the save options.</p>
	 
	 @param stream The stream.
	*/
	@Override
	public void write(Stream stream)
	{
		message.saveToStream(stream, options);
	}
}
