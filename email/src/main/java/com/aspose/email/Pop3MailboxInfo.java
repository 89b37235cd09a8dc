package com.aspose.email;

import com.aspose.ms.System.StringHelper;

//	
//	<summary>
//	 Provides information about mailbox content.
//	 </summary>
//	<remarks>
//	 Check the mailbox information before trying to download messages.
//	 Use the <see cref="Pop3MailboxInfo" /> type to check information about
//	 the message count in the mailbox, and how much space the messages
//	 use on the server.
//	 </remarks>
//	
public class Pop3MailboxInfo {
    private final int messageCount;

    private final long occupiedSize;

    // 
//	<summary>
//	 Initializes a new instance of <see cref="Pop3MailboxInfo" />.
//	 </summary>
//	<param name="messageCount">Count of messages in the mailbox.</param>
//	<param name="occupiedSize">Occupied size.</param>
//	
    public Pop3MailboxInfo(int messageCount, long occupiedSize) {
        this.messageCount = messageCount;
        this.occupiedSize = occupiedSize;
    }

    // 
//	<summary>
//	 Returns the number of email messages currently on the server.
//	 </summary>
//	<remarks>
//	 Check this property value to see how many messages are available.
//	 </remarks>
//	
    public final int getMessageCount() {
        return messageCount;
    }

    // 
//	<summary>
//	 Returns the space occupied by messages on the server.
//	 </summary>
//	<remarks>
//	 Check this property to see how much space on the server your messages occupy.
//	 </remarks>
//	
    public final long getOccupiedSize() {
        return occupiedSize;
    }

    //	
//	<returns>A String that represents the current object.</returns>
    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.formatNumber(messageCount),
                com.aspose.email.internal.hu.ResponseCodeFormatter.formatNumber(occupiedSize)});
    }
}
