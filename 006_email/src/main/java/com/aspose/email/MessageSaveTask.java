/*
 * Defers saving a message. The output stream goes to the OutputStreamTask base, and writeTo hands
 * the stored file name and the given Stream to owner.saveMessageInternal.
 */
package com.aspose.email;

import com.aspose.email.internal.ht.OutputStreamTask;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MessageSaveTask extends OutputStreamTask {
    final ExchangeClientBase2 owner;
    final String fileName;
	MessageSaveTask(ExchangeClientBase2 owner, OutputStream outputStream, String fileName)
	{
		super(outputStream);
		this.owner = owner;
		this.fileName = fileName;
	}

	@Override
	public void writeTo(Stream stream)
	{
		owner.saveMessageInternal(fileName, stream);
	}
}
