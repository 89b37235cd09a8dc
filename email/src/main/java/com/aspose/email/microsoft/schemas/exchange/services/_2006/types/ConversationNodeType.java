/*
 * JAXB binding for one node of a conversation, holding its Items element. It has only a getter, so
 * the field is filled by unmarshalling through field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationNodeType", propOrder = {
        "items"
})
public class ConversationNodeType {

    @XmlElement(name = "Items")
    protected NonEmptyArrayOfAllItemsType items;

    public NonEmptyArrayOfAllItemsType getItems() {
        return items;
    }

}
