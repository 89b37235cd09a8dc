package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>PlayOnPhoneResponseMessageType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlayOnPhoneResponseMessageType", propOrder = {
    "phoneCallId"
})
public class PlayOnPhoneResponseMessageType
    extends ResponseMessageType
{

    // Optional element. It is null when the response holds no PhoneCallId, and there is no setter,
    // so only unmarshalling fills it.
    @XmlElement(name = "PhoneCallId")
    protected PhoneCallIdType phoneCallId;

    /**
     * 获取 phoneCallId 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link PhoneCallId }
     *     
     */
    public PhoneCallIdType getPhoneCallId() {
        return phoneCallId;
    }

}
