package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmailAddressDictionaryType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressDictionaryType", propOrder = { "entries" })
public class EmailAddressDictionaryType {

    // The list stays null until getEntries is first called or JAXB fills it while reading Entry
    // elements.
    @XmlElement(name = "Entry", required = true)
    protected List<EmailAddressDictionaryEntryType> entries;

    /**
     * Gets the value of the entry property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entry property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntries().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmailAddressDictionaryEntry }
     * 
     * 
     */
    public List<EmailAddressDictionaryEntryType> getEntries() {
        // The list is created on first use, so callers never get null. An empty dictionary yields
        // an empty list that can be modified.
        if (this.entries == null) {
            this.entries = new ArrayList<EmailAddressDictionaryEntryType>();
        }
        return this.entries;
    }

    // This goes through getEntries so the list exists first. Null and duplicate values are
    // appended as given, without any check.
    public void addEntry(EmailAddressDictionaryEntryType value) {
    	getEntries().add(value);
    }

    public List<EmailAddressDictionaryEntryType> getEntry() {
        return getEntries();
    }

    public void add(EmailAddressDictionaryEntryType entry) {
        getEntries().add(entry);
    }

}
