package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the identifier of an item or a folder in EWS format.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlternateIdBaseType")
@XmlSeeAlso({
    // This class is abstract, so JAXB cannot create it directly. These subclasses are the concrete
    // types it can bind instead.
    AlternateIdType.class,
    AlternatePublicFolderIdType.class
})
public abstract class AlternateIdBaseType {

    // Written as a required Format attribute. There is no getter, so only this class, its
    // subclasses or the same package can read it.
    @XmlAttribute(name = "Format", required = true)
    protected IdFormatType format;

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *     allowed object is
     *     {@link AlternateIdFormat }
     *     
     */
    public void setFormat(IdFormatType value) {
        this.format = value;
    }

}
