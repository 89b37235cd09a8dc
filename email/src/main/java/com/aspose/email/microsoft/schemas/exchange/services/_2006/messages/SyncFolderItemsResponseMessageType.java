/*
 * Response message that JAXB fills on unmarshalling with three optional elements, in the order
 * sync state, last-item flag, then changes. Only getters exist, and each returns null when its
 * element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsChangesType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsResponseMessageType", propOrder = {"syncState", "includesLastItemInRange", "changes"})
public class SyncFolderItemsResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "SyncState")
    protected String syncState;
    // Boxed Boolean so an absent element stays null, distinct from an explicit false.
    @XmlElement(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;
    @XmlElement(name = "Changes")
    protected SyncFolderItemsChangesType changes;

    // Null when the response had no SyncState element.
    public String getSyncState() {
        return syncState;
    }

    // May return null, so unboxing the result straight into a boolean throws NullPointerException;
    // check hasIncludesLastItemInRange first.
    public Boolean getIncludesLastItemInRange() {
        return includesLastItemInRange;
    }

    // Null when the response had no Changes element.
    public SyncFolderItemsChangesType getChanges() {
        return changes;
    }

    // True only when the flag element was present, whatever its value, so a present false still
    // returns true.
    public boolean hasIncludesLastItemInRange() {
        return includesLastItemInRange != null;
    }
}
