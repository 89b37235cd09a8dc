/*
 * Request body holding one optional PullSubscriptionRequest element, which JAXB writes out by
 * field access. All three public methods store the value through the same setter, so they are
 * interchangeable, and there is no getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeType", propOrder = {"pullSubscriptionRequest"})
public class SubscribeType extends BaseRequestType {
    // Stays null until a setter runs, in which case the element is left out of the request.
    @XmlElement(name = "PullSubscriptionRequest")
    protected PullSubscriptionRequestType pullSubscriptionRequest;

    public void setPullSubscriptionRequest(PullSubscriptionRequestType value) {
        this.pullSubscriptionRequest = value;
    }

    // Same effect as the plain setter: the previous value is overwritten, not combined.
    public void replacePullSubscriptionRequest(PullSubscriptionRequestType value){
        setPullSubscriptionRequest(value);
    }

    // Another alias that routes through setPullSubscriptionRequest, so any logic added there
    // reaches all three entry points.
    public void setItem(PullSubscriptionRequestType value) {
        setPullSubscriptionRequest(value);
    }

}
