package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 A POP3 command run on behalf of another command: it sends "NAME[ arguments]" on the connection
 of that command and reads the one-line reply ("+OK ..." or "-ERR ...").
 Subclasses handle the reply in processResponse().
*/
class BaseWriter extends AsyncCommand
{
	static final byte[] lineTerminator = new byte[] { '\r', '\n' };

	private final AsyncCommand command;

	/**
	 The arguments as they are sent: a space and the arguments, or empty.
	*/
	protected String parameters;

	protected Pop3Response response;

	public BaseWriter(String commandName, AsyncCommand command)
	{
		this(commandName, command, null);
	}

	public BaseWriter(String commandName, AsyncCommand command, String arguments)
	{
		super(commandName, command);
		this.command = command;
		this.parameters = arguments == null ? "" : " " + arguments;
	}

	/**
	 The command this command runs for.
	*/
	public final AsyncCommand getCommand()
	{
		return command;
	}

	public String getCommandName()
	{
		return getOperationName();
	}

	public Pop3Response getResponse()
	{
		return response;
	}

	/**
	 Sends the command and reads its reply; commands sharing a connection take turns, so each
	 one reads its own reply.
	*/
	@Override
	void run()
	{
		synchronized (getConnectionBase())
		{
			send();
			response = readResponse();
		}
		processResponse();
	}

	/**
	 Sends the command line.
	*/
	public void send()
	{
		ByteBuilder builder = new ByteBuilder();
		builder.append(getCommandName()).append(parameters).append(lineTerminator);
		getConnectionBase().write(builder.toByteArray());
	}

	/**
	 Reads one reply line; status 1 for "+OK" (or a "+ " continuation), 2 for "-ERR".
	*/
	Pop3Response readResponse()
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		byte[] one = new byte[1];
		while (getConnectionBase().read(one) > 0 && one[0] != '\n')
		{
			if (one[0] != '\r')
			{
				line.write(one[0]);
			}
		}
		byte[] data = line.toByteArray();
		String text = new String(data, StandardCharsets.UTF_8);
		int status = text.startsWith("+") ? 1 : text.startsWith("-") ? 2 : 0;
		int space = text.indexOf(' ');
		return new Pop3Response(getCommandName(), status, space < 0 ? "" : text.substring(space + 1), data);
	}

	/**
	 Handles the reply: a "-ERR" reply fails the command.
	*/
	public void processResponse()
	{
		if (!response.isOk())
		{
			throw new Pop3Exception(response.getResponseText());
		}
	}
}
