package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;

import java.util.Date;

/// <summary>
/// Represents an information about POP3 message header.
/// </summary>
/// <remarks>
/// use <b>Pop3MessageInfo</b> to store header information about a POP3 message.
/// It doesn't contain full message but only it's header and a unique id and its size.
/// </remarks>
public final class Pop3MessageInfo implements IDisposable
{
    /**
     * Header-only message that every header getter reads from. The parameterless constructor
     * leaves it null, so those getters throw NullPointerException until setMessage is called.
     */
    private MailMessage message;
    private long size;
    private int sequenceNumber;
    private String uniqueId;

    /// <summary>
    /// Constructor for parametrless object creation.
    /// </summary>
    Pop3MessageInfo()
    {
    }

    /// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="sequenceNumber">Sequence number.</param>
    /// <param name="uniqueId">Unique Id.</param>
    /// <param name="length">Length.</param>
    Pop3MessageInfo(int sequenceNumber, String uniqueId, long length)
    {
        this.sequenceNumber = sequenceNumber;
        this.size = length;
        this.uniqueId = uniqueId;
        // An empty message is set here so the header getters return without failing before real
        // headers are attached through setMessage.
        this.message = new MailMessage();
    }

    /// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="sequenceNumber">Sequence number.</param>
    /// <param name="uniqueId">Unique Id.</param>
    Pop3MessageInfo(int sequenceNumber, String uniqueId)
    {
        this.sequenceNumber = sequenceNumber;
        this.uniqueId = uniqueId;
        // Size stays 0 with this constructor until setSize is called.
        this.message = new MailMessage();
    }

    /// <summary>
    /// Gets a list of CC (carbon copy) addresses for mail message contained in POP3 message.
    /// </summary>
    public MailAddressCollection getCC()
    {
        return message.getCC();
    }

    /// <summary>
    /// Gets the date on which message was sent.
    /// </summary>
    DateTime getDateTime()
    {
        return message.getDateTime();
    }
    
    /// <summary>
    /// Gets the date on which message was sent.
    /// </summary>
    public Date getDate()
    {
        // Converts the same value that getDateTime returns, so both getters always agree.
        return DateTime.toJava(getDateTime());
    }

    /// <summary>
    /// Gets a list of FROM (message originator) addresses for mail message contained in POP3 message.
    /// </summary>
    public MailAddressCollection getFrom()
    {
        // Passed through to_MailAddressCollection so From is returned with the same type as To, CC
        // and ReplyTo.
        return MailAddressCollection.to_MailAddressCollection(message.getFrom());
    }

    /// <summary>
    /// Gets the message's headers.
    /// </summary>
    public HeaderCollection getHeaders()
    {
        return message.getHeaders();
    }

    /// <summary>
    /// Gets the size of POP3 message in bytes.
    /// </summary>
    public long getSize()
    {
        return size;
    }

    /// <summary>
    /// Gets a list of ReplyTo addresses for mail message contained in POP3 message.
    /// </summary>
    public MailAddressCollection getReplyTo()
    {
        return message.getReplyToList();
    }

    /// <summary>
    /// Gets the senders address for mail message contained in POP3 message.
    /// </summary>
    public MailAddress getSender()
    {
        return message.getSender();
    }

    /// <summary>
    /// Gets the sequence number.
    /// </summary>
    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    /// <summary>
    /// Gets the subject of mail message contained in POP3 message.
    /// </summary>
    public String getSubject()
    {
        return message.getSubject();
    }

    /// <summary>
    /// Gets a list of To (message destination) addresses for mail message contained in POP3 message.
    /// </summary>
    public MailAddressCollection getTo()
    {
        return message.getTo();
    }

    /// <summary>
    /// Gets the unique identifier.
    /// </summary>
    public String getUniqueId()
    {
        return uniqueId;
    }

    /**
     * Replaces the message without disposing the previous one, so the caller owns releasing it.
     */
    void setMessage(MailMessage value)
    {
        message = value;
    }

    void setUniqueId(String value)
    {
        uniqueId = value;
    }

    void setSize(long value)
    {
        size = value;
    }

    void setSequenceNumber(int value)
    {
        sequenceNumber = value;
    }
    
    /// <summary>
    /// Returns a string that represents the current object.
    /// </summary>
    /// <returns></returns>
    @Override 
    public String toString()
    {
        // Only the subject is shown, so two infos with the same subject print the same text.
        return StringHelper.format("{0}", new Object[]{getSubject()});
    }   

    /// <summary>
    /// Releases all resources used by this <see cref="Pop3MessageInfo" /> instance.
    /// </summary>
    @Override
    public void dispose()
    {
        // The check is needed because the parameterless constructor leaves message null. The field
        // is not cleared afterwards, so getters still reach the disposed message.
        if (message != null)
        {
            message.dispose();
        }
    }
}
