package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a collection of conversations to apply actions of a particular type.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConversationRequestsType", propOrder = {
    "conversations"
})
public class ArrayOfConversationRequestsType {

    // Here Conversation elements bind to ConversationRequest, not to Conversation as in
    // ArrayOfConversations.
    @XmlElement(name = "Conversation")
    protected List<ConversationRequestType> conversations;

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
     * {@link ConversationRequest }
     * 
     * 
     */
    public List<ConversationRequestType> getConversations() {
        // Created on first access and kept. Callers always get the stored list, never null, and an
        // empty list writes no Conversation elements.
        if (conversations == null) {
            conversations = new ArrayList<>();
        }
        return conversations;
    }

}
