/*
 * Holds one folder-hierarchy sync result read by JAXB: a SyncState string, an
 * IncludesLastFolderInRange flag and a Changes block, placed after the inherited message fields.
 * Only SyncState and Changes have getters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyChangesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyResponseMessageType", propOrder = {
        "syncState",
        "includesLastFolderInRange",
        "changes"
})
public class SyncFolderHierarchyResponseMessageType extends ResponseMessageType {

    @XmlElement(name = "SyncState")
    protected String syncState;
    // Boxed, so a missing element stays null. No getter exposes it, so only subclasses or this
    // package can reach it.
    @XmlElement(name = "IncludesLastFolderInRange")
    protected Boolean includesLastFolderInRange;
    @XmlElement(name = "Changes")
    protected SyncFolderHierarchyChangesType changes;

    public String getSyncState() {
        return syncState;
    }

    public SyncFolderHierarchyChangesType getChanges() {
        return changes;
    }

}
