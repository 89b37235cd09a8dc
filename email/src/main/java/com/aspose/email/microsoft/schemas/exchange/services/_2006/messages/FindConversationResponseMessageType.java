/*
 * Maps a FindConversation response element onto a JAXB class that extends ResponseMessageType with
 * one Conversations child. JAXB fills the field directly, and the getter exposes it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB binds the protected field without calling any accessor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindConversationResponseMessageType", propOrder = {
        "conversations"
})

/// 
/// The FindConversationResponseMessageType complex type defines how a FindConversation operation returns the results of a search operation.
/// 
public class FindConversationResponseMessageType extends ResponseMessageType {
    // Binds the Conversations child element, which holds the search results, and is left null when
    // that element is missing.
    @XmlElement(name = "Conversations")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationsType conversations;


    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationsType getConversations() {
        return conversations;
    }

}
