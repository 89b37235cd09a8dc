package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;

/**
 * <p>Java class for GetPhoneCallInformationType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPhoneCallInformationType", propOrder = {
    "phoneCallId"
})
public class GetPhoneCallInformationType
    extends BaseRequestType
{

    // Required by the schema, but it stays null, and the element is omitted, until a non-null
    // value is set.
    @XmlElement(name = "PhoneCallId", required = true)
    protected PhoneCallIdType phoneCallId;

    /**
     * Sets the value of the phoneCallId property.
     * 
     * @param value
     *     allowed object is
     *     {@link PhoneCallId }
     *     
     */
    public void setPhoneCallId(PhoneCallIdType value) {
        this.phoneCallId = value;
    }

}
