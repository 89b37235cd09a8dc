/*
 * JAXB binding for an upload request. It adds one Items element to the inherited request fields,
 * holding a non-empty array of upload items that is set before marshalling and read back through
 * the getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsType", propOrder = {
        "items"
})
public class UploadItemsType extends BaseRequestType {

    // Null until setItems is called or an Items element is read.
    @XmlElement(name = "Items")
    protected NonEmptyArrayOfUploadItemsType items;

    public NonEmptyArrayOfUploadItemsType getItems() {
        return items;
    }

    public void setItems(NonEmptyArrayOfUploadItemsType value) {
        this.items = value;
    }

}
