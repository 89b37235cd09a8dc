/*
 * JAXB-mapped request extending BaseRequest whose only element is the required PhoneCallId. JAXB
 * writes that element straight from the field.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type DisconnectPhoneCallType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisconnectPhoneCallType", propOrder = {
    "phoneCallId"
})
public class DisconnectPhoneCallRequest
    extends BaseRequest
{

    /**
     * Element PhoneCallId.
     */
    @XmlElement(name = "PhoneCallId", required = true)
    protected PhoneCallId phoneCallId;

    // Stores the given reference unchanged. A later call replaces it, and null is accepted without
    // complaint.
    public void setPhoneCallId(PhoneCallId phoneCallId) {
        this.phoneCallId = phoneCallId;
    }

}
