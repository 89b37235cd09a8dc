/*
 * Defers saving a MessageObject: writeTo writes it to the given stream using the message type
 * fixed at construction, while the base target keeps outStream.
 */
package com.aspose.email;

import com.aspose.email.internal.io.OutputStreamTarget;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class SaveAction extends OutputStreamTarget
{
	final MessageObject messageObject;
	final int index;

	SaveAction(MessageObject obj, OutputStream outStream, int messageType)
	{
		super(outStream);
		messageObject = obj;
		index = messageType;
	}

	@Override
	public void writeTo(Stream stream)
	{
		messageObject.saveToStream(stream, index);
	}
}
