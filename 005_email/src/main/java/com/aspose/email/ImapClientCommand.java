package com.aspose.email;

/** 
 Represents an IMAP client command.
*/
class ImapClientCommand extends CompletableImapOperation
{

    /** 
     Initializes a new instance of the ImapClientCommand class.

     @param client The ImapClientSession.
    */
    public ImapClientCommand(ImapClientSession client)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.setImapClient(client);
    }

    /** 
     Initializes a new instance of the ImapClientCommand class.

     @param client The IConnection.
    */
    public ImapClientCommand(IConnection client)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
    }

    /** 
     Initializes a new instance of the ImapClientCommand class.

     @param client The EmailClient.
    */
    public ImapClientCommand(EmailClient client)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
    }

    /** 
     Runs the command.
    */
    @Override
    void startCore()
    {
        new ImapSimpleCommand(this).run();
    }
}
