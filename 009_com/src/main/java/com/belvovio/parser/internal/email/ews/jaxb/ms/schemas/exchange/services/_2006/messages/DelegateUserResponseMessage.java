package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DelegateUser;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type DelegateUserResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegateUserResponseMessageType", propOrder = {
    "delegateUser"
})
public class DelegateUserResponseMessage
    extends ResponseMessage
{

    /**
     * Element DelegateUser.
     */
    @XmlElement(name = "DelegateUser")
    protected DelegateUser delegateUser;

    // Returns null when the response carried no DelegateUser element.
    public DelegateUser getDelegateUser() {
        return delegateUser;
    }

}
