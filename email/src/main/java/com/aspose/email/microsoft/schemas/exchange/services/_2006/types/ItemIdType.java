/*
 * Binds an item identifier whose required Id and optional ChangeKey are written as XML attributes.
 * Subclasses registered with XmlSeeAlso can appear wherever an ItemIdType is expected.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemIdType")
@XmlSeeAlso
({
        // Registering this subclass lets JAXB write and read it in place of a plain ItemIdType.
        RecurringMasterItemIdRangesType.class
})
public class ItemIdType
        extends BaseItemIdType {

    // Id is a required attribute and ChangeKey is optional. Both are written as XML attributes,
    // not child elements.
    @XmlAttribute(name = "Id", required = true)
    protected String id;
    @XmlAttribute(name = "ChangeKey")
    protected String changeKey;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getChangeKey() {
        return changeKey;
    }

    // A null change key is allowed; JAXB then leaves the ChangeKey attribute out.
    public void setChangeKey(String value) {
        this.changeKey = value;
    }

}
