package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessageType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType", propOrder = { "sender", "toRecipients", "ccRecipients", "bccRecipients", "isReadReceiptRequested", "isDeliveryReceiptRequested", "conversationIndex", "conversationTopic", "from", "internetMessageId", "isRead", "isResponseRequested", "references", "replyTo", "receivedBy", "receivedRepresenting", "approvalRequestData", "votingInformation" })
@XmlSeeAlso({
        // These subclasses are listed so a JAXB context built from Message also knows them.
        // Without an entry, that subtype cannot be bound through this class.
        MeetingMessage.class,
        ResponseObjectCore.class
})
public class Message extends Item {

    @XmlElement(name = "Sender")
    protected SingleRecipient sender;
    @XmlElement(name = "ToRecipients")
    protected RecipientList toRecipients;
    @XmlElement(name = "CcRecipients")
    protected RecipientList ccRecipients;
    @XmlElement(name = "BccRecipients")
    protected RecipientList bccRecipients;
    @XmlElement(name = "IsReadReceiptRequested")
    protected Boolean isReadReceiptRequested;
    @XmlElement(name = "IsDeliveryReceiptRequested")
    protected Boolean isDeliveryReceiptRequested;
    // A byte array is bound to base64 text in the XML.
    @XmlElement(name = "ConversationIndex")
    protected byte[] conversationIndex;
    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;
    @XmlElement(name = "From")
    protected SingleRecipient from;
    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "IsResponseRequested")
    protected Boolean isResponseRequested;
    @XmlElement(name = "ReplyTo")
    protected RecipientList replyTo;
    @XmlElement(name = "ReceivedBy")
    protected SingleRecipient receivedBy;
    @XmlElement(name = "ReceivedRepresenting")
    protected SingleRecipient receivedRepresenting;

    /**
     * Gets the value of the sender property.
     * 
     * @return
     *     possible object is
     *     {@link SingleRecipient }
     *     
     */
    public SingleRecipient getSender() {
        return this.sender;
    }

    /**
     * Sets the value of the sender property.
     * 
     * @param value
     *     allowed object is
     *     {@link SingleRecipient }
     *     
     */
    public void setSender(SingleRecipient value) {
        this.sender = value;
    }

    /**
     * Gets the value of the toRecipients property.
     * 
     * @return
     *     possible object is
     *     {@link RecipientList }
     *     
     */
    public RecipientList getToRecipients() {
        return this.toRecipients;
    }

    // This returns null, not an empty array, when there is no To list. Otherwise it returns a new
    // array, and every entry must be an EmailAddress or the array store fails.
    public EmailAddress[] getToRecipientsArray() {
		if( this.toRecipients == null )
			return null;
		else
			return this.toRecipients.getMailbox().toArray(new EmailAddress[0]);
	}

	// This returns null when there is no To list. An index outside the list throws
	// IndexOutOfBoundsException, and an entry that is not an EmailAddress throws
	// ClassCastException.
	public EmailAddress getToRecipient( int index ) {
		if( this.toRecipients == null )
			return null;
		else
			return (EmailAddress) this.toRecipients.getMailbox().get(index);
	}

	// Any existing list is replaced by a new one, and null entries are skipped. Example: {a, null,
	// b} gives two recipients. A null array throws NullPointerException.
	public void setToRecipients( EmailAddress[] value ) {
		this.toRecipients = new RecipientList();

		for( EmailAddress address : value )
			if( address != null ) {
				this.toRecipients.addMailbox(address);
			}
	}

	/**
     * Gets the value of the ccRecipients property.
     * 
     * @return
     *     possible object is
     *     {@link RecipientList }
     *     
     */
    public RecipientList getCcRecipients() {
        return this.ccRecipients;
    }

	/**
     * Sets the value of the ccRecipients property.
     * 
     * @param value
     *     allowed object is
     *     {@link RecipientList }
     *     
     */
    public void setCcRecipients(RecipientList value) {
    	this.ccRecipients = value;
    }

    // This follows the same rules as getToRecipientsArray: null when there is no Cc list,
    // otherwise a new array.
    public EmailAddress[] getCcRecipientsArray() {
        if (this.ccRecipients == null)
            return null;
        else
            return this.ccRecipients.getMailbox().toArray(new EmailAddress[0]);
    }

    // This follows the same rules as getToRecipient, including the out-of-range and cast
    // exceptions.
    public EmailAddress getCcRecipient(int index) {
        if (this.ccRecipients == null)
            return null;
        else
            return (EmailAddress) this.ccRecipients.getMailbox().get(index);
    }

    // This replaces the Cc list and skips null entries. A null array throws NullPointerException.
    public void setCcRecipientsArray(EmailAddress[] value) {
        this.ccRecipients = new RecipientList();

        for (EmailAddress address : value)
            if (address != null) {
                this.ccRecipients.addMailbox(address);
            }
    }


    /**
     * Gets the value of the bccRecipients property.
     * 
     * @return
     *     possible object is
     *     {@link RecipientList }
     *     
     */
    public RecipientList getBccRecipients() {
        return this.bccRecipients;
    }

	/**
     * Sets the value of the bccRecipients property.
     * 
     * @param value
     *     allowed object is
     *     {@link RecipientList }
     *     
     */
    public void setBccRecipients(RecipientList value) {
    	this.bccRecipients = value;
    }

    // This follows the same rules as getToRecipientsArray: null when there is no Bcc list,
    // otherwise a new array.
    public EmailAddress[] getBccRecipientsArray() {
        if (this.bccRecipients == null)
            return null;
        else
            return this.bccRecipients.getMailbox().toArray(new EmailAddress[0]);
    }

    // This follows the same rules as getToRecipient, including the out-of-range and cast
    // exceptions.
    public EmailAddress getBccRecipient(int index) {
        if (this.bccRecipients == null)
            return null;
        else
            return (EmailAddress) this.bccRecipients.getMailbox().get(index);
    }

    // This replaces the Bcc list and skips null entries. A null array throws NullPointerException.
    public void setBccRecipientsArray(EmailAddress[] value) {
        this.bccRecipients = new RecipientList();

        for (EmailAddress address : value)
            if (address != null) {
                this.bccRecipients.addMailbox(address);
            }
    }

    /**
     * Sets the value of the isReadReceiptRequested property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsReadReceiptRequested(Boolean value) {
    	this.isReadReceiptRequested = value;
    }

    /**
     * Sets the value of the isDeliveryReceiptRequested property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsDeliveryReceiptRequested(Boolean value) {
    	this.isDeliveryReceiptRequested = value;
    }

    /**
     * Gets the value of the conversationIndex property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getConversationIndex() {
        return this.conversationIndex;
    }

    /**
     * Gets the value of the conversationTopic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConversationTopic() {
        return this.conversationTopic;
    }

    /**
     * Gets the value of the from property.
     * 
     * @return
     *     possible object is
     *     {@link SingleRecipient }
     *     
     */
    public SingleRecipient getFrom() {
        return this.from;
    }

    /**
     * Sets the value of the from property.
     * 
     * @param value
     *     allowed object is
     *     {@link SingleRecipient }
     *     
     */
    public void setFrom(SingleRecipient value) {
    	this.from = value;
    }

    /**
     * Gets the value of the internetMessageId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInternetMessageId() {
        return this.internetMessageId;
    }

    /**
     * Gets the value of the isRead property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getIsRead() {
        return this.isRead;
    }

    /**
     * Sets the value of the isRead property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsRead(Boolean value) {
    	this.isRead = value;
    }

    /**
     * Gets the value of the isResponseRequested property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getIsResponseRequested() {
        return this.isResponseRequested;
    }

    /**
     * Gets the value of the replyTo property.
     * 
     * @return
     *     possible object is
     *     {@link RecipientList }
     *     
     */
    public RecipientList getReplyTo() {
        return this.replyTo;
    }

    /**
     * Gets the value of the receivedBy property.
     * 
     * @return
     *     possible object is
     *     {@link SingleRecipient }
     *     
     */
    public SingleRecipient getReceivedBy() {
        return this.receivedBy;
    }

    /**
     * Gets the value of the receivedRepresenting property.
     * 
     * @return
     *     possible object is
     *     {@link SingleRecipient }
     *     
     */
    public SingleRecipient getReceivedRepresenting() {
        return this.receivedRepresenting;
    }

    /**
     * Function checks whether itemId presented or not
     * 
     * @return boolean
     */
    public boolean hasItemId() {
    	// This checks the itemId field inherited from Item.
    	return this.itemId != null;
    }
    
    // This checks the parentFolderId field inherited from Item.
    public boolean hasParentFolderId() {
    	return this.parentFolderId != null;    	
    }

    // An absent Boolean is treated as false, so the boolean accessors below never throw on a
    // missing element.
    private boolean toBoolean(Boolean value) {
        return (value == null ? false : value.booleanValue());
    }

    // A missing IsRead reads as false here. Use getIsRead to tell absent from false.
    public boolean isRead() {
        return toBoolean(getIsRead());
    }

    // This applies the same null-as-false rule to a value read through an inherited getter.
    public boolean isReadReceiptRequested() {
        return toBoolean(getReadReceiptRequested());
    }

    public boolean isDraft() {
        return toBoolean(getIsDraft());
    }

    public boolean isDeliveryReceiptRequested() {
        return toBoolean(getDeliveryReceiptRequested());
    }

    public boolean isResponseRequestedFlag() {
        return toBoolean(getResponseRequested());
    }

    public boolean isReplyRequested() {
        return toBoolean(getReplyRequested());
    }

    // Autoboxing always stores a non-null Boolean, so IsRead is written when marshalling after
    // this call.
    public void setRead(boolean isRead) {
        setIsRead(isRead);
    }

    public boolean hasSenderSet() {
        return senderData != null;
    }

	// This returns null, not an empty array, when either the category list or its strings are
	// absent. Otherwise it returns a new array.
	@Override
	public String[] getCategories() {
		if (this.getCategoryList() == null || this.getCategoryList().getStrings() == null)
			return null;
		return this.getCategoryList().getStrings().toArray(new String[0]);
	}
}
