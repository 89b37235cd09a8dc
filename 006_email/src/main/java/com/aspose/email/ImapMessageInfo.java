package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

/** 
 Represents information about IMAP message.
*/
public final class ImapMessageInfo extends MessageInfoBase
{
    /** 
     Gets the BCC addresses.
    
    @return A <see cref="MailAddressCollection"/> object that contains the
     BCC addresses from this message.
    */
    public final MailAddressCollection getBCC()
    {
        return super.getBcc();
    }

    private String parentFolder;

    /** 
     Gets the parent folder.
    
    @return The parent folder.
    */
    public final String getParentFolder()
    {
        return parentFolder;
    }

    final void setParentFolder(String value)
    {
        parentFolder = value;
    }

    /** 
     Gets the message date.
    
    @return The message date.
    */
    public final java.util.Date getDate()
    {
        return DateTime.toJava(getMessageDate());
    }

    /** 
     Gets the message date.
    */
    final DateTime getMessageDate()
    {
        return message.getDateTime();
    }

    private DateTime internalDate = new DateTime();

    /** 
     Gets internal date.
    
    @return Internal date.
    */
    public final java.util.Date getInternalDate()
    {
        return DateTime.toJava(getInternalDateTime());
    }

    /** 
     Gets internal date.
    
    @return Internal date.
    */
    final DateTime getInternalDateTime()
    {
        return internalDate;
    }

    final void setInternalDate(DateTime value)
    {
        value.CloneTo(internalDate);
    }

    private long modificationSequence;

    /** 
     Gets the modification sequence.
    
    @return The modification sequence.
    */
    public final long getModificationSequence()
    {
        return modificationSequence;
    }

    final void setModificationSequence(long value)
    {
        modificationSequence = value;
    }

    ImapMessageFlags flags;

    /** 
     Gets the message flags information for the message 
    described by this object.
    
    @return The imap message flags information for the message described by 
    class instance.
    */
    public final ImapMessageFlags getFlags()
    {
        return flags;
    }

    /** 
     Verify if the mail message contains a specific keyword
    
    @param keyword
     The keyword to look for.
    */
    public final boolean containsKeyword(String keyword)
    {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.keyword(keyword)), ImapMessageFlags.getEmpty());
    }

    /** 
     Verify if the mail message has been answered
    
    */
    public final boolean getAnswered()
    {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getAnswered()), ImapMessageFlags.getEmpty());
    }

    /** 
     Verify if the mail message is marked as deleted
    
    */
    public final boolean getDeleted()
    {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDeleted()), ImapMessageFlags.getEmpty());
    }

    /** 
     Verify if the mail message has been marked as draft
    
    */
    public final boolean getDraft()
    {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDraft()), ImapMessageFlags.getEmpty());
    }

    /** 
     Verify if the mail message has been flagged
    
    */
    public final boolean getFlagged()
    {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getFlagged()), ImapMessageFlags.getEmpty());
    }

    /** 
     Verify if the mail message has been received recently
    
    */
    public final boolean getRecent()
    {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getRecent()), ImapMessageFlags.getEmpty());
    }

    /** 
     Verify if the mail message is marked as read
    
    */
    public final boolean isRead()
    {
        return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.isRead()), ImapMessageFlags.getEmpty());
    }

    public final long getLength()
    {
        return getSize();
    }

    /** 
     Gets the email address per RFC 822 Reply-To request.
    
    @return The reply-To email address.
    */
    public final MailAddress getReplyTo()
    {
        return MailAddress.to_MailAddress(message.getReplyToList());
    }

    private final int sequenceNumber;

    /** 
     Number of message within its folder.
    
    */
    public final int getSequenceNumber()
    {
        return sequenceNumber;
    }

    /** 
     Gets email address per RFC 822 Message-ID
                                        header.
    
    @return The message identifier.
    */
    public final String getMessageId()
    {
        return message.getMessageId();
    }

    String uniqueId;

    /** 
     The unique message identifier.
    */
    public final String getUniqueId()
    {
        return uniqueId;
    }

    private final Dictionary extraParameters = new Dictionary();

    /** 
     Extra parameters for a message.
    
    @return The collection of parameters.
    */
    public final IGenericDictionary getExtraParameters()
    {
        return extraParameters;
    }

    ImapMessageInfo (int sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
        this.flags = ImapMessageFlags.getEmpty();
        this.message = new MailMessage(false);
    }
    
    @Override
    public final String toString()
    {
        return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(getSequenceNumber()), getUniqueId(), getSubject() });
    }

}
