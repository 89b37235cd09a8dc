package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
@XmlType(name = "MessageType", propOrder = { "sender", "toRecipients", "ccRecipients", "bccRecipients", "isReadReceiptRequested", "isDeliveryReceiptRequested", "conversationIndex", "conversationTopic", "from", "internetMessageId", "isRead", "isResponseRequested", "replyTo", "receivedBy", "receivedRepresenting" })
@XmlSeeAlso({
        // These subclasses are listed so a JAXB context built from Message also knows them.
        // Without an entry, that subtype cannot be bound through this class.
        ResponseObjectCoreType.class
})
public class MessageType extends ItemType {

    @XmlElement(name = "Sender")
    protected SingleRecipientType sender;
    @XmlElement(name = "ToRecipients")
    protected ArrayOfRecipientsType toRecipients;
    @XmlElement(name = "CcRecipients")
    protected ArrayOfRecipientsType ccRecipients;
    @XmlElement(name = "BccRecipients")
    protected ArrayOfRecipientsType bccRecipients;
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
    protected SingleRecipientType from;
    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "IsResponseRequested")
    protected Boolean isResponseRequested;
    @XmlElement(name = "ReplyTo")
    protected ArrayOfRecipientsType replyTo;
    @XmlElement(name = "ReceivedBy")
    protected SingleRecipientType receivedBy;
    @XmlElement(name = "ReceivedRepresenting")
    protected SingleRecipientType receivedRepresenting;

    /**
     * Gets the value of the sender property.
     * 
     * @return
     *     possible object is
     *     {@link SingleRecipient }
     *     
     */
    public SingleRecipientType getSender() {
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
    public void setSender(SingleRecipientType value) {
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
    public ArrayOfRecipientsType getToRecipients() {
        return this.toRecipients;
    }

    // This returns null, not an empty array, when there is no To list. Otherwise it returns a new
    // array, and every entry must be an EmailAddress or the array store fails.
    public EmailAddressType[] getToRecipientsArray() {
		if( this.toRecipients == null )
			return null;
		else
			return this.toRecipients.getMailbox().toArray(new EmailAddressType[0]);
	}

	// This returns null when there is no To list. An index outside the list throws
	// IndexOutOfBoundsException, and an entry that is not an EmailAddress throws
	// ClassCastException.
	public EmailAddressType getToRecipient( int index ) {
		if( this.toRecipients == null )
			return null;
		else
			return this.toRecipients.getMailbox().get(index);
	}

	// Any existing list is replaced by a new one, and null entries are skipped. Example: {a, null,
	// b} gives two recipients. A null array throws NullPointerException.
    public void setToRecipients(ArrayOfRecipientsType value) {
    	this.toRecipients = value;
    }

	public void setToRecipients( EmailAddressType[] value ) {
		this.toRecipients = new ArrayOfRecipientsType();

		for( EmailAddressType address : value )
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
    public ArrayOfRecipientsType getCcRecipients() {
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
    public void setCcRecipients(ArrayOfRecipientsType value) {
    	this.ccRecipients = value;
    }

    // This follows the same rules as getToRecipientsArray: null when there is no Cc list,
    // otherwise a new array.
    public EmailAddressType[] getCcRecipientsArray() {
        if (this.ccRecipients == null)
            return null;
        else
            return this.ccRecipients.getMailbox().toArray(new EmailAddressType[0]);
    }

    // This follows the same rules as getToRecipient, including the out-of-range and cast
    // exceptions.
    public EmailAddressType getCcRecipient(int index) {
        if (this.ccRecipients == null)
            return null;
        else
            return this.ccRecipients.getMailbox().get(index);
    }

    // This replaces the Cc list and skips null entries. A null array throws NullPointerException.
    public void setCcRecipientsArray(EmailAddressType[] value) {
        this.ccRecipients = new ArrayOfRecipientsType();

        for (EmailAddressType address : value)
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
    public ArrayOfRecipientsType getBccRecipients() {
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
    public void setBccRecipients(ArrayOfRecipientsType value) {
    	this.bccRecipients = value;
    }

    // This follows the same rules as getToRecipientsArray: null when there is no Bcc list,
    // otherwise a new array.
    public EmailAddressType[] getBccRecipientsArray() {
        if (this.bccRecipients == null)
            return null;
        else
            return this.bccRecipients.getMailbox().toArray(new EmailAddressType[0]);
    }

    // This follows the same rules as getToRecipient, including the out-of-range and cast
    // exceptions.
    public EmailAddressType getBccRecipient(int index) {
        if (this.bccRecipients == null)
            return null;
        else
            return this.bccRecipients.getMailbox().get(index);
    }

    // This replaces the Bcc list and skips null entries. A null array throws NullPointerException.
    public void setBccRecipientsArray(EmailAddressType[] value) {
        this.bccRecipients = new ArrayOfRecipientsType();

        for (EmailAddressType address : value)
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
    public SingleRecipientType getFrom() {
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
    public void setFrom(SingleRecipientType value) {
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
    public ArrayOfRecipientsType getReplyTo() {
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
    public SingleRecipientType getReceivedBy() {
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
    public SingleRecipientType getReceivedRepresenting() {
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
        return toBoolean(isReadReceiptRequested);
    }

    public boolean isDraft() {
        return toBoolean(getIsDraft());
    }

    public boolean isDeliveryReceiptRequested() {
        return toBoolean(isDeliveryReceiptRequested);
    }

    public boolean isResponseRequestedFlag() {
        return toBoolean(isResponseRequested);
    }

    public boolean isReplyRequested() {
        return toBoolean(isResponseRequested);
    }

    // Autoboxing always stores a non-null Boolean, so IsRead is written when marshalling after
    // this call.
    public void setRead(boolean isRead) {
        setIsRead(isRead);
    }

    public boolean hasSenderSet() {
        return sender != null;
    }

	@Override
	public ArrayOfStringsType getCategories() {
		return this.getCategoryList();
	}

    public Boolean isIsRead() {
        return isRead;
    }

    public Boolean isIsResponseRequested() {
        return isResponseRequested;
    }

}
