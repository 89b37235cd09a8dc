package com.aspose.email;

/** 
 Represents the CLOSE IMAP command.
*/
class ImapCloseCommand extends ImapCommand
{

    /** 
     Initializes a new instance of the ImapCloseCommand class.

     @param client The AsyncCommand.
    */
    public ImapCloseCommand(CompletableImapOperation client)
    {
        super(null, client);
    }

    /** 
     Completes the command without sending anything to the server.
    */
    @Override
    public void send()
    {
        setCanceled(true);
    }
}
