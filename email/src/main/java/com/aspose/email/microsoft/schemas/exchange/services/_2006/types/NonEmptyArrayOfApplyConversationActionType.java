/*
 * Binds the ConversationAction elements to XML as one list, which the getter creates on first call
 * and hands back directly so callers add items to it. getConversationAction is a second name for
 * the same list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NonEmptyArrayOfApplyConversationActionType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfApplyConversationActionType", propOrder = { "conversationActions" })
public class NonEmptyArrayOfApplyConversationActionType {

    @XmlElement(name = "ConversationAction", required = true)
	protected List<ConversationActionType> conversationActions;

    public List<ConversationActionType> getConversationActions() {
        // A fresh object has a null field until this first call, so callers never get null back.
        if (this.conversationActions == null) {
            this.conversationActions = new ArrayList<ConversationActionType>();
        }
        return this.conversationActions;
    }

    public List<ConversationActionType> getConversationAction() {
        return getConversationActions();
    }

}
