package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;

/** 
 Represents summary information about a specific IMAP message.
*/
public final class ImapMessageInfo extends MessageInfoBase
{
    private DateTime internalDate = new DateTime();
    ImapMessageFlags flags;
    private final int sequenceNumber;
    String uniqueId;    
	
    private String parentFolder;
    private long modificationSequence;
    
    private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();
	
    /**
    * BCC recipients of the mail message.
    * @return MailAddressCollection
    */
    @Deprecated
    public final MailAddressCollection getBCC()	
    {
		return super.getBcc();
    }
		
    public final String getParentFolder()	
    {
            return parentFolder;
    }
    
    final void setParentFolder(String value)	
    {
            parentFolder = value;
    }
	
    /**
    * Date of the mail message.
    * @return java.util.Date
    */
    public final Date getDate()
    {
	return DateTime.toJava(getSentDateTime());
    }
	
    DateTime getSentDateTime()
    {
	return message.getDateTime();
    }
		
    /**
    * Internal date of the mail message.
    * @return java.util.Date
    */
    public final Date getInternalDate()
    {
	return DateTime.toJava(getInternalDateTime());
    }
		
    DateTime getInternalDateTime()
    {
	return internalDate;
    }
		
    final void setInternalDate(DateTime value)
    {
	value.CloneTo(internalDate);
    }
		
    /**
    * Modification sequence of the mail message.
    * @return the modification sequence
    */
    public final long getModificationSequence()
    {
	return modificationSequence;
    }
		
    final void setModificationSequence(long value)
    {
	modificationSequence = value;
    }
		
    /**
    * Flags of the mail message.
    * @return ImapMessageFlags
    */
    public final ImapMessageFlags getFlags()	
    {
	return flags;
    }
		
	
    /**
    * Gets a  flag of the mail message according the keyword.
    * @param keyword a keyword
    * @return if the mail contains the keyword,
    * returns <b>true</b>; otherwise <b>false</b>
    */
    public final boolean containsKeyword(String keyword)
    {
	return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.keyword(keyword)), ImapMessageFlags.getEmpty());
    }
		
    /**
    * indicates the answered state of the mail message.
    * @return if the mail is answered,
    * returns <b>true</b>; otherwise <b>false</b>
    */
    public final boolean getAnswered()
    {
	return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getAnswered()), ImapMessageFlags.getEmpty());
    }
    
    /**
    * indicates the deleted state of the mail message.
    * @return if the mail is deleted,
    * returns <b>true</b>; otherwise <b>false</b>
    */
    public final boolean getDeleted()
    {
	return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDeleted()),
                ImapMessageFlags.getEmpty());
    }
    
    /**
    * indicates the draft state of the mail message.
    * @return if the mail is draft,
    * returns <b>true</b>; otherwise <b>false</b>
    */
    public final boolean getDraft()
    {
	return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDraft()),
                ImapMessageFlags.getEmpty());
    }

    /**
    * indicates the flagged state of the mail message.
    * @return if the mail is flagged,
    * returns <b>true</b>; otherwise <b>false</b>
    */
    public final boolean getFlagged()
    {
	return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getFlagged()),
                ImapMessageFlags.getEmpty());
    }
        
    /**
    * indicates whether it is a recent mail message.
    * @return if the mail is recent,
    * returns <b>true</b>; otherwise <b>false</b>
    */
    public final boolean getRecent()
    {
	return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getRecent()), ImapMessageFlags.getEmpty());
    }
        
    /**
    * indicates whether it is a read mail message.
    * @return if the mail is read,
    * returns <b>true</b>; otherwise <b>false</b>
    */
    public final boolean isRead()
    {
	return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.isRead()), ImapMessageFlags.getEmpty());
    }
        
    /**
     * Length of the server message.
     * @return long
     */
    @Deprecated
    public final long getLength()
    {
	return getSize();
    }
        
    /**
     * The replyTo recipients of the mail message.
     * @return returns the reply-to info
     */
    public final MailAddress getReplyTo()
    {
	return MailAddress.to_MailAddress(message.getReplyToList());
    }
	
    /**
     * Gets the sequence number of the message.
     * @return int
     */
    public final int getSequenceNumber()
    {
	return sequenceNumber;
    }
    
    /**
     * Gets message-id of the message.
     * @return java.lang.String
     */
    public final String getMessageId()	
    {
	return message.getMessageId();
    }
    
    /**
     * Gets the UID of the current message info.
     * @return java.lang.String
     */
    public final String getUniqueId()
    {
        return uniqueId;
    }

    /**
     * Gets the extra parameters of the message.
     * @return IGenericDictionary
     */
    public final IGenericDictionary<String, String> getExtraParameters()	
    {
		return this.extraParameters;
    }
	
    ImapMessageInfo(int sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
        this.flags = ImapMessageFlags.getEmpty();
        super.message = new MailMessage(false);
    }

    /**
     * @return a text with the sequence number, the unique id and the subject of the message
     */
    @Override
    public String toString()
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getSequenceNumber(), getUniqueId(), getSubject()});
    }
}
