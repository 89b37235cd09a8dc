/*
 * Runs a multi-step IMAP AUTHENTICATE exchange as a small state machine. prepare advances the
 * state, and sendCommand writes whatever the current state selects. The first step writes the tag,
 * the command name and userName. prepare then waits on completionEvent and checks the kind of the
 * last response, which onComplete saved. It then picks either a single password step or a user
 * step followed by a secret step. Reaching Integer.MAX_VALUE makes isFinished report true.
 */
package com.aspose.email;

class AuthenticateCommand extends ImapCommand
{
	/**
	 * 0 is the initial state, 1 to 4 select what sendCommand writes, and Integer.MAX_VALUE means
	 * done; every read and write goes through stateLock2.
	 */
	private int state = 0;
	
	private Object stateLock2 = new Object();
	
	private String userName;
	
	private String password;
	
	private String user;
	
	private String secret;
	
	private ImapResponseData response;
	
	/**
	 * Leaves user and secret null, so a non-empty password takes the single password step.
	 */
	public AuthenticateCommand(ImapClient2 session, String userName, String password)
	{
		super("AUTHENTICATE", session);
		
		this.userName = userName;
		this.password = password;
	}
	
	/**
	 * Leaves password null, so prepare takes the user-then-secret path.
	 */
	public AuthenticateCommand(ImapClient2 session, String userName, String user, String secret)
	{
		super("AUTHENTICATE", session);
		
		this.userName = userName;
		this.user = user;
		this.secret = secret;
	}

	public ImapResponseData getResponse()
	{
		return response;
	}
	
	private int getState()
	{
		synchronized (stateLock2)
		{
			return state;
		}
	}
	
	private void setState(int value)
	{
		synchronized (stateLock2)
		{
			state = value;
		}
	}
	
	@Override
	public boolean isFinished()
	{
		return getCanceled() || (getError() != null) || getState() == Integer.MAX_VALUE;
	}
	
	@Override
	public void prepare()
	{
		switch (getState())
		{
			case 0:
				completionEvent.reset();
				setState(1);
				break;
			case 1:
				completionEvent.waitOne();
				
				// Only kind 1 lets the exchange continue; any other kind aborts with
				// ImapException.
				if (getResponse().getKind() != 1)
				{
					throw new ImapException("The server returned an invalid response.");
				}
				
				completionEvent.reset();
				
				// without a password the user and secret are sent in two further steps
				if (com.aspose.ms.System.StringHelper.isNullOrEmpty(password))
				{
					setState(2);
				}
				else
				{
					setState(4);
				}
				
				break;
			case 2:
				completionEvent.waitOne();
				
				// Kind 3 leaves the state at 2 without resetting completionEvent.
				if (getResponse().getKind() == 3)
				{
					break;
				}
				if (getResponse().getKind() != 1)
				{
					throw new ImapException("The server returned an invalid response.");
				}
				
				setState(3);
				break;
			case 3:
			case 4:
				setState(Integer.MAX_VALUE);
				
				break;
		}
	}
	
	@Override
	public void sendCommand()
	{
		switch (getState())
		{
			case 1:
				getSession().getWriter().write(getTag());
				// A single space byte separates the tag, the command name and userName.
				getSession().getWriter().write(com.aspose.email.internal.conversion.ObjectConverter.toByte(Character.valueOf(' '), 4));
				getSession().getWriter().write(getCommandName());
				getSession().getWriter().write(com.aspose.email.internal.conversion.ObjectConverter.toByte(Character.valueOf(' '), 4));
				getSession().getWriter().write(userName);
				getSession().getWriter().write(crlf);
				getSession().flush();
				break;
			case 2:
				getSession().getWriter().write(user);
				getSession().getWriter().write(crlf);
				getSession().flush();
				break;
			case 3:
				getSession().getWriter().write(secret);
				getSession().getWriter().write(crlf);
				getSession().flush();
				break;
			case 4:
				getSession().getWriter().write(password);
				getSession().getWriter().write(crlf);
				getSession().flush();
				break;
		}
	}
	
	@Override
	public void onComplete()
	{
		// Keeps only the last response; an empty responses array would throw
		// ArrayIndexOutOfBoundsException here.
		response = getResponses()[getResponses().length - 1];
	}
}
