package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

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
public class GetPhoneCallInformationRequest
    extends BaseRequest
{

    // Required by the schema, but it stays null, and the element is omitted, until a non-null
    // value is set.
    @XmlElement(name = "PhoneCallId", required = true)
    protected PhoneCallId phoneCallId;

    /**
     * Sets the value of the phoneCallId property.
     * 
     * @param value
     *     allowed object is
     *     {@link PhoneCallId }
     *     
     */
    public void setPhoneCallId(PhoneCallId value) {
        this.phoneCallId = value;
    }

}
