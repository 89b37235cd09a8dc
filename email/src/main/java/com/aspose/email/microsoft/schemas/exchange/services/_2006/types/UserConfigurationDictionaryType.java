package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the dictionary that is contained within a user configuration. Used to specify multiple dictionary key-value pairs in the user configuration.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryType", propOrder = {
    "dictionaryEntry"
})
public class UserConfigurationDictionaryType {

    // Every DictionaryEntry element becomes one entry, in document order. Nothing here checks for
    // repeated keys.
    @XmlElement(name = "DictionaryEntry")
    protected List<UserConfigurationDictionaryEntryType> dictionaryEntry;

    /**
     * Gets the value of the dictionaryEntry property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dictionaryEntry property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDictionaryEntry().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UserConfigurationDictionaryEntry }
     * 
     * 
     */
    public List<UserConfigurationDictionaryEntryType> getDictionaryEntry() {
        // The list is created on first access and kept, so this never returns null and changes
        // made to the returned list stay in this object.
        if (dictionaryEntry == null) {
            dictionaryEntry = new ArrayList<UserConfigurationDictionaryEntryType>();
        }
        return this.dictionaryEntry;
    }

}
