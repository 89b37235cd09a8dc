/*
 * Copies one POP3 message into a caller-supplied stream, found either by index or by a UID that is
 * first turned into an index.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.system.io.e;

class Pop3RetrieveTask extends Pop3TaskBase
{
	private int index;
	private final e stream;
	/**
	 * When true, the stream is disposed in doExecute's finally block, even when the fetch fails.
	 */
	private final boolean disposeStream;
	/**
	 * Set only by the UID constructors; the index constructors leave it null and use index
	 * directly.
	 */
	private String name;
	
	public Pop3RetrieveTask(IConnection connection, int messageIndex, e destinationStream, boolean disposeStream)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.index = messageIndex;
		this.stream = destinationStream;
		this.disposeStream = disposeStream;
	}
	
	public Pop3RetrieveTask(EmailClient client, int messageIndex, e destinationStream, boolean disposeStream)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.index = messageIndex;
		this.stream = destinationStream;
		this.disposeStream = disposeStream;
	}
	
	public Pop3RetrieveTask(IConnection connection, String uid, e destinationStream, boolean disposeStream)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.name = uid;
		this.stream = destinationStream;
		this.disposeStream = disposeStream;
	}
	
	public Pop3RetrieveTask(EmailClient client, String uid, e destinationStream, boolean disposeStream)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.name = uid;
		this.stream = destinationStream;
		this.disposeStream = disposeStream;
	}
	
	@Override
	void doExecute()
	{
		try
		{
			// A null name is treated as empty, so the emptiness check below never receives null.
			String __tempName = this.name;
			if (__tempName == null)
			{
				__tempName = "";
			}
			// Only a non-empty name triggers the lookup task, whose result replaces index before
			// the fetch runs.
			if (!"".equals(r.b(__tempName)))
			{
				ImapMessageIndexTask indexTask = new ImapMessageIndexTask(this, this.name);
				indexTask.beginAsync();
				this.index = b.d(indexTask.getResult(), int.class).intValue();
			}
			Pop3MessageFetchCommand retrieve = new Pop3MessageFetchCommand(this, this.index, this.stream);
			retrieve.beginAsync();
			// The result is the same stream object, so with disposeStream set the caller gets back
			// a stream that has already been disposed.
			this.setResult(this.stream);
		}
		finally
		{
			if (this.disposeStream && this.stream != null)
			{
				this.stream.dispose();
			}
		}
	}
}
