package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.Operators;

/**
 Represents POP3 mailbox info.
*/
public class Pop3MailboxInfo
{
    private final int messageCount;
    private final long occupiedSize;
    
    /**
     Initializes a new instance of the Pop3MailboxInfo class with the specified messageCount and occupiedSize.
     
     @param messageCount Amount of messages on POP3 server.
     @param occupiedSize Occupied amount of disk space.
    */    
    public Pop3MailboxInfo(int messageCount, long occupiedSize)
    {
    	this.messageCount = messageCount;
    	this.occupiedSize = occupiedSize;
    }
    
    /**
     Quantity of messages on POP3 server.
    */
    public final int getMessageCount()
    {
        return messageCount;
    }
    
    /**
     Occupied amount of disk space.
    */
    public final long getOccupiedSize()
    {
        return occupiedSize;
    }
    
    @Override
    public String toString()
    {
        return StringUtil.format(ByteStringDecoder.decode(new byte[]{}),
        			new Object[]{Operators.boxInt(this.messageCount),
        			Operators.boxLong(this.occupiedSize)});
    }
}
