package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
        PathToExtendedFieldType.class,
        PathToIndexedFieldType.class,
        PathToExtendedFieldType.class,
        PathToUnindexedFieldType.class
})
public abstract class BasePathToElementType {

}
