package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImAddressDictionaryType", propOrder = {
    "entry"
})
public class ImAddressDictionaryType {

    @XmlElement(name = "Entry", required = true)
    protected List<ImAddressDictionaryEntryType> entry;

    // Created lazily and returned live, so it is never null.
    public List<ImAddressDictionaryEntryType> getEntry() {
        if (entry == null) {
            entry = new ArrayList<ImAddressDictionaryEntryType>();
        }
        return this.entry;
    }
    // Appends without checking for an existing entry with the same key, so duplicates are kept.
    public void addEntry(ImAddressDictionaryEntryType entry) {
        this.getEntry().add(entry);
    }

    public void add(ImAddressDictionaryEntryType value) {
        addEntry(value);
    }

}
