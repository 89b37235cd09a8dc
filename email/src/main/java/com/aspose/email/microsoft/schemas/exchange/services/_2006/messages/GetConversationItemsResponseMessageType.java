/*
 * Binds the GetConversationItemsResponseMessageType XML type, extending ResponseMessageType with
 * one optional Conversation element. JAXB fills the conversation field directly through field
 * access while unmarshalling, and the getter hands the parsed ConversationType to callers.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsResponseMessageType", propOrder = {
        "conversation"
})
public class GetConversationItemsResponseMessageType
        extends ResponseMessageType {

    @XmlElement(name = "Conversation")
    protected ConversationType conversation;

    /**
     * Gets the value of the conversation property.
     *
     * @return possible object is
     * {@link Conversation }
     */
    public ConversationType getConversation() {
        // Returns null when no Conversation element appeared in the response.
        return conversation;
    }

}
