package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PhoneNumberDictionaryType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberDictionaryType", propOrder = {
    "entries"
})
public class PhoneNumberDictionaryType {

    @XmlElement(name = "Entry", required = true)
    protected List<PhoneNumberDictionaryEntryType> entries;

    // Never returns null. Changes to the returned list go straight into the marshalled output.
    public List<PhoneNumberDictionaryEntryType> getEntries() {
        if (entries == null) {
            entries = new ArrayList<PhoneNumberDictionaryEntryType>();
        }
        return this.entries;
    }

    // Appends without checking for duplicate keys or null entries.
    public void addEntry(PhoneNumberDictionaryEntryType entry) {
        this.getEntries().add(entry);
    }

    public List<PhoneNumberDictionaryEntryType> getEntry() {
        return getEntries();
    }

    public void add(PhoneNumberDictionaryEntryType entry) {
        getEntries().add(entry);
    }

}
