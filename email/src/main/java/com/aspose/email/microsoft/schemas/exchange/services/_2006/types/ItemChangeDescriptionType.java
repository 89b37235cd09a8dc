package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeDescriptionType")
@XmlSeeAlso
({
        SetItemFieldType.class,
        DeleteItemFieldType.class,
        AppendToItemFieldType.class
})
public class ItemChangeDescriptionType extends ChangeDescriptionType {
    // Despite its name, this passes the one built path to setPath; it does not append to a list
    // kept in this class.
    public void addDescription(PathToUnindexedFieldType value) {
        setPath(ObjectFactory.create(value));
    }

    public void addDescription(PathToExtendedFieldType value) {
        setPath(ObjectFactory.create(value));
    }
}
