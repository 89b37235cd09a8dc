/*
 * Describes, for JAXB field-bound XML, which item field an update deletes; each setter converts
 * its path through ObjectFactory and passes the result to the inherited setPath.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemFieldType")
public class DeleteItemFieldType extends ItemChangeDescriptionType {

    /**
     * Wraps the path with createPathElement, while both setItem overloads use getFactoryPath.
     */
    public void setItemField(PathToExtendedFieldType value) {
        this.setPath(ObjectFactory.createPathElement(value));
    }

    public void setItem(PathToUnindexedFieldType value) {
        setPath(ObjectFactory.getFactoryPath(value));
    }

    public void setItem(PathToExtendedFieldType value) {
        setPath(ObjectFactory.getFactoryPath(value));
    }

}
