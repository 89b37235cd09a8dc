package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;

class Pop3TopCommand extends ImapCommandBase
{
    private volatile com.aspose.email.MailMessage privateMessage;
    /**
     Gets the downloaded message.
    
     @return The downloaded message, or null if the Top command failed.
    */
    public final com.aspose.email.MailMessage getMessage()
    {
        return privateMessage;
    }
    
    /**
     Creates a TOP command.
    
     @param connection The connection associated with the command.
     @param messageNumber The message number.
     @param topLines The number of lines to download.
    */
    public Pop3TopCommand(com.aspose.email.ImapConnection connection, int messageNumber, int topLines)
    {
        this(connection, StringHelper.format(StringDecoder.decode(new byte[] {}), messageNumber, topLines));
    }
    
    /**
     Creates a TOP command.
    
     @param connection The connection associated with the command.
     @param data The command's data to send to the server.
    */
    public Pop3TopCommand(com.aspose.email.ImapConnection connection, String data)
    {
        super(StringDecoder.decode(new byte[] {}), false, connection, data);
    }
    
    /**
     Creates a TOP command.
    
     @param connection The connection associated with the command.
     @param messageNumber The message number.
     @param topLines The number of lines to download.
    */
    public Pop3TopCommand(com.aspose.email.IConnection connection, int messageNumber, int topLines)
    {
        this(connection, StringHelper.format(StringDecoder.decode(new byte[] {}), messageNumber, topLines));
    }
    
    /**
     Creates a TOP command.
    
     @param connection The connection associated with the command.
     @param data The command's data to send to the server.
    */
    public Pop3TopCommand(com.aspose.email.IConnection connection, String data)
    {
        super(StringDecoder.decode(new byte[] {}), false, connection, data);
    }
    
    /**
     Parses the command's response from the server.
    
     @throws com.aspose.email.Pop3Exception The server returned an invalid response for this command.
    */
    @Override
    public void parseResponse()
    {
        if (getLines() == null || getLines().length == 0)
        {
            throw new com.aspose.email.Pop3Exception("The server returned an invalid response to the TOP command.");
        }
    
        if (getLines().length <= 1 || getLines()[0].getStatus() != 1)
        {
            throw new com.aspose.email.Pop3Exception(StringHelper.concat(new String[] { "The server returned an invalid response to the TOP command.", getLines()[0].toString() }));
        }
    
        try
        {
            StringBuilderWrapper sb = new StringBuilderWrapper();
            for (int i = 1; i < getLines().length; i++)
            {
                sb.append(getLines()[i].getText());
            }
    
           privateMessage = com.aspose.email.MailMessage.loadFromStream(new com.aspose.email.StringBuilderStream(sb));
        }
        catch (RuntimeException e)
        {
            throw new com.aspose.email.Pop3Exception("The server returned an invalid response to the TOP command.", e);
        }
    
    }
}
