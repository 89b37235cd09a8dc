package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;

/** 
 Base class for SMTP commands. 
 
*/
abstract class SmtpCommand extends ImapCommand2
{
	/** The reply code of the last response to this command from the SMTP server.*/
	private volatile int replyCode = 0;
	// The text of the last response to this command.
	private final TextBuilder responseBuffer = new TextBuilder();

	/** 
	 Reads the reply code and the response text from the response lines.
	 
	 @throws SmtpException if the server returned no response lines.
	*/
	@Override
	public void readResponse()
	{
		if (getResponseLines() == null || getResponseLines().length == 0)
		{
			throw new SmtpException("The server returned an unexpected response.");
		}

		responseBuffer.setLength(0);
		for (StatusLine stringBuilder : getResponseLines())
		{
			responseBuffer.appendLine(stringBuilder.getText());
		}

		replyCode = getResponseLines()[getResponseLines().length - 1].getCode();
	}

	/** 
	 Initializes a new SMTP command.
	 
	*/
	protected SmtpCommand(String value, NotifyingOperation operation)
	{
		this(value, operation, null);
	}

	/** 
	 Initializes a new SMTP command.
	 
	*/
	protected SmtpCommand(String value, NotifyingOperation operation, String context)
	{
		super(value, operation, context);
	}

	public final SmtpChannel getSessionState()
	{
		return (SmtpChannel)super.getChannel();
	}

	/** 
	 Gets the <see cref="SmtpServerInfo"/> associated with this command.
	 
	*/
	public SmtpServerInfo getServerInfo()
	{
			return (SmtpServerInfo)getChannel().getServerInfo();
	}

	/** 
	 Gets the reply code contained in the last response to this command.
	 
	*/
	public int getReplyCode()
	{
		return replyCode;
	}

	/** 
	 Gets a string representation of the last response to this command.
	 
	*/
	public String getResponseText()
	{
			return responseBuffer.toString();
	}

	public StatusLine[] getResponseLines()
	{
		return TypeCaster.asType(getResponseData(), StatusLine[].class);
	}

	final void setResponseLines(StatusLine[] value)
	{
		setResponseData(value);
	}

	/** 
	 Writes the command line to the channel and marks the command as complete.
	 
	*/
	@Override
	public void send()
	{
		ByteWriter2 commandBuilder = new ByteWriter2();
		commandBuilder.writeString(getCommandName());

		if (!StringUtil.isNullOrEmpty(getArguments()))
		{
			commandBuilder.writeChar(' ');
			commandBuilder.writeString(getArguments()); 
		}

		commandBuilder.writeString(commandTerminator);
		getChannel().write(commandBuilder.toByteArray());

		setComplete(true);
	}
}
