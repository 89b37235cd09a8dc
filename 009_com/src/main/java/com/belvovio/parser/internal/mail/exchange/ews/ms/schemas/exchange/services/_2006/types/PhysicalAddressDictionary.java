package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
    "entry"
})
public class PhysicalAddressDictionary {

    @XmlElement(name = "Entry", required = true)
    protected List<PhysicalAddressDictionaryEntry> entries;

    // Never returns null. This is the live list, so edits to it go into the marshalled output.
    public List<PhysicalAddressDictionaryEntry> getEntries() {
        if (entries == null) {
            entries = new ArrayList<PhysicalAddressDictionaryEntry>();
        }
        return this.entries;
    }

    // Appends as given: duplicate keys and null entries are not rejected.
    public void addEntry(PhysicalAddressDictionaryEntry entry) {
        this.getEntries().add(entry);
    }

}
