package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class SearchableMailboxList {

    @XmlElement(name = "SearchableMailbox")
    protected List<SearchableMailbox> searchableMailbox;

    // There is no setter; the returned backing list is the only way to change the contents.
    public List<SearchableMailbox> getSearchableMailbox() {
        if (searchableMailbox == null) {
            searchableMailbox = new ArrayList<SearchableMailbox>();
        }
        return this.searchableMailbox;
    }

}
