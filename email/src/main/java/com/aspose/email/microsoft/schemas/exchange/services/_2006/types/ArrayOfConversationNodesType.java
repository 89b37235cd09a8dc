package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of conversation node objects.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConversationNodesType", propOrder = {
    "conversationNodes"
})
public class ArrayOfConversationNodesType {

    // Holds one entry per ConversationNode element, in document order.
    @XmlElement(name = "ConversationNode")
    protected List<ConversationNodeType> conversationNodes;

    /**
     * Gets the value of the conversationNodes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conversationNode property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConversationNodes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConversationNode }
     * 
     * 
     */
    public List<ConversationNodeType> getConversationNodes() {
        // Never returns null. The list made on first call is kept, so edits to the result are what
        // JAXB marshals.
        if (conversationNodes == null) {
            conversationNodes = new ArrayList<>();
        }
        return conversationNodes;
    }

    public List<ConversationNodeType> getConversationNode() {
        return getConversationNodes();
    }

}
