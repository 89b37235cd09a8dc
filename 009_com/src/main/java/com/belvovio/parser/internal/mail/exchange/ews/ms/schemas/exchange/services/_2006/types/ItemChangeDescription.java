package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeDescriptionType")
@XmlSeeAlso
({
        SetItemField.class,
        DeleteItemField.class,
        AppendToItemField.class
})
public class ItemChangeDescription extends ParserSettings2 {
    // Despite its name, this passes the one built path to setPath; it does not append to a list
    // kept in this class.
    public void addDescription(PathToUnindexedField value) {
        setPath(DescriptionFactory.create(value));
    }

    public void addDescription(ExtendedFieldUri value) {
        setPath(DescriptionFactory.create(value));
    }
}
