/*
 * Holds item changes of a folder sync as JAXB elements named Create, Update, ReadFlagChange or
 * Delete, keeping each name so its kind is known. getCreateOrUpdateOrDelete exposes the live list
 * for adding entries, getItems copies out the values, and the index methods read one entry.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsChangesType", propOrder = {
        "items"
})
public class SyncFolderItemsChangesType {

    // Each change keeps its element name (Create, Update, Delete...), which tells what happened.
    @XmlElementRefs({
            @XmlElementRef(name = "Create", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
            @XmlElementRef(name = "Update", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
            @XmlElementRef(name = "ReadFlagChange", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
            @XmlElementRef(name = "Delete", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> items;

    // Returns a fresh list on each call; a null field gives an empty list without creating the
    // stored one.
    public List<Object> getItems() {
        List<Object> result = new ArrayList<Object>();
        if (items != null) {
            for (JAXBElement<?> item : items) {
                result.add(item.getValue());
            }
        }
        return result;
    }

    // Creates the stored list on first use, so after this call the index methods no longer meet a
    // null list.
    public List<JAXBElement<?>> getCreateOrUpdateOrDelete() {
        if (items == null) {
            items = new ArrayList<JAXBElement<?>>();
        }
        return items;
    }

    // Throws NullPointerException if no list exists yet, and IndexOutOfBoundsException for an
    // index outside 0 to size-1.
    public Object getItems(int index) {
        return items.get(index).getValue();
    }

    public String getItemsElementName(int index) {
        return items.get(index).getName().getLocalPart();
    }

}
