/*
 * Retrieves one POP3 message into a caller-supplied stream, addressed either by message number or
 * by unique id. When a non-blank unique id was given, a number lookup task first resolves it to
 * the message number. The retrieve task then writes the message into the stream, and that stream
 * becomes the command result.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class MailRetrieveCommand extends CancelableCommand
{
	private int mailIndex;
	private final Stream stream;
	private final boolean disposeStream;
	private String uniqueId;

	public MailRetrieveCommand(BaseConnection connection, int mailIndex, Stream stream, boolean disposeStream)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.mailIndex = mailIndex;
		this.stream = stream;
		this.disposeStream = disposeStream;
	}

	public MailRetrieveCommand(BaseConnection connection, String uniqueId, Stream stream, boolean disposeStream)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.uniqueId = uniqueId;
		this.stream = stream;
		this.disposeStream = disposeStream;
	}

	@Override
	void doExecute()
	{
		try
		{
			Pop3MessageNumberTask numberTask = null;
			String id;
			// A null id is treated as empty so the trim check cannot fail. A blank id keeps the
			// stored index, which is 0 when the id constructor was used.
			if ((id = this.uniqueId) == null)
			{
				id = "";
			}

			if (!"".equals(StringHelper.trim(id)))
			{
				(numberTask = new Pop3MessageNumberTask(this, this.uniqueId)).execute();
				// Converts the lookup response value to the int message number used by the
				// retrieve task.
				this.mailIndex = ((Integer)ResponseCodeFormatter.convert(numberTask.getResponseValue(), Integer.TYPE)).intValue();
			}

			Pop3RetrieveTask retrieveTask;
			(retrieveTask = new Pop3RetrieveTask(this, this.mailIndex, this.stream)).execute();
			this.setResult(this.stream);
		}
		finally
		{
			// When disposeStream is true, the stream is disposed on both success and failure,
			// after it was already set as the result.
			if (this.disposeStream && this.stream != null)
			{
				this.stream.dispose();
			}

		}

	}
}
