/*
 * Identifies an attachment by one Id attribute on top of what BaseItemIdType supplies. setId does
 * no checks, so a null Id is simply left out on output.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestAttachmentIdType")
public class RequestAttachmentIdType
        extends BaseItemIdType {

    @XmlAttribute(name = "Id", required = true)
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
