package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEventsType", propOrder = {
        "subscriptionId",
        "watermark"
})
public class GetEventsType
        extends BaseRequestType {

    // SubscriptionId and Watermark are both required and written in that order. Neither setter
    // rejects null, so callers must supply both.
    @XmlElement(name = "SubscriptionId", required = true)
    protected String subscriptionId;
    @XmlElement(name = "Watermark", required = true)
    protected String watermark;

    /**
     * Sets the value of the subscriptionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSubscriptionId(String value) {
        this.subscriptionId = value;
    }

    /**
     * Sets the value of the watermark property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWatermark(String value) {
        this.watermark = value;
    }

}
