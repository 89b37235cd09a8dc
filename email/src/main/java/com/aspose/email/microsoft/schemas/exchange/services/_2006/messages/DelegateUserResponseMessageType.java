/*
 * Binds one response message that extends ResponseMessageType and adds a single optional
 * DelegateUser element. Field access lets JAXB fill delegateUser directly from the XML during
 * unmarshalling, as no setter exists, and callers read it back only through the getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;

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
public class DelegateUserResponseMessageType
    extends ResponseMessageType
{

    /**
     * Element DelegateUser.
     */
    @XmlElement(name = "DelegateUser")
    protected DelegateUserType delegateUser;

    // Returns null when the response carried no DelegateUser element.
    public DelegateUserType getDelegateUser() {
        // Hands back the object JAXB bound, not a copy, so changes made through it alter this
        // message.
        return delegateUser;
    }

}
