package com.aspose.email;

/**
 Fetches a single message.
*/
class ImapMessageFetchCommand extends ImapCommandBase2
{
    /**
     Message index.
    */
	private int messageIndex;
	
	/**
	 * Message key, used instead of the index when set.
	 */
	private String folderName;
	
	/**
	 * Fetch message by index?
	 */
	private boolean byIndex;
	
	/**
	 * Initializes new instance of command class
	 * 
	 * @param connection
	 * @param messageIndex
	 * @param byIndex
	 */
    public ImapMessageFetchCommand(IConnection connection, int messageIndex, boolean byIndex)
    {
		super(zbny.a(new byte[]{}), connection);
        this.messageIndex = messageIndex;
        this.byIndex = byIndex;
    }

	/**
	 * Initializes new instance of command class
	 * 
	 * @param client
	 * @param messageIndex
	 * @param byIndex
	 */
    public ImapMessageFetchCommand(EmailClient client, int messageIndex, boolean byIndex)
    {
		super(zbny.a(new byte[]{}), client);
        this.messageIndex = messageIndex;
        this.byIndex = byIndex;
    }
    
	/**
	 * Initializes new instance of command class
	 * 
	 * @param connection
	 * @param folderName
	 */
    public ImapMessageFetchCommand(IConnection connection, String folderName)
    {
		super(zbny.a(new byte[]{}), connection);
        this.folderName = folderName;
    }
    
	/**
	 * Initializes new instance of command class
	 * 
	 * @param client
	 * @param folderName
	 */
    public ImapMessageFetchCommand(EmailClient client, String folderName)
    {
		super(zbny.a(new byte[]{}), client);
        this.folderName = folderName;
    }
    
    /**
     Method sends command and retrieves response.
    */
    @Override
    void startCore()
    {
    	if (folderName != null)
        {
            FetchBodyStreamsCommand fetchCommand = new FetchBodyStreamsCommand(this, 1, new String[]{folderName});
            
            fetchCommand.execute();
            MailMessage message = (fetchCommand.getStreams().length == 0) ? null : MailMessage.loadFromStream(fetchCommand.getStreams()[0]);
            
            if (message != null)
                message.setItemId(new MailboxInfo(folderName));
            
            this.setResult(message);        	
        }
    	else if (byIndex)
        {
            FetchMessageCommand2 fetchCommand = new FetchMessageCommand2(this, messageIndex);
            fetchCommand.execute();
            if (fetchCommand.readBody() != null)
                fetchCommand.readBody().setItemId(new MailboxInfo(messageIndex));
            this.setResult(fetchCommand.readBody());            
        }
        else
        {
            FetchBodyStreamsCommand fetchCommand = new FetchBodyStreamsCommand(this, true, new int[]{messageIndex});
            
            fetchCommand.execute();
            MailMessage message = (fetchCommand.getStreams().length == 0) ? null : MailMessage.loadFromStream(fetchCommand.getStreams()[0]);
            if (message != null)
                message.setItemId(new MailboxInfo(messageIndex));
            this.setResult(message);
        }
    }    
}
