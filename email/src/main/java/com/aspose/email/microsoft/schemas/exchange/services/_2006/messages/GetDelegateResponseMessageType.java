/*
 * JAXB binding for GetDelegateResponseMessageType. It adds no fields, only one accessor that
 * forwards to the inherited response message array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields to BaseDelegateResponseMessage. Bound as GetDelegateResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDelegateResponseMessageType")
public class GetDelegateResponseMessageType
        extends BaseDelegateResponseMessageType {

    /**
     * Returns whatever the inherited getResponseMessageArray returns, unchanged, under a plural
     * name.
     */
    public DelegateUserResponseMessageType[] getResponseMessagesArray() {
        return getResponseMessageArray();
    }

}
