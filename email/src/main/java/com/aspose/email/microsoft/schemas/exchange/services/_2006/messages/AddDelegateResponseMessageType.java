/*
 * Adds a plural-named accessor that forwards to the inherited getResponseMessageArray, so both
 * names return the same delegate user response messages.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type AddDelegateResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddDelegateResponseMessageType")
public class AddDelegateResponseMessageType
    extends BaseDelegateResponseMessageType
{

    public DelegateUserResponseMessageType[] getResponseMessagesArray() {
        return getResponseMessageArray();
    }

}
