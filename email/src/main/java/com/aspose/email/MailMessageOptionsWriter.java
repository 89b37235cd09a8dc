/*
 * A StreamCallback built over an OutputStream; when process is called with a Stream, it saves the
 * held message into that stream using the save options given at construction.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MailMessageOptionsWriter extends com.aspose.email.internal.ht.StreamCallback
{

	final SaveOptions options;
	final MailMessage message;

	MailMessageOptionsWriter(MailMessage message, OutputStream destination, SaveOptions options)
	{
		super(destination);
		this.message = message;
		this.options = options;
	}

	@Override
	public void process(Stream stream)
	{
			message.saveToStream(stream, options);
	}
}
