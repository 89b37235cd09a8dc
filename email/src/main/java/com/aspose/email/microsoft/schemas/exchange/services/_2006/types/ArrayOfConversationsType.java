package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of conversation objects.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConversationsType", propOrder = {
    "conversations"
})
public class ArrayOfConversationsType {

    // Each Conversation element becomes one Conversation object, in document order.
    @XmlElement(name = "Conversation")
    protected List<ConversationType> conversations;

    /**
     * Gets the value of the conversations property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conversation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConversations().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Conversation }
     * 
     * 
     */
    public List<ConversationType> getConversations() {
        // Never returns null. The first call creates and keeps an empty list, so additions through
        // the result stay in this object.
        if (conversations == null) {
            conversations = new ArrayList<>();
        }
        return conversations;
    }

    public List<ConversationType> getConversation() {
        return getConversations();
    }

}
