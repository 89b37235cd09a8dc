/*
 * Base for IMAP commands: doExecute sends one line made of a tag, the command name and optional
 * text over the session and marks the command active. checkResponse then validates the responses
 * stored through setResponses. The tag comes from the connection's tag generator and is kept in
 * cachedFolderId.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;

abstract class ImapCommand extends CommandBase
{
	protected ImapCommand(String commandName, EventedCommand parent)
	{
		this(commandName, parent, null);
	}

	protected ImapCommand(String commandName, EventedCommand parent, String commandText)
	{
		super(commandName, parent, commandText);
	}

	public ImapConnection getFolder()
	{
		return (ImapConnection)getSession();
	}

	public ImapStore getStore()
	{
		return (ImapStore)getSession().getStore();
	}

	private volatile String cachedFolderId;

	public String getFolderId()
	{
		if (r.a(this.cachedFolderId))
		{
			this.cachedFolderId = getFolder().getTagGenerator().nextTag();
		}
		return this.cachedFolderId;
	}

	private volatile ImapResponse lastResponse;

	public ImapResponse getLastResponse()
	{
		return this.lastResponse;
	}

	public ImapResponse[] getResponses()
	{
		return b.c(super.getResult(), ImapResponse[].class);
	}

	final void setResponses(ImapResponse[] value)
	{
		setResult(value);
	}

	@Override
	public void doExecute()
	{
		try
		{
			// For a tag T, name NOOP and no text the line is "T NOOP" followed by CRLF; text, when
			// present, follows after one more space.
			final CommandBuilder commandBuilder = new CommandBuilder();
			commandBuilder.append(getFolderId());
			commandBuilder.append(' ');
			commandBuilder.append(getCommandName());

			if (!r.a(getCommandText()))
			{
				commandBuilder.append(' ');
				commandBuilder.append(getCommandText());
			}

			commandBuilder.append(CRLF);

			getSession().send(commandBuilder.build());
		}
		catch (RuntimeException ex)
		{
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
		finally
		{
			// Set in finally, so the command counts as active even when sending failed.
			setActive(true);
		}
	}

	@Override
	public void processResponse()
	{
		// 6 is the bit mask of statuses that make a kind-2 response fail.
		checkResponse(6);
	}

	public void checkResponse(int ignore)
	{
		if (getResponses() == null || getResponses().length == 0)
		{
			throw new ImapException("Empty response was received");
		}

		// Kind 1 fails only on status 16; kind 2 is stored in lastResponse before its check, so a
		// failure leaves it there; other kinds are skipped. With ignore 6, status 4 gives 4 & 6 =
		// 4 and throws, while 16 & 6 = 0 passes.
		for (ImapResponse response : getResponses())
		{
			switch (response.getKind())
			{
				case 1:
					if (response.getStatus() == 16)
					{
						throw new ImapException(response.getStatus(), response.getMessage());
					}
					break;
				case 2:
					this.lastResponse = response;
					if ((response.getStatus() & ignore) != 0)
					{
						throw new ImapException(response.getStatus(), response.getMessage());
					}
					break;
			}
		}
	}
}
