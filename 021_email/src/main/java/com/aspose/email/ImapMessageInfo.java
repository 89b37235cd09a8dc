package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;

import java.util.Date;

/**
 *
 * <p>Represents a skeletal version of the MailMessage. It stores the following properties of the <strong>MailMessage</strong>: <strong>From</strong>, <strong>Sender</strong>, <strong>CC</strong>, <strong>BCC</strong>, <strong>To</strong>, <strong>Subject</strong>, <strong>MessageDate</strong>, <strong>InternalDate</strong>, <strong>Flags</strong>, <strong>ReplyTo</strong>, <strong>MessageId</strong>, <strong>Length</strong>, <strong>SequenceNumber</strong>.</p>
 * 
 */
public final class ImapMessageInfo implements IDisposable
{
    /**
     * Only written through setInternalDateTime, which passes this instance to CloneTo as the
     * target, so the reference never changes.
     */
    private DateTime internalDate = new DateTime();
    private String parentFolder;
    ImapMessageFlags flags;
    MailMessage message;
    long length;
    /**
     * Zero means no sequence number; ImapMessageInfoCollection does not index items with 0.
     */
    private int sequenceNumber;
    /**
     * Null until set by package code; items with a null uniqueId are left out of the unique id
     * index.
     */
    String uniqueId;


    ImapMessageInfo(int number)
    {
        sequenceNumber = number;
        // Starts empty rather than null, so the flag getters below can AND against it straight
        // away.
        flags = ImapMessageFlags.getEmpty();
        // A fresh message lets the header getters return values before any data is parsed instead
        // of failing on null.
        message = new MailMessage();
    }

    /**
     *
     * <p>Gets the name of parent folder.</p>
     * 
     */
    public String getParentFolder()
    {
        return parentFolder;
    }

    /**
     *
     * <p>Sets the name of parent folder.</p>
     * 
     */
    void setParentFolder(String value)
    {
        parentFolder = value;
    }

    DateTime getMessageDateTime()
    {
        return message.getDateValue();
    }

    /**
     *
     * <p>Returns the date and time of the message.</p>
     * 
     * @return Date and time for message.
     */
    public Date getDate()
    {
        // Comes from the parsed message's Date header, unlike getInternalDate, which is the
        // server's own date.
        return DateTime.toJava(getMessageDateTime());
    }

    DateTime getInternalDateTime()
    {
        return internalDate;
    }

    /**
     *
     * <p>Returns internal imap server date and time for the message.</p>
     * 
     */
    public Date getInternalDate()
    {
        return DateTime.toJava(getInternalDateTime());
    }

    /**
     *
     * <p>Sets internal imap server date and time for the message.</p>
     * 
     */
    void setInternalDateTime(DateTime value)
    {
        value.CloneTo(internalDate);
    }

    /**
     *
     * <p>Returns array of flags marked for this message.</p>
     * 
     * @return Marked message flags.
     */
    public ImapMessageFlags getFlags()
    {
        // Returns the shared flags object itself. Package code that replaces the field must not
        // set it to null, or every flag getter throws.
        return flags;
    }

    /**
     *
     * <p>Returns the message sender address.</p>
     * <strong>From</strong> field value.
     * @return MailAddress, containing the author’s e-mail address.
     */
    public MailAddress getFrom()
    {
        return message.getFrom();
    }

    /**
     *
     * <p>Returns flag indicating whether <strong>Answered</strong> flag is set for the message or not.</p>
     * <strong>True</strong>, if \Answered message flag is set; otherwise - <strong>False</strong>.
     */
    public boolean getAnswered()
    {
        // Same test as flags.hasFlag(getAnswered()): masking leaves either the single bit or an
        // empty set, and anything other than empty means set.
        return ImapMessageFlags.op_Inequality(
                ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getAnswered()),
                ImapMessageFlags.getEmpty());
    }

    /**
     *
     * <p>Returns flag indicating whether <strong>Deleted</strong> flag is set for the message or not.</p>
     * <strong>True</strong>, if \Deleted message flag is set; otherwise - <strong>False</strong>.
     */
    public boolean getDeleted()
    {
        return ImapMessageFlags.op_Inequality(
                ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDeleted()),
                ImapMessageFlags.getEmpty());
    }

    /**
     *
     * <p>Returns flag indicating whether <strong>Draft</strong> flag is set for the message or not.</p>
     * <strong>True</strong>, if \Draft message flag is set; otherwise - <strong>False</strong>.
     */
    public boolean getDraft()
    {
        return ImapMessageFlags.op_Inequality(
                ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDraft()),
                ImapMessageFlags.getEmpty());
    }

    /**
     *
     * <p>Returns flag indicating whether <strong>Flagged</strong> flag is set for the message or not.</p>
     * <strong>True</strong>, if \Flagged message flag is set; otherwise - <strong>False</strong>.
     */
    public boolean getFlagged()
    {
        return ImapMessageFlags.op_Inequality(
                ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getFlagged()),
                ImapMessageFlags.getEmpty());
    }

    /**
     *
     * <p>Returns flag indicating whether <strong>Recent</strong> flag is set for the message or not.</p>
     * <strong>True</strong>, if \Recent message flag is set; otherwise - <strong>False</strong>.
     */
    public boolean getRecent()
    {
        return ImapMessageFlags.op_Inequality(
                ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getRecent()),
                ImapMessageFlags.getEmpty());
    }

    /**
     *
     * <p>Returns flag indicating whether <strong>Seen</strong> flag is set for the message or not.</p>
     * <strong>True</strong>, if \Seen message flag is set; otherwise - <strong>False</strong>.
     */
    public boolean isRead()
    {
        return ImapMessageFlags.op_Inequality(
                ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.isRead()),
                ImapMessageFlags.getEmpty());
    }

    /**
     *
     * <p>Message size in bytes.</p>
     * 
     */
    public long getLength()
    {
        // Stays 0 until package code fills it from the server reply.
        return length;
    }

    /**
     *
     * <p>Gets the reply-to address for the mail message.</p>
     * <strong>ReplyTo</strong> field value.
     * 
     */
    public MailAddress getReplyTo()
    {
        return MailAddress.to_MailAddress(message.getReplyToList());
    }

    /**
     *
     * <p>Gets a MailAddress containing the sender's e-mail address.</p>
     * <strong>Sender</strong> field value, if not specified - <strong>From</strong> field value.
     * @return a MailAddress containing the sender's e-mail address.
     */
    public MailAddress getSender()
    {
        // Falls back to From when no Sender is present and returns null only when both are absent.
        MailAddress mailAddress = message.getSender();
        if (mailAddress != null)
            return mailAddress;
        if (message.getFrom() != null)
            return message.getFrom();
        return null;
    }

    /**
     *
     * <p>Returns the message number in mailbox.</p>
     * 
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     *
     * <p>Gets the subject line for this e-mail message.</p>
     * <strong>Subject</strong> field value.
     * 
     */
    public String getSubject() {
        return message.getSubject();
    }

    /**
     *
     * <p>Gets a MailAddressCollection containing the recipients of this e-mail message.</p>
     * <strong>To</strong> field value.
     * @return a MailAddressCollection containing the recipients of this e-mail message.
     */
    public MailAddressCollection getTo() {
        return message.getTo();
    }

    /**
     *
     * <p>Gets a MailAddressCollection containing the carbon copy (CC) recipients for this e-mail message.</p>
     * <strong>CC</strong> field value.
     * @return a MailAddressCollection containing the carbon copy (CC) recipients for this e-mail message.
     */
    public MailAddressCollection getCC()
    {
        return message.getCC();
    }

    /**
     *
     * <p>Returns blind carbon copy (BCC) recipients for the message.</p>
     * <strong>BCC</strong> field value.
     * @return a MailAddressCollection containing the blind carbon copy (BCC) recipients for this e-mail message.
     */
    public MailAddressCollection getBCC() {
        return message.getBcc();
    }

    /**
     *
     * <p>Gets the message id.</p>
     * 
     */
    public String getMessageId()
    {
        return message.getMessageId();
    }

    public String getUniqueId()
    {
        return uniqueId;
    }

    /**
     *
     * <p>Disposes the underlying message.</p>
     * 
     */
    @Override
    public void dispose()
    {
        // The message field is package-visible and may have been cleared, hence the null check.
        // Only the message is released; flags and dates stay readable.
        if (message != null) message.dispose();
    }
}
