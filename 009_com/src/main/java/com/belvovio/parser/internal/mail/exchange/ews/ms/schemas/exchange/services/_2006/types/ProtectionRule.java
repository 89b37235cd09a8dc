/*
 * Maps the ProtectionRuleAndType schema type to JAXB, holding its whole content as one list of
 * untyped child elements.
 */
package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ProtectionRuleAndType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProtectionRuleAndType", propOrder = {
    "allInternalOrAndOrRecipientIs"
})
public class ProtectionRule {

    // Lax: children with a known element mapping become objects; others stay DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> allInternalOrAndOrRecipientIs;
}
