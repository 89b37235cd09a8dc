/*
 * Binds the UpdateInboxRulesResponseType response. It inherits message text, response code and
 * response class from dq and adds an optional RuleOperationErrors element, read through bqS.
 */
package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpdateInboxRulesResponseType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesResponseType", propOrder = {
        "ruleOperationErrors"
})
public class ei
        extends dq {
    
    // Null when the response carries no RuleOperationErrors; JAXB writes it after the inherited dq
    // elements.
    @XmlElement(name = "RuleOperationErrors")
    protected  com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.I dpu;

    /**
     * Gets the value of the ruleOperationErrors property.
     *
     * @return
     *     possible object is
     *     {@link  com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.I }
     *
     */
    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.I bqS() {
        return dpu;
    }

}
