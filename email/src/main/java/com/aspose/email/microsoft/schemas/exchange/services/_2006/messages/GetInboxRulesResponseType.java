package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRulesType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInboxRulesResponseType", propOrder = {
        "inboxRules"
})
public class GetInboxRulesResponseType
        extends ResponseMessageType {

    // Null when the response has no InboxRules element, so getInboxRules can return null and
    // callers must check before reading rules.
    @XmlElement(name = "InboxRules")
    protected ArrayOfRulesType inboxRules;

    /**
     * Gets the value of the inboxRules property.
     *
     * @return possible object is
     * {@link RuleList }
     */
    public ArrayOfRulesType getInboxRules() {
        return inboxRules;
    }

}
