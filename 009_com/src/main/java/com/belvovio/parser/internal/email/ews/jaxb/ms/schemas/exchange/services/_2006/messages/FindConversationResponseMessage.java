package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only Conversations is bound in this class. With field access it is filled straight from the
 * response XML, so it needs no setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindConversationResponseMessageType", propOrder = {
        "conversations",
        "highlightTerms",
        "totalConversationsInView",
        "indexedOffset"
})

/// 
/// The FindConversationResponseMessageType complex type defines how a FindConversation operation returns the results of a search operation.
/// 
public class FindConversationResponseMessage extends ResponseMessage {
    // Stays null when the response carries no Conversations element.
    @XmlElement(name = "Conversations")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ArrayOfConversations conversations;


    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ArrayOfConversations getConversations() {
        return conversations;
    }

}
