/*
 * Writes the lines of a POP3 AUTH exchange into the session buffer, ending each with CRLF and
 * flushing it at once.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.ObjectConverter;

class AuthCommand extends Pop3Command
{
	private String mechanism;
	/**
	 * Set after the first send, so later sends on the same instance write only getArguments()
	 * instead of repeating AUTH and the mechanism.
	 */
	private boolean started;

	public AuthCommand(Pop3Client2 client, String mechanism)
	{
		super("AUTH", client);
		this.mechanism = mechanism;
	}

	public String getMechanism()
	{
		return mechanism;
	}

	@Override
	public void sendCommand()
	{
		if (!started)
		{
			getSession().getBuffer().append(getCommandName());
			getSession().getBuffer().append(ObjectConverter.convert(Character.valueOf(' '), 4));
			getSession().getBuffer().append(getMechanism());
			started = true;
		} 
		else
		{
			getSession().getBuffer().append(getArguments());
		}

		getSession().getBuffer().append(crlf);
		getSession().flush();
	}

}
