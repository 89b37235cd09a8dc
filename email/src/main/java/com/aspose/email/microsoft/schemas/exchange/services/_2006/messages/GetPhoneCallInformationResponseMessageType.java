package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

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
public class GetPhoneCallInformationResponseMessageType
    extends ResponseMessageType
{

    // Optional element, so it is null when the response has no PhoneCallInformation.
    @XmlElement(name = "PhoneCallInformation")
    protected PhoneCallInformationType phoneCallInformation;

    /**
     * Gets the value of the phoneCallInformation property.
     * 
     * @return
     *     possible object is
     *     {@link PhoneCallInformation }
     *     
     */
    public PhoneCallInformationType getPhoneCallInformation() {
        // Returns the stored object or null, and callers must check it before reading call
        // details.
        return phoneCallInformation;
    }

}
