package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PhysicalAddressDictionaryType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalAddressDictionaryType", propOrder = {
    "entries"
})
public class PhysicalAddressDictionaryType {

    @XmlElement(name = "Entry", required = true)
    protected List<PhysicalAddressDictionaryEntryType> entries;

    // Never returns null. This is the live list, so edits to it go into the marshalled output.
    public List<PhysicalAddressDictionaryEntryType> getEntries() {
        if (entries == null) {
            entries = new ArrayList<PhysicalAddressDictionaryEntryType>();
        }
        return this.entries;
    }

    // Appends as given: duplicate keys and null entries are not rejected.
    public void addEntry(PhysicalAddressDictionaryEntryType entry) {
        this.getEntries().add(entry);
    }

    public List<PhysicalAddressDictionaryEntryType> getEntry() {
        return getEntries();
    }

    public void add(PhysicalAddressDictionaryEntryType entry) {
        getEntries().add(entry);
    }

}
