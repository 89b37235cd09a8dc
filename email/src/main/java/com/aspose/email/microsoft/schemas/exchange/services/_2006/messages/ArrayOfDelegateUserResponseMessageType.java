package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stores response messages for delegate users.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDelegateUserResponseMessageType", propOrder = {"delegateUserResponseMessages"})
public class ArrayOfDelegateUserResponseMessageType {
    @XmlElement(name = "DelegateUserResponseMessageType", required = true)
    protected List<DelegateUserResponseMessageType> delegateUserResponseMessages;

    /**
     * Gets the delegate user response messages.
     */
    public List<DelegateUserResponseMessageType> getDelegateUserResponseMessages() {
        // The list is created on first access, so callers never get null and can add elements to
        // the returned list directly.
        if (delegateUserResponseMessages == null) {
            delegateUserResponseMessages = new ArrayList<DelegateUserResponseMessageType>();
        }
        return this.delegateUserResponseMessages;
    }

    // Goes through the getter, so it returns 0 instead of failing when no elements were read.
    public int size() {
        return getDelegateUserResponseMessages().size();
    }

    public List<DelegateUserResponseMessageType> getDelegateUserResponseMessageType() {
        return getDelegateUserResponseMessages();
    }

}
