package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PostItemType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostItemType", propOrder = {
    "conversationIndex",
    "conversationTopic",
    "from",
    "internetMessageId",
    "isRead",
    "sender"
})
public class PostItemType extends ItemType {

    // JAXB carries byte[] as base64Binary. The getter returns this same array, so changes to it
    // alter the item.
    @XmlElement(name = "ConversationIndex")
    protected byte[] conversationIndex;
    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;
    @XmlElement(name = "From")
    protected SingleRecipientType from;
    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;
    // Boolean, so a missing IsRead element leaves null rather than false.
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "Sender")
    protected SingleRecipientType sender;

    /**
     * Gets the value of the conversationIndex property.
     *
     * @return possible object is byte[]
     */
    public byte[] getConversationIndex() {
        return conversationIndex;
    }

    /**
     * Gets the value of the conversationTopic property.
     *
     * @return possible object is {@link String }
     */
    public String getConversationTopic() {
        return conversationTopic;
    }

    /**
     * Gets the value of the from property.
     *
     * @return possible object is {@link SingleRecipient }
     */
    public SingleRecipientType getFrom() {
        return from;
    }

    /**
     * Gets the value of the internetMessageId property.
     *
     * @return possible object is {@link String }
     */
    public String getInternetMessageId() {
        return internetMessageId;
    }

    /**
     * Gets the value of the isRead property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getIsRead() {
        return isRead;
    }

    /**
     * Gets the value of the sender property.
     *
     * @return possible object is {@link SingleRecipient }
     */
    public SingleRecipientType getSender() {
        return sender;
    }

    // Unboxes getIsRead, so this throws NullPointerException when IsRead was absent.
    public boolean isRead() {
        return getIsRead();
    }

    // These is* methods delegate to getters inherited from Item.
    public boolean isResponseRequested() {
        return false;
    }

    public boolean isDraft() {
        return getIsDraft();
    }

    public boolean isReadReceiptRequested() {
        return false;
    }

    public boolean isDeliveryReceiptRequested() {
        return false;
    }

    public boolean isSubmitted() {
        return getIsSubmitted();
    }

    public Boolean isIsRead() {
        return isRead;
    }

}
