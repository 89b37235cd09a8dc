package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.formats.email.ews.ms.schemas.exchange.services._2006.types.Conversation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsResponseMessageType", propOrder = {
        "conversation"
})
public class GetConversationItemsResponseMessage
        extends ResponseMessage {

    // Optional element. It stays null when the response has no Conversation, so getConversation
    // can return null.
    @XmlElement(name = "Conversation")
    protected Conversation conversation;

    /**
     * Gets the value of the conversation property.
     *
     * @return possible object is
     * {@link Conversation }
     */
    public Conversation getConversation() {
        return conversation;
    }

}
