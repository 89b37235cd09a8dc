package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemFieldType")
public class DeleteItemField extends ItemChangeDescription {

    /**
     * Adds the path built from the given field to the inherited descriptions. Each call appends
     * another entry.
     */
    public void setItemField(PathToExtendedField value) {
        this.addDescription(PathElementFactory.createPathElement(value));
    }
}
