/*
 * Adds a POP3 message's sequence number and unique ID to the shared message info base. Size is
 * stored through the base class's setSize, and the subject comes from getSubject.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/**
 Represents POP3 message info.
*/
@ClassMarker
public final class Pop3MessageInfo extends MessageInfoBase
{
    private int sequenceNumber;
    private String uniqueId;

    /**
     * Leaves sequenceNumber at 0 and uniqueId at null.
     */
    Pop3MessageInfo()
    {
    }
    
    Pop3MessageInfo(int sequenceNumber, String uniqueId, long size)
    {
        this.sequenceNumber = sequenceNumber;
        setSize(size);
        this.uniqueId = uniqueId;
    }
    
    /**
     * Does not call setSize, so the size keeps whatever value the base class starts with.
     */
    Pop3MessageInfo(int sequenceNumber, String uniqueId)
    {
        this.sequenceNumber = sequenceNumber;
        this.uniqueId = uniqueId;
    }
    
    /**
     Message sequence number on POP3 server.
    */
    public final int getSequenceNumber()
    {
        return sequenceNumber;
    }
    
    /**
     Unique ID of the message.
    */
    public final String getUniqueId()
    {
        return uniqueId;
    }
    final void setUniqueId(String value)
    {
        uniqueId = value;
    }
    
    @Override
    public String toString()
    {
        // Formats the sequence number, the unique ID and the subject from the base class.
        return StringUtil.format(ByteStringDecoder.decode(new byte[]{}),
        			new Object[]{Integer.valueOf(this.getSequenceNumber()),
        			this.getUniqueId(),
        			this.getSubject()});
    }
}
