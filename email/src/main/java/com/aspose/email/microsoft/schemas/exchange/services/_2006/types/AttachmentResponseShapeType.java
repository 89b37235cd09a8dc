/*
 * JAXB binding with one optional IncludeMimeContent element, set through either of two overloads.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentResponseShapeType", propOrder = {
        "includeMimeContent"
})
public class AttachmentResponseShapeType {

    @XmlElement(name = "IncludeMimeContent")
    protected Boolean includeMimeContent;

    // Passing null leaves IncludeMimeContent out of the marshalled XML.
    public void setIncludeMimeContent(Boolean value) {
        this.includeMimeContent = value;
    }

    // The primitive is autoboxed, so this overload always produces an element.
    public void setIncludeMimeContent(boolean value) {
        this.includeMimeContent = value;
    }

}
