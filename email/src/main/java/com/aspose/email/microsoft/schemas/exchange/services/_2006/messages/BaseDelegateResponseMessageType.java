package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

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
@XmlSeeAlso(value = {RemoveDelegateResponseMessageType.class, GetDelegateResponseMessageType.class,
        AddDelegateResponseMessageType.class, UpdateDelegateResponseMessageType.class})
public abstract class BaseDelegateResponseMessageType extends ResponseMessageType {
    /**
     * Gets or sets the response messages from individual delegate modifications.
     */
    @XmlElement(name = "ResponseMessages")
    protected ArrayOfDelegateUserResponseMessageType responseMessages;

    // May return null when no ResponseMessages element was present.
    public ArrayOfDelegateUserResponseMessageType getResponseMessages() {
        return this.responseMessages;
    }

    // Needs responseMessages to be non-null, and copies the current list into a new array, so
    // edits to that array leave this message unchanged.
    public DelegateUserResponseMessageType[] getResponseMessageArray() {
        return this.responseMessages.getDelegateUserResponseMessages().toArray(new DelegateUserResponseMessageType[0]);
    }
}
