/*
 * A StreamCallback built over an OutputStream whose invoke writes the held message to the supplied
 * Stream through saveEml.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MailMessageStreamWriter extends com.aspose.email.internal.ht.StreamCallback
{

	final MailMessage message;

	MailMessageStreamWriter(MailMessage message, OutputStream destination)
	{
		super(destination);
		this.message = message;
	}

	@Override
	public void invoke(Stream stream)
	{
			message.saveEml(stream);
	}
}
