/*
 * Holds UploadItemType entries written as repeated Item elements. getItem creates the list on
 * first use and returns the live list, so callers append to it and never see null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfUploadItemsType", propOrder = {
        "item"
})
public class NonEmptyArrayOfUploadItemsType {

    @XmlElement(name = "Item")
    protected List<UploadItemType> item;

    public List<UploadItemType> getItem() {
        if (item == null) {
            item = new ArrayList<UploadItemType>();
        }
        return item;
    }

}
