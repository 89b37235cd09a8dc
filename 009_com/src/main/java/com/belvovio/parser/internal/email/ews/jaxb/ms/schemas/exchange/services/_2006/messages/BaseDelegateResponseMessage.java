package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a base delegate response message.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "BaseDelegateResponseMessageType", propOrder = {"responseMessages"})
@XmlSeeAlso(value = {RemoveDelegateResponseMessage.class, GetDelegateResponseMessage.class,
        AddDelegateResponseMessage.class, UpdateDelegateResponseMessage.class})
public abstract class BaseDelegateResponseMessage extends ResponseMessage {
    /**
     * Gets or sets the response messages from individual delegate modifications.
     */
    @XmlElement(name = "ResponseMessages")
    protected ArrayOfDelegateUserResponseMessages responseMessages;

    // May return null when no ResponseMessages element was present.
    public ArrayOfDelegateUserResponseMessages getResponseMessages() {
        return this.responseMessages;
    }

    // Needs responseMessages to be non-null, and copies the current list into a new array, so
    // edits to that array leave this message unchanged.
    public DelegateUserResponseMessage[] getResponseMessageArray() {
        return this.responseMessages.getDelegateUserResponseMessages().toArray(new DelegateUserResponseMessage[0]);
    }
}
