/*
 * Adds to the inherited delegate response only a plural-named accessor for its per-user response
 * messages.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The response returned by the RemoveDelegate operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveDelegateResponseMessageType")
public class RemoveDelegateResponseMessageType extends BaseDelegateResponseMessageType {

    /**
     * Returns whatever the inherited getResponseMessageArray returns, unchanged.
     */
    public DelegateUserResponseMessageType[] getResponseMessagesArray() {
        return getResponseMessageArray();
    }

}
