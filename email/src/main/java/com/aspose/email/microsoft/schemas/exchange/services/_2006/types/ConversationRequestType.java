/*
 * JAXB binding that names a single conversation by its ConversationId. The setter fills the one
 * field before marshalling, and the getter reads it back after unmarshalling; if the field is left
 * null, the element is omitted.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationRequestType", propOrder = {
        "conversationId"
})
public class ConversationRequestType {

    @XmlElement(name = "ConversationId")
    protected ItemIdType conversationId;

    public ItemIdType getConversationId() {
        return conversationId;
    }

    public void setConversationId(ItemIdType value) {
        this.conversationId = value;
    }

}
