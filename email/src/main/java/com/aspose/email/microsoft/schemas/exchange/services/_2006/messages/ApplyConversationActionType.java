package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a conversation action request.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "ApplyConversationActionType", propOrder = {"conversationActions"})
public class ApplyConversationActionType extends BaseRequestType {
    /**
     * Gets a list of action types and parameters.
     */
    @XmlElement(name = "ConversationActions", required = true)
    protected NonEmptyArrayOfApplyConversationActionType conversationActions;

    /**
     * Gets a list of action types and parameters.
     */
    public NonEmptyArrayOfApplyConversationActionType getConversationActions() {
        // Returns the stored reference as is, and null until it is set or unmarshalled.
        return conversationActions;
    }

    /**
     * Sets a list of action types and parameters.
     */
    public void setConversationActions(NonEmptyArrayOfApplyConversationActionType value) {
        // The setter does no null check, because required = true on the field only marks
        // ConversationActions as mandatory in the XML mapping.
        this.conversationActions = value;
    }
}
