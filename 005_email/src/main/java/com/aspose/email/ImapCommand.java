package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;

/**
 Base class for all IMAP Client commands. This class represents an asynchronous operation.
*/
abstract class ImapCommand extends ImapCommandBase
{
	/**
	 Creates new instance of IMAPCommand
	 @param commandName The command name.
	*/
	protected ImapCommand(String commandName, AsyncCommand dependence)
	{
		this(commandName, dependence, null);
	}

	protected ImapCommand(String commandName, AsyncCommand dependence, String mailboxName)
	{
		super(commandName, dependence, mailboxName);
	}

	/** 
	 The IMAP client that executes this command.
	*/
	public ImapConnection getImapClient()
	{
		return (ImapConnection)getClient();
	}

	/**
	 The Folder that sends this ICommand;
	*/
	public AsyncOperationFactory getFolder()
	{
		return (AsyncOperationFactory) getClient().getContext();
	}

	private volatile String mailboxName;

	public String getMailboxNameValue()
	{
		if (StringHelper.isNullOrEmpty(mailboxName))
		{
			mailboxName = getImapClient().getSession().getMailboxName();
		}
		return mailboxName;
	}

	private volatile ImapResponse lastResponse;

	/**
	 Last response in queue for this ICommand;
	*/
	public ImapResponse getLastResponse()
	{
		return lastResponse;
	}

	/**
	 Collection of not modified response from after executed this command on server.
	*/
	public ImapResponse[] getResponses()
	{
		return TypeCast.cast(super.getResults(), ImapResponse[].class);
	}

	final void storeResponses(ImapResponse[] value)
	{
		setResults(value);
	}

	/**
	 Sends ICommand.
	*/
	@Override
	public void send()
	{
		try
		{
			ByteBuilder commandText = new ByteBuilder();
			commandText.writeString(this.getMailboxNameValue());
			commandText.writeChar(' ');
			commandText.writeString(this.getCommandName());
			if (!StringHelper.isNullOrEmpty(getArguments()))
			{
				commandText.writeChar(' ');
				commandText.writeString(this.getArguments());
			}
			commandText.writeString(lineEnd);

			getClient().write(commandText.toBytes());
		}
		catch (RuntimeException ex)
		{
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
		finally
		{
			setSent(true);
		}
	}

	/**
	 Throws an error from server if an iMAP action unaccessible.
	*/
	@Override
	public void validateResponse()
	{
		checkResponses(3);
	}

	public void checkResponses(int status)
	{
		if (getResponses() == null || getResponses().length == 0)
		{
			throw new ImapException("Empty response was received");
		}

		for (ImapResponse response : getResponses())
		{
			switch (response.getIndex())
			{
				case 1:
					if (response.getLength() == 4)
					{
						throw new ImapException(response.getLength(), response.getQuotedText());
					}
					break;

				case 2:
					lastResponse = response;
					if ((response.getLength() & status) != 0)
					{
						throw new ImapException(response.getLength(), response.getQuotedText());
					}
					break;
			}
		}
	}
}
