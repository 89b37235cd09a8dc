/*
 * JAXB holder that maps a list of SearchableMailboxType values to repeated SearchableMailbox
 * elements. JAXB and callers share the list that the getter creates on first use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSearchableMailboxesType", propOrder = {
    "searchableMailbox"
})
public class ArrayOfSearchableMailboxesType {

    // JAXB fills this through field access while unmarshalling; it stays null until then or until
    // the getter is called.
    @XmlElement(name = "SearchableMailbox")
    protected List<SearchableMailboxType> searchableMailbox;

    // There is no setter; the returned backing list is the only way to change the contents.
    public List<SearchableMailboxType> getSearchableMailbox() {
        if (searchableMailbox == null) {
            searchableMailbox = new ArrayList<SearchableMailboxType>();
        }
        return this.searchableMailbox;
    }

}
