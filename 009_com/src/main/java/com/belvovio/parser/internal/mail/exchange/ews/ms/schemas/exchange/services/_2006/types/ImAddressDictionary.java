package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class ImAddressDictionary {

    @XmlElement(name = "Entry", required = true)
    protected List<ImAddressDictionaryEntry> entry;

    // Created lazily and returned live, so it is never null.
    public List<ImAddressDictionaryEntry> getEntry() {
        if (entry == null) {
            entry = new ArrayList<ImAddressDictionaryEntry>();
        }
        return this.entry;
    }
    // Appends without checking for an existing entry with the same key, so duplicates are kept.
    public void addEntry(ImAddressDictionaryEntry entry) {
        this.getEntry().add(entry);
    }
}
