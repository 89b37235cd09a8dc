/*
 * Retrieves one message into a caller-supplied stream, chosen by sequence number or by unique ID.
 * When a non-blank unique ID is set, startCore first resolves it to a sequence number with
 * ImapUidLookupCommand. It then runs Pop3RetrieveTask into content and sets content as the result.
 * disposeContent hands ownership of the stream to this task, which disposes it in finally whether
 * or not retrieval succeeds.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.io.Stream;

class Pop3StoreTask extends Pop3Operation
{
	private final Stream content;
	private final boolean disposeContent;
	private int messageNumber;
	private String uniqueId;

	public Pop3StoreTask(IConnection connection, int sequenceNumber, Stream message, boolean disposeContent)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
		this.messageNumber = sequenceNumber;
		this.content = message;
		this.disposeContent = disposeContent;
	}

	public Pop3StoreTask(EmailClient owner, int sequenceNumber, Stream message, boolean disposeContent)
	{
		super(StringDecoder.decode(new byte[] {  }), owner);
		this.messageNumber = sequenceNumber;
		this.content = message;
		this.disposeContent = disposeContent;
	}

	public Pop3StoreTask(IConnection connection, String uniqueId, Stream message, boolean disposeContent)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
		this.uniqueId = uniqueId;
		this.content = message;
		this.disposeContent = disposeContent;
	}

	public Pop3StoreTask(EmailClient owner, String uniqueId, Stream message, boolean disposeContent)
	{
		super(StringDecoder.decode(new byte[] {  }), owner);
		this.uniqueId = uniqueId;
		this.content = message;
		this.disposeContent = disposeContent;
	}
	
	@Override
	void startCore()
	{
		try
		{
			// A null or whitespace-only ID skips the lookup, so the sequence-number constructors
			// use messageNumber as given; the ID constructors leave it at 0 until the lookup fills
			// it.
			String m = this.uniqueId != null ? this.uniqueId : "";
			if (!"".equals(StringHelper.trim(m)))
			{
				ImapUidLookupCommand command = new ImapUidLookupCommand(this, this.uniqueId);
				command.execute();
				messageNumber = TypeHelper.convert(command.getResult(), int.class).intValue();
			}

			Pop3RetrieveTask command = new Pop3RetrieveTask(this, messageNumber, content);
			command.execute();
			setResult(content);
		}
		finally
		{
			if (disposeContent && content != null)
			{
				content.dispose();
			}
		}
	}
}
