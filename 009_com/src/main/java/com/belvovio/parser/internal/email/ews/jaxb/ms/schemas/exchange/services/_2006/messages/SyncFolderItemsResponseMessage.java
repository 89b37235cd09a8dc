package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.SyncFolderItemsChanges;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One batch of item changes. Every element is optional, so each getter may return null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsResponseMessageType", propOrder = {"syncState", "includesLastItemInRange", "changes"})
public class SyncFolderItemsResponseMessage extends ResponseMessage {
    @XmlElement(name = "SyncState")
    protected String syncState;
    // Boxed so an absent element stays null; hasIncludesLastItemInRange tells absent apart from
    // false.
    @XmlElement(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;
    @XmlElement(name = "Changes")
    protected SyncFolderItemsChanges changes;

    public String getSyncState() {
        return syncState;
    }

    // May return null. Check hasIncludesLastItemInRange before unboxing.
    public Boolean getIncludesLastItemInRange() {
        return includesLastItemInRange;
    }

    public SyncFolderItemsChanges getChanges() {
        return changes;
    }

    public boolean hasIncludesLastItemInRange() {
        return includesLastItemInRange != null;
    }
}
