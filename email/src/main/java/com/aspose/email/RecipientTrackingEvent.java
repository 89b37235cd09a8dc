package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Date;

/// <summary>
/// Represents event from an email delivery report corresponding to particular recipient.
/// </summary>
public final class RecipientTrackingEvent
{
    /// <summary>
    /// Initializes a new instance of <b>RecipientTrackingEvent</b>/>.
    /// </summary>
    RecipientTrackingEvent()
    {
    }

    /**
     * Starts as a default DateTime, so getDate returns a value even if no event date was ever set.
     */
    private DateTime date = new DateTime();

    /// <summary>
    /// Gets the date of the event acording to the server.
    /// </summary>
    DateTime getDateTime()
    {
        return this.date;
    }
    
    /// <summary>
    /// Get the date of the event acording to the server.
    /// </summary>
    /// <value>Date and time when the event occured.</value>
    public Date getDate()
    {
        return DateTime.toJava(this.getDateTime());
    }

    void setDateTime(DateTime value)
    {
        // Writes into the existing date field through CloneTo rather than replacing the reference.
        // A null value throws NullPointerException.
        value.CloneTo(date);
    }

    /**
     * Holds the original recipient returned by getRecipient. It may be null.
     */
    private MailAddress mFrom;

    /// <summary>
    /// Gets the mail address of the original recipient whose status is given by this object.
    /// </summary>
    /// <value>The mail address of the original recipient from DSN record corresponding to this event.
    /// The original recipient can be null.
    /// The address that was initially specified in the "To" field of the original message is considered the original recipient.
    /// Any subsequent actions taken to resolve mail aliases or forwarding addresses are not applied to this value.</value>
    public MailAddress getRecipient()
    {
        return mFrom;
    }

    void setRecipient(MailAddress value)
    {
        mFrom = value;
    }

    /**
     * Backs getDeliveryStatus and stays null until set.
     */
    private String procStatus;

    /// <summary>
    /// Gets the delivery status of the final recipient.
    /// </summary>
    /// <value>Delivery status.</value>
    public String getDeliveryStatus()
    {
        return procStatus;
    }

    void setDeliveryStatus(String value)
    {
        procStatus = value;
    }

    /**
     * Backs getEventDescription and stays null until set.
     */
    private String actn;

    /// <summary>
    /// Gets the event description.
    /// </summary>
    /// <value>The event description.</value>
    public String getEventDescription()
    {
        return actn;
    }

    void setEventDescription(String value)
    {
        actn = value;
    }

    /**
     * Created empty and never replaced, so getEventData never returns null. There is no setter, so
     * entries are added to the returned collection itself.
     */
    private StringCollection eventDetails = new StringCollection();

    /// <summary>
    /// Gets all the fields of the Per-Recipient section of the delivery report
    /// that are related to the current object.
    /// </summary>
    /// <value>A string collection where each element is of the format 'name: value'
    /// (e.g. 'Original-Recipient: rfc822;user@domain.example').</value>
    public StringCollection getEventData()
    {
        return eventDetails;
    }

    private String server;

    /// <summary>
    /// Gets the domain name of the server that reported the State Transition.
    /// </summary>
    /// <value>Server that initiated the delivery event.</value>
    public String getServer()
    {
        return server;
    }

    void setServer(String value)
    {
        server = value;
    }

    /**
     * Stays 0 until setInternalId is called.
     */
    private long internalId;

    /// <summary>
    /// The tracking system generated id of the record used by the tracking api to track messages.
    /// </summary>
    /// <value>The unique tracking system id of the recipient corresponding to this event.</value>
    public long getInternalId()
    {
        return internalId;
    }

    /// <summary>
    /// Sets internalId.
    /// </summary>
    void setInternalId(long value)
    {
        internalId = value;
    }

    /**
     * Defaults to false until the API sets it.
     */
    private boolean recipientIsBCC;

    /// <summary>
    /// Gets a value indicating whether the recipient whose delivery status is represented 
    /// by this object was set as a BCC recipient in an original message.
    /// </summary>
    /// <value>Property value is set by the API.</value>
    public boolean getBccRecipient()
    {
        return recipientIsBCC;
    }

    void setBccRecipient(boolean value)
    {
        recipientIsBCC = value;
    }

    /**
     * Defaults to false until the API sets it.
     */
    private boolean recipientIsHidden;

    /// <summary>
    /// Gets a value indicating whether the recipient whose delivery status is represented 
    /// by this object is a hidden recipient in the original message (i.e. present solely 
    /// as the original recipient field in the DSN record).
    /// </summary>
    /// <value>Property value is set by the API.</value>
    public boolean getHiddenRecipient()
    {
        return recipientIsHidden;
    }

    void setHiddenRecipient(boolean value)
    {
        recipientIsHidden = value;
    }

    /**
     * Backs getUniquePathId and stays null until set.
     */
    private String path;

    /// <summary>
    /// Gets a string that can be used as identifier to distinguish between multiple messages/attempts.
    /// </summary>
    /// <value>String representing the unique path of the message for which this event occured.</value>
    public String getUniquePathId()
    {
        return path;
    }

    void setUniquePathId(String value)
    {
        path = value;
    }

}
