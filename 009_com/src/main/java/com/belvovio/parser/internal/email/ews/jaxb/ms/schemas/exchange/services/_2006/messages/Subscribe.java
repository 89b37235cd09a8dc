package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.PullSubscriptionRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Subscribe request carrying a pull subscription, which is the only element this class declares.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeType", propOrder = {"pullSubscriptionRequest", "pushSubscriptionRequest", "streamingSubscriptionRequest"})
public class Subscribe extends BaseRequest {
    @XmlElement(name = "PullSubscriptionRequest")
    protected PullSubscriptionRequest pullSubscriptionRequest;

    public void setPullSubscriptionRequest(PullSubscriptionRequest value) {
        this.pullSubscriptionRequest = value;
    }

    // Alias for setPullSubscriptionRequest. It overwrites any earlier request, and null leaves the
    // element out of the output.
    public void replacePullSubscriptionRequest(PullSubscriptionRequest value){
        setPullSubscriptionRequest(value);
    }
}
