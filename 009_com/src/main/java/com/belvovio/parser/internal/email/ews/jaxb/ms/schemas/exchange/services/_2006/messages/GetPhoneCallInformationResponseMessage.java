package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallInformationType;

/**
 * <p>Java class for GetPhoneCallInformationResponseMessageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPhoneCallInformationResponseMessageType", propOrder = {
    "phoneCallInformation"
})
public class GetPhoneCallInformationResponseMessage
    extends ResponseMessage
{

    // Optional element, so it is null when the response has no PhoneCallInformation.
    @XmlElement(name = "PhoneCallInformation")
    protected PhoneCallInformation phoneCallInformation;

    /**
     * Gets the value of the phoneCallInformation property.
     * 
     * @return
     *     possible object is
     *     {@link PhoneCallInformation }
     *     
     */
    public PhoneCallInformation getPhoneCallInformation() {
        // Returns the stored object or null, and callers must check it before reading call
        // details.
        return phoneCallInformation;
    }

}
