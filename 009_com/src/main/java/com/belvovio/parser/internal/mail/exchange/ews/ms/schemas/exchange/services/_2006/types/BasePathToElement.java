package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BasePathToElementType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasePathToElementType")
@XmlSeeAlso({
        // This class is abstract and has no fields, so JAXB reaches the concrete path types only
        // through this list.
        ExtendedFieldUri.class,
        PathToIndexedField.class,
        PathToExtendedField.class,
        PathToUnindexedField.class
})
public abstract class BasePathToElement {

}
