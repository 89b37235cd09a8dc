/*
 * JAXB binding for ArrayOfItemClassType, a wrapper of repeated ItemClass text elements, each kept
 * as a String.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfItemClassType", propOrder = {
    "itemClass"
})
public class ArrayOfItemClassType {

    @XmlElement(name = "ItemClass")
    protected List<String> itemClass;

    public List<String> getItemClass() {
        // Lazy creation means an absent ItemClass element gives an empty list, and additions
        // through the returned list are what gets marshalled.
        if (itemClass == null) {
            itemClass = new ArrayList<String>();
        }
        return this.itemClass;
    }

}
