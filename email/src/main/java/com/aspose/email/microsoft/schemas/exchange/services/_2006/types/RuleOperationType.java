package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleOperationType")
@XmlSeeAlso({
    // Abstract with no fields; JAXB binds only these three registered operations for it, each
    // identified by its XML type.
    DeleteRuleOperationType.class,
    CreateRuleOperationType.class,
    SetRuleOperationType.class
})
public abstract class RuleOperationType
{


}
