package com.aspose.email;

/**
 * Base of IMAP commands, typed access to the session and the folder session.
 */
abstract class ImapCommandBase extends CompletableRequest
{

	/**
	 * @param clientCommand Text of command to send.
	 * @param channel Protocol channel to use.
	 */
	public ImapCommandBase(String clientCommand, ProtocolChannel channel)
	{
		super(clientCommand, channel);
	}

	/**
	 * @param clientCommand Text of command to send.
	 * @param connection Service connection to use.
	 */
	public ImapCommandBase(String clientCommand, IConnection connection)
	{
		super(clientCommand, connection);
	}

	/**
	 * @param clientCommand Text of command to send.
	 * @param session Service session to use.
	 */
	public ImapCommandBase(String clientCommand, ImapSession2 session)
	{
		super(clientCommand, session);
	}

	/**
	 * @param clientCommand Text of command to send.
	 * @param client Email client to use.
	 */
	public ImapCommandBase(String clientCommand, EmailClient client)
	{
		super(clientCommand, client);
	}

	/**
	 * @param clientCommand Text of command to send.
	 * @param request Any completable request to use.
	 */
	public ImapCommandBase(String clientCommand, CompletableRequest request)
	{
		super(clientCommand, request);
	}

	/**
	 * Active IMAP session property.
	 */
	public ImapSession2 getSession()
	{
		return (ImapSession2)super.getChannel();
	}

	/**
	 * Active IMAP connection property.
	 */
	public void setSession(ImapSession2 session)
	{
		super.setSession(session);
	}

	/**
	 * Active IMAP mailbox property.
	 */
	public NamespaceInfo getFolderSession()
	{
		return (NamespaceInfo)super.getPool();
	}

    @Override
    public ConnectionPool getPool()
    {
    	return (ConnectionPool)getFolderSession();
    }

    @Override
    public ProtocolChannel getChannel()
    {
    	return (ProtocolChannel)getSession();
    }
}
