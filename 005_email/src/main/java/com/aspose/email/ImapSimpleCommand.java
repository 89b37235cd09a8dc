package com.aspose.email;

/** 
 Represents a simple IMAP command.
*/
class ImapSimpleCommand extends ImapCommand
{

    /** 
     Initializes a new instance of the ImapSimpleCommand class.

     @param client The AsyncCommand.
    */
    public ImapSimpleCommand(AsyncCommand client)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
    }
}
