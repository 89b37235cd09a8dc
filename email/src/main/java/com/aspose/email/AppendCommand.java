package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.DateTimeKind;

/**
 
 The APPEND command.
*/
class AppendCommand extends ImapCommand
{
	/**
	 
	 Current state.
	*/
	private volatile int state = 0;
	/**
	 
	 Synchronization object for the state.
	*/
	private final Object stateLock = new Object();

	private volatile ImapResponseData response;
	/**
	 
	 Gets the response.

	 @return The response.
	*/
	public final ImapResponseData getResponse()
	{
		return response;
	}
	/**
	 
	 The message flags.
	*/
	private final ImapMessageFlags flags;
	/**
	 
	 The content.
	*/
	private final Stream content;
	/**
	 
	 Mailbox name.
	*/
	private final String mailbox2;
	/**
	 
	 The date and time.
	*/
	private final DateTime internalDate = DateTime.MinValue.Clone();
	/**
	 
	 State property.
	*/
	private int getState()
	{
		synchronized (stateLock)
		{
			return state;
		}
	}
	/**
	 
	 State property.
	*/
	private void setState(int value)
	{
		synchronized (stateLock)
		{
			state = value;
		}
	}
	/** 
	 Initializes a new instance of the AppendCommand class.
	 
	 @param operation The operation the command belongs to.
	 @param mailbox2 Name of the mailbox to append the message to.
	 @param flags The flags of the message.
	 @param internalDate The date and time of the message.
	 @param content The message content.
	*/
	public AppendCommand(CompletableImapOperation operation, String mailbox2, ImapMessageFlags flags, DateTime internalDate, Stream content)
	{
		super(XorStringDecoder.decode(new byte[]{}), operation);
		this.content = content;
		this.mailbox2 = mailbox2;
		this.flags = flags;

		if (DateTime.op_Inequality(internalDate, DateTime.MinValue))
		{
			if (internalDate.getKind() == DateTimeKind.Unspecified)
			{
				DateTime.specifyKind(internalDate.Clone(), DateTimeKind.Local).CloneTo(internalDate);
			}
			internalDate.toUniversalTime().CloneTo(this.internalDate);
		}
	}
	/** 
	 Gets the command string that should be sent to the server.
	 
	 @return The command string.
	*/
	@Override
	public String getCommandString()
	{
		if (DateTime.op_Equality(internalDate, DateTime.MinValue))
		{
			return StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(mailbox2), flags.toCommandString(), Long.valueOf(content.getLength())});
		}
		else
		{
			String date = internalDate.toString(XorStringDecoder.decode(new byte[]{}), CodePageSpec.getFormatProvider());
			return StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(mailbox2), flags.toCommandString(), date, Long.valueOf(content.getLength())});
		}
	}

	/**
	 
	 Determines whether this command is finished.

	 @return The bool value.
	*/
	@Override
	public boolean isComplete()
	{
		return isFinished() || isCanceled() || getErrorInfo() != null || this.getState() == Integer.MAX_VALUE;
	}

	/**
	 
	 Advances the command to its next state.
	*/
	@Override
	public void process()
	{
		switch (this.getState())
		{
			case 0:
				eventLock.reset();
				this.setState(1);
				break;
			case 1:
				eventLock.waitOne();

				if (response.getStatus() != 0)
				{
					throw new ImapException("The server returned an invalid response.");
				}

				this.setState(2);
				break;
			case 2:
				this.setState(Integer.MAX_VALUE);
				break;
		}
	}

	/**
	 
	 Takes the next step and sends its part: first the command line, then (after the continuation) the content.
	*/
	@Override
	public void sendNext()
	{
		process();
		send();
	}

	/**
	 
	 The command is all sent only once the content has followed the command line.
	*/
	@Override
	public void updateStatus()
	{
		if (this.getState() != 1 || isComplete())
		{
			super.updateStatus();
		}
	}

	/**
	 
	 Sends the command or, once it is accepted, the contents of the message.
	*/
	@Override
	public void send()
	{
		try
		{
			switch (this.getState())
			{
				case 1:
					super.send();
					break;

				case 2:
					content.seek(0L, 0);
					getBaseSession().copyFrom(content);
					getBaseSession().write(lineEnd.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
					getBaseSession().flush();
					break;
			}

		}
		catch (RuntimeException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}

	/**
	 
	 Parses response to the command.
	*/
	@Override
	public void parseResponse()
	{
		if ((getResponses() == null) || (getResponses().length == 0))
		{
			throw new ImapException("Empty response was received");
		}

		ImapResponse r = getResponses()[0];
		String name = StringHelper.trim(r.getName(), '*', ' ', '\t', '\r', '\n');

		if (StringHelper.startsWith(name, XorStringDecoder.decode(new byte[]{}), StringComparison.InvariantCultureIgnoreCase))
		{
			throw new ImapException(r.getIndex(), r.getName());
		}

		ImapResponse lastResp = getResponses()[getResponses().length - 1];
		if (lastResp.getOffset() != 0 && lastResp.getIndex() != 1)
		{
			throw new ImapException(lastResp.getIndex(), lastResp.getText());
		}

		response = new ImapResponseData(super.getResponses()[super.getResponses().length - 1]);
	}
}
