/*
 * Request that names one subscription by its SubscriptionId element. The id is write-only here and
 * is set through setSubscriptionId before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnsubscribeType", propOrder = {
        "subscriptionId"
})
public class UnsubscribeType extends BaseRequestType {

    // A null value leaves the SubscriptionId element out of the output.
    @XmlElement(name = "SubscriptionId")
    protected String subscriptionId;

    public void setSubscriptionId(String value) {
        this.subscriptionId = value;
    }

}
