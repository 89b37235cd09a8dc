/*
 * JAXB binding for an alternate ID. It adds Id and Mailbox attributes to the required Format
 * attribute it inherits.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlternateIdType")
public class AlternateIdType extends AlternateIdBaseType {

    @XmlAttribute(name = "Id")
    protected String id;
    /**
     * Only a setter exists, so outside code cannot read this back. Subclasses and the same package
     * can read the field directly.
     */
    @XmlAttribute(name = "Mailbox")
    protected String mailbox;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setMailbox(String value) {
        this.mailbox = value;
    }

}
