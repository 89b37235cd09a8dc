package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UnsubscribeType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnsubscribeType", propOrder = {
        "subscriptionId"
})
public class ec
        extends B {

    // Required in the schema but only set through ms, which does no null check. A null leaves the
    // element absent when marshalled.
    @XmlElement(name = "SubscriptionId", required = true)
    protected String cZS;

    /**
     * Sets the value of the subscriptionId property.
     *
     * @param value allowed object is {@link String }
     */
    public void ms(String value) {
        this.cZS = value;
    }

}
