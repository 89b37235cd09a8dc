package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

/**
 * <t xml:space="preserve">Represents message info. Contains message information available on the
 * server without downloading the complete message.</t>
 * 
 */
public final class ImapMessageInfo implements IDisposable {
	private DateTime internalDateTime = new DateTime();
	/** 
	 <p>Gets message flags, such as Answered, Deleted, Read, etc.</p>
	 
	*/
	ImapMessageFlags flags;
	/** 
	 <p>Contains mail information, such as sender, recipients, subject</p>
	 
	*/
	MailMessage mailMessage;
	/** 
	 <p>Size of message</p>
	 
	*/
	long length;
	/** 
	 Gets the index of the message.
	 
	*/
	private final int sequenceNumber;
	/**
	 * <p>Gets the Unique Id of the message. It is mainly used, in subsequent client session, to
	 * reference this message.</p>
	 * 
	 */
	String uniqueId;
	/** 
	 Gets the parent folder name.
	 
	*/
	private String parentFolder;
	/** 
	 <p>Gets the modification sequence for the message.</p>
	 
	*/
	private long modificationSequence;

	private final Dictionary extraParameters = new Dictionary();

	ImapMessageInfo(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
		flags = ImapMessageFlags.getEmpty();
		mailMessage = new MailMessage();
	}

	/** 
	 <p>Gets recipients (CC TO address)</p>
	 
	*/
	public final MailAddressCollection getCC() {
		return mailMessage.getCC();
	}

	/** 
	 <p>Gets recipients (BCC TO address)</p>
	 
	*/
	public final MailAddressCollection getBCC() {
		return mailMessage.getBcc();
	}

	/** 
	 Gets the parent folder name.
	 
	*/
	public final String getParentFolder() {
		return parentFolder;
	}

	final void setParentFolder(String value) {
		parentFolder = value;
	}

	/** 
	 <p>Gets the date message sent date</p>
	 
	*/
	public final java.util.Date getDate() {
		return DateTime.toJava(getMessageDateTime());
	}

	/** 
	 <p>Gets the date message sent date</p>
	 
	*/
	final DateTime getMessageDateTime() {
		return mailMessage.getDateTime();
	}

	/** 
	 <t xml:space="preserve">Gets the date and time that the message was received by the IMAP
	 server.</t>
	 
	*/
	public final java.util.Date getInternalDate() {
		return DateTime.toJava(getInternalDateTime());
	}

	/** 
	 <t xml:space="preserve">Gets the date and time that the message was received by the IMAP
	 server.</t>
	 
	*/
	final DateTime getInternalDateTime() {
		return internalDateTime;
	}

	final void setInternalDateTime(DateTime value) {
		value.CloneTo(internalDateTime);
	}

	/** 
	 <p>Gets the modification sequence for the message</p>
	 
	*/
	public final long getModificationSequence() {
		return modificationSequence;
	}

	final void setModificationSequence(long value) {
		modificationSequence = value;
	}

	/** 
	 <p>Gets message flags, such as Answered, Deleted, Read, etc.</p>
	 
	*/
	public final ImapMessageFlags getFlags() {
		return flags;
	}

	/** 
	 <p>Gets the sender of the mail which is actually the FROM address</p>
	 
	*/
	public final MailAddress getFrom() {
		return mailMessage.getFrom();
	}

	/** 
	 <t xml:space="preserve">This method determines whether the message has specified
	 <paramref name="keyword" /> in it or not. </t>
	 
	 @param keyword Keyword to be searched in a message.
	*/
	public final boolean containsKeyword(String keyword) {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.keyword(keyword)), ImapMessageFlags.getEmpty());
	}

	/** 
	 <p>Contains true when an Answered flag was set for this message. This flag is set by clients or
	 servers when an Answer has been composed.</p>
	 
	*/
	public final boolean getAnswered() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getAnswered()), ImapMessageFlags.getEmpty());
	}

	/** 
	 <p>Contains true when a Deleted flag was set for this message. Messages with this flag set can be
	 permanently removed.</p>
	 
	*/
	public final boolean getDeleted() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDeleted()), ImapMessageFlags.getEmpty());
	}

	/** 
	 <p>Contains true when a Draft flag was set for this message. Drafts are typically messages that
	 have been composed but not yet send.</p>
	 
	*/
	public final boolean getDraft() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getDraft()), ImapMessageFlags.getEmpty());
	}

	/** 
	 <p>Contains true when a Flagged flag was set for this message. Flagged messages are considered
	 urgent. Clients typically set this flag to make it easy for users to find important
	 messages.</p>
	 
	*/
	public final boolean getFlagged() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getFlagged()), ImapMessageFlags.getEmpty());
	}

	/** 
	 <p>Contains true when a Recent flag was set for this message. Clients may use the Recent flag to
	 find new messages on the server.</p>
	 
	*/
	public final boolean getRecent() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.getRecent()), ImapMessageFlags.getEmpty());
	}

	/** 
	 <p>Contains true when a Read flag was set for this message.</p>
	 
	*/
	public final boolean isRead() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.isRead()), ImapMessageFlags.getEmpty());
	}

	/** 
	 <p>Size of message</p>
	 
	*/
	public final long getLength() {
		return length;
	}

	/** 
	 <p>Gets who the reply of this message must be sent to.</p>
	 
	*/
	public final MailAddress getReplyTo() {
		return MailAddress.to_MailAddress(mailMessage.getReplyToList());
	}

	/** 
	 <p>Gets who the sender of this message is. It can be null</p>
	 
	*/
	public final MailAddress getSender() {
		MailAddress addr;
		if ((addr = mailMessage.getSender()) != null)
			return addr;
		else if (mailMessage.getFrom() != null)
			return mailMessage.getFrom();
		else
			return null;
	}

	/** 
	 Gets the index of the message.
	 
	*/
	public final int getSequenceNumber() {
		return sequenceNumber;
	}

	/** 
	 <p>Gets subject of the message</p>
	 
	*/
	public final String getSubject() {
		return mailMessage.getSubject();
	}

	/** 
	 <p>Gets recipients e.g., TO address</p>
	 
	*/
	public final MailAddressCollection getTo() {
		return mailMessage.getTo();
	}

	/** 
	 Returns the Message-ID
	 
	*/
	public final String getMessageId() {
		return mailMessage.getMessageId();
	}

	/** 
	 <p>Gets the Unique Id of the message. It is mainly used, in subsequent client session, to
	 reference this message.</p>
	 
	*/
	public final String getUniqueId() {
		return uniqueId;
	}

	public final IGenericDictionary getExtraParameters() {
		return extraParameters;
	}

	@Override
	public final void dispose() {
		if (mailMessage != null)
			mailMessage.dispose();
	}

	/** 
	 Returns the description of the ImapMessageInfo Item.
	 
	*/
	@Override
	public final String toString() {
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.box(getSequenceNumber()), getUniqueId(), getSubject() });
	}
}
