package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Registers EmailAddress with any JAXBContext built from this class so xsi:type can resolve to it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseEmailAddressType")
@XmlSeeAlso({
    EmailAddressType.class
})
public class BaseEmailAddressType {
}
