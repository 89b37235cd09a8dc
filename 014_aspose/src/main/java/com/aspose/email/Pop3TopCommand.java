package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;

/**
 * Represents the "TOP" command of POP3.
 
 */
class Pop3TopCommand extends MultiStepTask
{
    /**
     * The message.
     
     */
    private volatile MailMessage message;
    
    /**
     * Initializes a new instance of the class.
     
     *
     * @param connection The connection.
     * @param messageNo Message no.
     * @param linesNo Lines no.
     */
    public Pop3TopCommand(AsyncCommand2 connection, int messageNo, int linesNo)
    {
        this(connection, StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { messageNo, linesNo }));
    }
    
    /**
     * Initializes a new instance of the class.
     
     *
     * @param connection The connection.
     * @param command The command.
     */
    public Pop3TopCommand(AsyncCommand2 connection, String command)
    {
        super(StringDecoder.decodeString(new byte[]{}), false, connection, command);
    }
    
    /**
     * Initializes a new instance of the class.
     
     *
     * @param connection The connection.
     * @param messageNo Message no.
     * @param linesNo Lines no.
     */
    public Pop3TopCommand(IConnection connection, int messageNo, int linesNo)
    {
        this(connection,
                StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { messageNo, linesNo }));
    }
    
    /**
     * Initializes a new instance of the class.
     
     *
     * @param connection The connection.
     * @param command The command.
     */
    public Pop3TopCommand(IConnection connection, String command)
    {
        super(StringDecoder.decodeString(new byte[]{}), false, connection, command);
    }
    
    /**
     * Gets the message.
     
     *
     * @return The message.
     */
    public MailMessage getMessage()
    {
        return this.message;
    }
    
    /**
     * Finishes the command.
     
     */
    @Override
    public void finish()
    {
        if (getResponses() == null
            || getResponses().length == 0)
        {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.");
        }
        
        if (getResponses().length > 1
            && getResponses()[0].getStatus() == 1)
        {
            try
            {
                TextBuilder sb = new TextBuilder();
                for (int idx = 1; idx < getResponses().length; idx++)
                {
                    sb.append(getResponses()[idx].getText());
                }
                
                this.message = MailMessage.loadFromStream(new BufferStream(sb));
            }
            catch (RuntimeException e)
            {
                throw new Pop3Exception("The server returned an invalid response to the TOP command.", e);
            }
        }
        else
        {
            throw new Pop3Exception(StringHelper.concat(new String[] { "The server returned an invalid response to the TOP command.", getResponses()[0].toString()}));
        }
    }
}
