package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of a Subscribe call. Both values are filled only by unmarshalling, since the class
 * declares no setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeResponseMessageType", propOrder = {"subscriptionId", "watermark"})
public class SubscribeResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "SubscriptionId")
    protected String subscriptionId;
    @XmlElement(name = "Watermark")
    protected String watermark;

    // Returns null when the SubscriptionId element was absent.
    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getWatermark() {
        return watermark;
    }
}
